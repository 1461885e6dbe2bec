// Stand-in for the B4X library service HttpUtils2Service (OkHttpUtils2), written from its callers in this project.
// Runs each httpjob through the OkHttp stand-in and saves the body under the task id; the converter's
// httputils2service extends it (services are per app, the code is shared).
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class httputils2service extends Service{
	private ServiceHelper _service;
	public static BA processBA;
	static httputils2service mostCurrent;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, getPackageName(), getClass().getName());
			try {
				Class.forName(getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(httputils2service.class);
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (httputils2service) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}
		})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (httputils2service) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		return android.app.Service.START_NOT_STICKY;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (httputils2service) Start **");
		processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public static OkHttpClientWrapper _hc = null;
public static Map _taskidtojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;

public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
// The cache folder is used as it is, unlike OkHttpUtils2, which tests that it can write there and
// switches to File.DirInternal when it cannot.
_tempfolder = Common.File.getDirInternalCache();
_hc.Initialize("hc");
_taskidtojob.Initialize();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static int  _submitjob(httpjob _job) throws Exception{
_taskcounter = _taskcounter+1;
_taskidtojob.Put(_taskcounter, _job);
_hc.Execute(processBA, _job._getrequest(), _taskcounter);
return _taskcounter;
}
// The body goes to a file named after the task id; True closes the stream when the transfer ends.
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response, int _taskid) throws Exception{
_response.GetAsynchronously(processBA, "response", (java.io.OutputStream)(Common.File.OpenOutput(_tempfolder, BA.NumberToString(_taskid), false).getObject()), true, _taskid);
return "";
}
public static String  _response_streamfinish(boolean _success, int _taskid) throws Exception{
_completejob(_taskid, _success, _success ? "" : Common.LastException(processBA).getMessage());
return "";
}
// An error body from the server, when there is one, is a better message than the client's.
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response, String _error, int _statuscode, int _taskid) throws Exception{
if (_response != null) {
if (!_response.getErrorResponse().equals("")) _error = _response.getErrorResponse();
_response.Release();
}
_completejob(_taskid, false, _error);
return "";
}
public static String  _completejob(int _taskid, boolean _success, String _errormessage) throws Exception{
// A task id with no job left gives a NullPointerException in this stub. OkHttpUtils2 instead logs
// that the job completed more than once and returns.
httpjob _job = (httpjob) _taskidtojob.Get(_taskid);
_taskidtojob.Remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
}
