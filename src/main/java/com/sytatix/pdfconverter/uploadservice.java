/*
 * Runs an Android service that tracks HTTP uploads started through _startupload, each held in the
 * shared static _jobs map under its url. The first upload starts the _theodoi loop, which sets
 * _dangchay, reports every job's progress each 500 ms and stops when _jobs empties. When a job
 * ends, _jobdone drops it from _jobs, sends a final progress on success and queues the completion
 * event to the caller's Target. _jobs is only initialized in _service_create, so the service must
 * be created before _startupload runs.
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

import java.lang.reflect.Method;

public class uploadservice 
    extends Service {
    static uploadservice 
	mostCurrent;
	
    public Common __c = null;
    public static Map _jobs = null;
    public static boolean _dangchay = false;
	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return uploadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built once per process; later service instances reuse it along with its
        // loaded subs.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.uploadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Runs the process globals of the main module by reflection; any failure stops
                // creation as a RuntimeException.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.uploadservice", processBA, _service, Common.Density);
		}
        // When this returns false, service_create is not raised here but in the delayed runnable
        // of onStartCommand, just before the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (uploadservice) Create ***");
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
            // Deferred start: raises service_create, then the start, then clears the wait.
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (uploadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate this service after killing it, so _jobs do not survive
		// that.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (uploadservice) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Passes the starting intent only when the service_start sub takes a parameter.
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
		BA.LogInfo("** Service (uploadservice) Destroy **");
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
/**
 * Two-state loop: state 0 sets _dangchay and moves to 1. Each pass of state 1 raises progress for
 * every job, then Sleep ends this call and later resumes it, still in state 1. Two jobs give two
 * Progress events every 500 ms.
 */
public static class ResumableSub_theodoi extends BA.ResumableSub {
public ResumableSub_theodoi(com.sytatix.pdfconverter.uploadservice parent) {
this.parent = parent;
}
com.sytatix.pdfconverter.uploadservice parent;
httpjob_uploaddata _j = null;
_uploaddata _d = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dangchay = Common.True;
break;

case 1:
// An empty map ends the loop and clears _dangchay, so the next _startupload starts a new loop.
if (_jobs.getSize()==0) { 
_dangchay = Common.False;
this.state = -1;
break;
 };
for (int _i = 0; _i < _jobs.getSize(); _i++) {
_j = (httpjob_uploaddata)(_jobs.GetValueAt(_i));
_d = (_uploaddata)(_j._tag);
// Sends the job's _cs count as the amount done and _total as the total.
Common.CallSubNew3(processBA,_d.Target,_d.EventName+"_Progress",(Object)(_j._cs.getCount()),(Object)(_j._total));
 }
Common.Sleep(processBA,this,(int) (500));
return;
            }
        }
    }
}
/**
 * Upload request: Target and EventName choose the subs that get the Progress and Complete events.
 */
public static class _uploaddata{
public boolean IsInitialized;
public String url;
public String EventName;
public Object Target;
public String thumuc;
public String tenfile;
public void Initialize() {
IsInitialized = true;
url = "";
EventName = "";
Target = new Object();
thumuc = "";
tenfile = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// <EventName>_Complete is raised for failed uploads too.
public static String  _jobdone(httpjob_uploaddata _job) throws Exception{
_uploaddata _d = null;
_d = (_uploaddata)(_job._tag);
// Removing the job frees its key for a new request and lets the loop end once the map is empty.
_jobs.Remove((Object)(_job._jobname));
if (_job._success) { 
// Reports done equal to total, so a listener sees the upload as complete before Complete arrives.
Common.CallSubNew3(processBA,_d.Target,_d.EventName+"_Progress",(Object)(_job._total),(Object)(_job._total));
 };
// Queued rather than called now, so this event runs after the synchronous Progress call above.
Common.CallSubDelayed2(processBA,_d.Target,_d.EventName+"_Complete",(Object)(_job));
return "";
}
public static String  _process_globals() throws Exception{
_jobs = new Map();
_dangchay = Common.False;
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
// Sends Combine(thumuc, tenfile) as the body of a POST to url; the server answers once it has converted it.
public static String  _startupload(_uploaddata _data) throws Exception{
httpjob_uploaddata _j = null;
// Keyed by url: a second upload to a url that is still in progress is dropped, whatever its file.
if (_jobs.ContainsKey((Object)(_data.url))) { 
Common.LogImpl("69502721","Ignoring duplicate request.",0);
return "";
 };
_j = new httpjob_uploaddata();
_j._initialize(processBA,_data.url,uploadservice.getObject());
_j._tag = (Object)(_data);
// Registered before the post starts, so _jobdone and the loop can find the job.
_jobs.Put((Object)(_data.url),(Object)(_j));
_j._postfile(_data.url,_data.thumuc,_data.tenfile);
// Prevents a second progress loop while one is running.
if (_dangchay==Common.False) { 
_theodoi();
 };
return "";
}
// Raises <EventName>_Progress(sent, total) every half second while uploads run.
public static void  _theodoi() throws Exception{
ResumableSub_theodoi rsub = new ResumableSub_theodoi(null);
// Runs state 0 and the first progress pass right away, up to the first Sleep.
rsub.resume(processBA, null);
}
}
