/*
 * Downloads HTTP jobs into numbered cache files and reports each result back to its job.
 * _submitjob assigns the next task id, records the job in _taskidtojob and starts the request on
 * the shared _hc client. _hc_responsesuccess streams the body through a counting stream into a
 * file named after the task id. _response_streamfinish or _hc_responseerror then ends in
 * _completejob, which removes the job from the map and calls its _complete. _service_create must
 * run before any submit, since it sets the temp folder, initializes the client and initializes the
 * map.
 */
package com.sytatix.pdfconverter;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

public class httputils2service_download 
    extends Service {
    static httputils2service_download 
	mostCurrent;
	
    public static OkHttpClientWrapper _hc = null;
    /**
     * Holds each job from _submitjob until _completejob removes it; the handlers find the job by
     * the task id the client hands back.
     */
    public static Map _taskidtojob = null;
    public static String _tempfolder = "";
    /**
     * Last task id handed out: ids start at 1 and, being an int, wrap to negative after
     * Integer.MAX_VALUE submissions.
     */
    public static int _taskcounter = 0;
    public Common __c = null;
    public main _main = null;
    public act_selectfile _act_selectfile = null;
    public service_convert _service_convert = null;
    public downloadservice _downloadservice = null;
    public httputils2service_uploaddata _httputils2service_uploaddata = null;
    public uploadservice _uploadservice = null;
    public starter _starter = null;
    public clipboard_checker _clipboard_checker = null;
    public tuphanlib _tuphanlib = null;
    public statemanager _statemanager = null;
    public activity_temp _activity_temp = null;
    public act_downloaditemimage _act_downloaditemimage = null;
    public act_downloaditemgif _act_downloaditemgif = null;
    public act_downloaditemvideo _act_downloaditemvideo = null;
    public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public httputils2service _httputils2service = null;

	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return httputils2service_download.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so it is built once per process; later instances reuse it and only
        // rebind processBA.service below.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.httputils2service_download");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Runs main.initializeProcessGlobals by reflection so process globals exist before
                // any sub here runs; a failure is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.httputils2service_download", processBA, _service, Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service_download) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
    public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // When the helper returns false the start is deferred through addWaitForLayout, whose
        // runnable raises service_create first, then handles the start and removes the wait entry.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service_download) Create **");
                    processBA.raiseEvent(null, "service_create");
                    
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (httputils2service_download) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped and passed only when the service_start sub declares a
    		// parameter.
    		if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (httputils2service_download) Destroy **");
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static class httputils2service_download_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (httputils2service_download) OnReceive **");
        Intent in = new Intent(context, httputils2service_download.class);
        // The received intent rides along as the "b4a_internal_intent" extra of the intent that
        // starts the service.
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
// Returns the text between the first _start and the next _end after it, or "" if not found.
public static String  _chuoi_giua(String _chuoi,String _start,String _end) throws Exception{
try {
// Example: for x<a href="https-file">y with start a href=" and end ">, the substring runs from the
// start marker up to the end marker, and removing the marker leaves https-file. A missing start or
// end gives invalid indices; the exception is stored as the last exception and "" is returned.
return _chuoi.substring(_chuoi.indexOf(_start),_chuoi.indexOf(_end,_chuoi.indexOf(_start))).replace(_start, "");
}catch (Exception e) {
			processBA.setLastException(e);return "";}
}
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob_download _job = null;
_job = new httpjob_download();
// The new httpjob_download is discarded, so the task id must still be in the map; Remove means a
// second completion for the same id finds no job.
_job = (httpjob_download) _taskidtojob.Get(_taskid);
_taskidtojob.Remove(_taskid);
_job._success = _success;
// The error message keeps only the link target found in the response, otherwise "ERROR".
_job._errormessage = _chuoi_giua(_errormessage,"a href=\"","\">");
// A successful stream passes "", which _chuoi_giua returns unchanged, so even a successful job
// ends with the message "ERROR".
if (_job._errormessage.contains("http")==Common.False) { 
_job._errormessage = "ERROR";
 };
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response!= null) { 
_response.Release();};
// A null response passes "", which _completejob turns into "ERROR".
_completejob(_taskid,Common.False,_response != null ? _response.getErrorResponse() : "");
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
CountingStreams.CountingOutput _out = null;
downloadservice._jobtag _tag = null;
_out = new CountingStreams.CountingOutput();
// Task 7, for example, writes to the file "7" in _tempfolder; False opens it to overwrite rather
// than append.
_out.Initialize((java.io.OutputStream)(Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),Common.False).getObject()));
// The tag must be a downloadservice._jobtag; its CountingStream and Total let progress be measured
// against the response's content length.
_tag = (downloadservice._jobtag) ((httpjob_download) _taskidtojob.Get(_taskid))._tag;
_tag.CountingStream = _out;
_tag.Total = _response.getContentLength();
if (_tag.Data.url.equals("")) { 
Common.LogImpl("611730953","Job cancelled before downloaded started",0);
_out.Close();
 };
// The True argument closes the output when streaming ends, and the task id comes back as _taskid in
// response_streamfinish.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_out.getObject()),Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
// The failure message comes from the last exception recorded on processBA.
_completejob(_taskid,_success,Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
JavaObject _jo = null;
JavaObject _builder = null;
_tempfolder = Common.File.getDirInternalCache();
// The "hc" prefix routes client results to _hc_responsesuccess and _hc_responseerror.
_hc.Initialize("hc");
_jo = new JavaObject();
_jo.setObject(_hc);
// Rebuild the underlying client with redirects turned off.
_builder = new JavaObject();
_builder.setObject(_jo.RunMethod("sharedInit",new Object[]{(Object)("hc")}));
_builder.RunMethod("followRedirects",new Object[]{(Object)(Common.False)});
// Because the built client replaces the wrapper's client field, a 3xx response is not followed and
// reaches the handlers itself.
_jo.SetField("client",_builder.RunMethod("build",(Object[])(Common.Null)));
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static int  _submitjob(httpjob_download _jb) throws Exception{
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_jb));
// Credentials are sent only when both username and password are non-empty; if either is empty the
// request is sent plain.
if (_jb._username.equals("") == false && _jb._password.equals("") == false) { 
_hc.ExecuteCredentials(processBA,_jb._getrequest(),_taskcounter,_jb._username,_jb._password);
 }else {
_hc.Execute(processBA,_jb._getrequest(),_taskcounter);
 };
return _taskcounter;
}
}
