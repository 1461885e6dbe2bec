/*
 * Runs HTTP downloads for job objects on one shared OkHttp client and hands each result back to
 * its job. `onCreate` builds the process-wide `BA` only once, then raises `service_create`, which
 * picks the temp folder and rebuilds the client so it does not follow redirects. `_submitjob`
 * numbers each job, stores it in `_taskidtojob` and executes the request. The `hc` response events
 * stream the body to a temp file, and `response_streamfinish` or `hc_responseerror` end in
 * `_completejob`, which takes the job out of the map and completes it. The nested receiver only
 * forwards broadcasts that start this service.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public  class httputils2service_download extends Service{
	private ServiceHelper _service;
	public static BA processBA;
	/**
	 * Set in `onCreate` and cleared in `onDestroy`, so it is null while no instance is alive.
	 */
	static httputils2service_download mostCurrent;

    public static Class<?> getObject() {
		return httputils2service_download.class;
	}

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // `processBA` is static, so this setup block runs only for the first instance in the
        // process and later creations reuse it.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service_download");
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // `main.initializeProcessGlobals` is called by reflection before the subs are loaded,
            // and any failure stops creation with a `RuntimeException`.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Maps sub names to methods, and `handleStart` later looks `service_start` up in that
        // table.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
            _service = new ServiceHelper(this);
            processBA.service = this;
            
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service_download", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper holds back the create event, it is raised instead from the
        // runnable queued in `onStartCommand`.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service_download) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not run `handleStart` now, the queued runnable raises
    	// `service_create` before the start event, so the order stays create then start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
	            handleStart(intent);
			}
        })) {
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
		// With `START_NOT_STICKY`, the system does not recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service_download) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped and passed on only when the `service_start` sub takes a
    		// parameter, as `_service_start` does here.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
		// The destroy event is raised while `processBA.service` still points at this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One client shared by every job, built in `_process_globals` and initialized in
 * `_service_create`.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
/**
 * Holds each job from `_submitjob` until `_completejob` removes it.
 */
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
public static String _tempfolder = "";
/**
 * Grows by one per submitted job, so the first task id is 1.
 */
public static int _taskcounter = 0;
public com.jalrotro.video.gif.photo.pinterestdownloader.main _main = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice _downloadservice = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemvideo _act_downloaditemvideo = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemimage _act_downloaditemimage = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemgif _act_downloaditemgif = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.starter _starter = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.activity_temp _activity_temp = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.tuphanlib _tuphanlib = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.clipboard_checker _clipboard_checker = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.statemanager _statemanager = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service _httputils2service = null;

// Returns the text between the first start marker and the following end marker, or "" when it can't be cut out.
public static String  _chuoi_giua(String _chuoi,String _chuoi_dau,String _chuoi_cuoi) throws Exception{
String _chuoi_tach = "";
_chuoi_tach = "";
try {
_chuoi_tach = _chuoi.substring(_chuoi.indexOf(_chuoi_dau));
_chuoi_tach = _chuoi_tach.substring((int) (0),_chuoi_tach.indexOf(_chuoi_cuoi,_chuoi_tach.indexOf(_chuoi_dau)));
_chuoi_tach = _chuoi_tach.replace(_chuoi_dau,"");
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_chuoi_tach = "";
 } 
;
return _chuoi_tach;
}
public static String  _completejob(int _taskid,boolean _success,String _response) throws Exception{
com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download _job = null;
_job = new com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download();
_job = (com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download)(_taskidtojob.Get((Object)(_taskid)));
// Removing the entry before `_complete` means a later lookup of this id finds nothing.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
// The error message carries the first link found in the response, or "ERROR" when there is none.
_job._errormessage = _chuoi_giua(_response,"a href=\"","\">");
// Any text without "http" becomes "ERROR". A successful stream passes "", which also ends as
// "ERROR".
if (_job._errormessage.contains("http")!=anywheresoftware.b4a.keywords.Common.True) { 
_job._errormessage = "ERROR";
 };
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
if (_response!= null) { 
_response.Release();};
// When there is no response object, the client's error text is passed instead.
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_response != null ? _response.getErrorResponse() : _error);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput _cos = null;
com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice._jobtag _jt = null;
_cos = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
// Output goes to a file in the cache folder named after the task id (task 7 writes file "7"), and
// append is false so an old file is overwritten.
_cos.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False).getObject()));
// The job's tag is a `downloadservice._jobtag`. Storing the counting stream and the content length
// there lets whoever holds the tag compare bytes written against `Total`.
_jt = (com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice._jobtag)(((com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download)(_taskidtojob.Get((Object)(_taskid))))._tag);
_jt.CountingStream = _cos;
_jt.Total = _response.getContentLength();
// An empty url is taken to mean the job was cancelled, so the stream is closed here.
if (_jt.Data.url.equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("69568265","Job cancelled before downloaded started",0);
_cos.Close();
 };
// The body is copied asynchronously, `True` closes the stream at the end, and the finish raises
// the "response" event with the task id, handled by `_response_streamfinish`.
_response.GetAsynchronously(processBA,"response",(java.io.OutputStream)(_cos.getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");}
else {
// On failure, the message of the last recorded exception becomes the response text checked by
// `_completejob`.
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());};
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ib = null;
// Downloads land in the app's internal cache directory.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
_hc.Initialize("hc");
// Rebuild the client so that it doesn't follow redirects.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_hc);
_ib = new anywheresoftware.b4j.object.JavaObject();
// `sharedInit` returns the client builder, redirects are switched off on it, and the newly built
// client replaces the wrapper's `client` field.
_ib.setObject(_jo.RunMethod("sharedInit",new Object[]{(Object)("hc")}));
_ib.RunMethod("followRedirects",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
_jo.SetField("client",_ib.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// `_submitjob` relies on this map being initialized, so it needs `service_create` to have run
// first.
_taskidtojob.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static int  _submitjob(com.jalrotro.video.gif.photo.pinterestdownloader.httpjob_download _job) throws Exception{
// The counter is raised before use, so each new job gets the next id.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
// Credentials are used only when both username and password are non-empty.
if (_job._username.equals("") == false && _job._password.equals("") == false) { 
_hc.ExecuteCredentials(processBA,_job._getrequest(),_taskcounter,_job._username,_job._password);
 }else {
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
 };
// The caller gets the task id that later comes back in the response events.
return _taskcounter;
}

public static class httputils2service_download_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (httputils2service_download) OnReceive **");
        // The received intent rides along under the `b4a_internal_intent` extra when it is not
        // null.
        android.content.Intent in = new android.content.Intent(context, httputils2service_download.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        
    }
}
}
