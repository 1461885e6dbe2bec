package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * An HttpJob for httputils2service_download: the body is saved there under the task id, and a
 * failed job's error message is what that service cut out of the error page.
 */
public class httpjob_download extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Loaded once from the first instance's methods and shared by every later job, since all of
     * them have the same subs.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by calling _class_globals reflectively; otherwise they
        // are set through the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download.class).invoke(this, new Object[] {null});
		}
        else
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
_tag = new Object();
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
/**
 * Submitted from the message queue, so headers set right after Download still go out. A job
 * without a download tag (a bare pin.it lookup) gets one, since the service's success path reads it.
 */
public String  _download(String _link) throws Exception{
downloadservice._jobtag _jt = null;
_req.InitializeGet(_link);
// A caller's downloadservice._jobtag is kept as is. A tag of any other type, including the plain
// Object from _class_globals, is replaced.
if (!(_tag instanceof downloadservice._jobtag)) { 
_jt = new downloadservice._jobtag();
_jt.Initialize();
_jt.Data.url = _link;
_tag = (Object)(_jt);
 };
Common.CallSubDelayed2(ba,(Object)(httputils2service_download.getObject()),"SubmitJob",(Object)(this));
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
// The body file is named by the task id, so this only works between _complete and _release.
return Common.File.OpenInput(httputils2service_download._tempfolder,BA.NumberToString(_taskid));
}
public String  _complete(int _id) throws Exception{
// The id has to be set before JobDone is posted, because the handler reads the body through it.
_taskid = _id;
Common.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
return "";
}
public String  _release() throws Exception{
// After this, _getinputstream has no file to open, so release only once the body has been read.
Common.File.Delete(httputils2service_download._tempfolder,BA.NumberToString(_taskid));
return "";
}
/**
 * No sub is dispatched by name. Only the sender is recorded.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
