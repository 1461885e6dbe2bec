/*
 * A job's lifecycle: _initialize records its name and target, and _postfile reads the file size,
 * opens the file through _cs and builds a POST that streams it. _postfile then queues SubmitJob on
 * httputils2service_uploaddata, which later calls _complete with the task id, and _complete queues
 * JobDone(this) on the target. _release closes the file stream.
 */
package com.sytatix.pdfconverter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * HttpJob for uploadservice: POSTs a file as the request body, read through a CountingInput so the
 * service can report the bytes sent.
 */
public class httpjob_uploaddata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.httpjob_uploaddata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals is raised on every initialization, so calling _initialize again resets all
        // fields, including _cs and _total.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public Object _tag = null;
public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingInput _cs = null;
/**
 * The file size in bytes, set by _postfile; it is the length declared for the POST body.
 */
public long _total = 0L;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_taskid = 0;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_tag = new Object();
_cs = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingInput();
_total = 0L;
return "";
}
public String  _complete(int _id) throws Exception{
// The id is stored before JobDone is queued, so the target sees the final task id.
_taskid = _id;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _postfile(String _link,String _dir,String _filename) throws Exception{
_total = anywheresoftware.b4a.keywords.Common.File.Size(_dir,_filename);
// The file stays open until the request has read it or _release closes it.
_cs.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject()));
_req.InitializePost(_link,(java.io.InputStream)(_cs.getObject()),(int) (_total));
// The server answers after converting the file, which takes longer than a plain request.
_req.setTimeout((int) (300000));
// Queued on the message queue, so headers set through _getrequest right after this call still go
// out with the request.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(httputils2service_uploaddata.getObject()),"SubmitJob",this);
return "";
}
// Closes the file if the request ended before sending it; _success stays as it is.
public String  _release() throws Exception{
if (_cs.IsInitialized()) { 
_cs.Close();};
return "";
}
/**
 * No subs are delegated, so every call returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
