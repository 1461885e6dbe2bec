// Stand-in for the B4X library class module HttpJob (OkHttpUtils2), written from its callers in this project.
// The converter's httpjob extends it; each app's job goes to that app's httputils2service.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(httpjob.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public int _taskid = 0;
	public OkHttpClientWrapper.OkHttpRequest _req = null;

	public String _class_globals() throws Exception{
		_jobname = "";
		_success = false;
		_errormessage = "";
		_target = null;
		_taskid = 0;
		_req = new OkHttpClientWrapper.OkHttpRequest();
		return "";
	}

	public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception{
		innerInitialize(_ba);
		_jobname = _name;
		_target = _targetmodule;
		return "";
	}

	/**
	 * The job is submitted from the message queue, so headers set on _getrequest right after
	 * Download still go with the request.
	 */
	public String _download(String _link) throws Exception{
		_req.InitializeGet(_link);
		Common.CallSubDelayed2(ba, Class.forName(BA.applicationContext.getPackageName() + ".httputils2service"), "SubmitJob", this);
		return "";
	}

	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception{
		return _req;
	}

	// The body was saved by the service in its temp folder, under the task id.
	public String _getstring() throws Exception{
		return Common.File.ReadString(httputils2service._tempfolder, BA.NumberToString(_taskid));
	}

	public String _complete(int _id) throws Exception{
		_taskid = _id;
		Common.CallSubDelayed2(ba, _target, "JobDone", this);
		return "";
	}

	public String _release() throws Exception{
		Common.File.Delete(httputils2service._tempfolder, BA.NumberToString(_taskid));
		return "";
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
