package com.sytatix.pdfconverter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * HttpJob for downloadservice: the body goes to httputils2service_download's temp folder under the
 * task id, where a CountingOutput counts it.
 */
public class httpjob_download extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.httpjob_download");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals runs on every _initialize, resetting all fields, including _tag back to a
        // blank _jobtag.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public Object _tag = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_taskid = 0;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// httputils2service_download reads the tag of every job that gets a reply; jobs that are not
// downloadservice's keep this blank one, which it treats as cancelled.
_tag = new downloadservice._jobtag();
((downloadservice._jobtag)(_tag)).Initialize();
return "";
}
public String  _complete(int _id) throws Exception{
// The id is stored before JobDone is queued, so _getinputstream and _release address this task's
// temp file.
_taskid = _id;
// JobDone is queued on the target, not called, so it runs after the current sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
// Submitted from the message queue, so headers set on getrequest right after this still go out.
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service_download.getObject()),"SubmitJob",this);
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
// The temp file is named by the task id as text; task 7 reads the file "7".
return anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service_download._tempfolder,BA.NumberToString(_taskid));
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
// downloadservice passes the url as the name, and _jobdone uses it to remove the job from _jobs.
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _release() throws Exception{
// After this, _getinputstream has no file to open.
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service_download._tempfolder,BA.NumberToString(_taskid));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
