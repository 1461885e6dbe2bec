/*
 * Sends upload jobs over a single OkHttp client and routes each reply back to its job. _submitjob
 * gives each job the next task id, maps the id to the job in _taskidtojob and executes the request
 * with that id. The client raises hc_ResponseSuccess or hc_ResponseError with that id; both
 * handlers release the response and go through _completejob. _completejob removes the map entry,
 * stores the outcome on the job and calls the job's _complete. _hc and the map are created in
 * process globals but initialized in service_create, so the service must be created before the
 * first job is submitted.
 */
package com.sytatix.pdfconverter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;

public class httputils2service_uploaddata 
    extends Service {
    static httputils2service_uploaddata 
	mostCurrent;
	
    public Common __c = null;
    /**
     * Initialized with the event prefix "hc", so its replies arrive at _hc_responsesuccess and
     * _hc_responseerror.
     */
    public static OkHttpClientWrapper _hc = null;
    /**
     * Maps task id to job, from submission until the reply arrives.
     */
    public static Map _taskidtojob = null;
    /**
     * The last id handed out; it is incremented before use, so the first job gets 1.
     */
    public static int _taskcounter = 0;
	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return httputils2service_uploaddata.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.httputils2service_uploaddata");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.httputils2service_uploaddata", processBA, _service, Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service_uploaddata) Create ***");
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
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service_uploaddata) Create **");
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
    	BA.LogInfo("** Service (httputils2service_uploaddata) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
		BA.LogInfo("** Service (httputils2service_uploaddata) Destroy **");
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
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob_uploaddata _job = null;
// The lookup has to come before Remove. Removing the entry keeps the map from holding finished
// jobs.
_job = (httpjob_uploaddata) _taskidtojob.Get((Object)(_taskid));
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
// _complete stores the id and queues JobDone on the job's target.
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
// The response may be null here, so it is only released when present.
if (_response!= null) { 
_response.Release();};
// The reason text becomes the job's _errormessage. The status code is not passed on.
_completejob(_taskid,Common.False,_reason);
return "";
}
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// The response is released without being read, so a success carries only the flag and an empty
// error message.
_response.Release();
_completejob(_taskid,Common.True,"");
return "";
}
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new Map();
_taskcounter = 0;
return "";
}
public static String  _service_create() throws Exception{
// "hc" is the prefix that ties the client's events to the handlers above.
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
public static int  _submitjob(httpjob_uploaddata _jb) throws Exception{
// For example, the first call sets the counter to 1 and the second to 2, each id being used for
// exactly one request.
_taskcounter = (int) (_taskcounter+1);
// Stored before Execute, so the reply handler can always find the job by its id.
_taskidtojob.Put((Object)(_taskcounter),(Object)(_jb));
_hc.Execute(processBA,_jb._getrequest(),_taskcounter);
// The id is returned, but httpjob_uploaddata submits through CallSubDelayed2, which does not pass
// the return value back.
return _taskcounter;
}
}
