/*
 * Runs HTTP downloads, one job per URL, and reports their progress and completion to each caller's
 * target module using the caller's event-name prefix. _startdownload wraps the caller's
 * _downloaddata in a _jobtag, attaches it to a new httpjob_download, stores the job in _jobs under
 * the url and starts it. If the polling sub theodoi is not already running, _startdownload starts
 * it; theodoi raises progress events every 500 ms until _jobs is empty. Each job is initialized
 * with this service as its target, so its completion returns here as _jobdone, which removes the
 * job, sends a final progress event on success and queues the completion event.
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
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import java.lang.reflect.Method;

public class downloadservice 
    extends Service {
    static downloadservice 
	mostCurrent;
	
    public Common __c = null;
    /**
     * Maps each url to its httpjob_download. Entries are added in _startdownload and removed in
     * _jobdone.
     */
    public static Map _jobs = null;
    /**
     * True while the progress loop runs; it keeps _startdownload from starting a second loop.
     */
    public static boolean _dangchay = false;
	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.downloadservice");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.downloadservice", processBA, _service, Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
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
                    BA.LogInfo("** Service (downloadservice) Create **");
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
    	BA.LogInfo("** Service (downloadservice) Start **");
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
		BA.LogInfo("** Service (downloadservice) Destroy **");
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
 * The state machine behind theodoi. State 0 sets the flag; state 1 reports and sleeps. Because the
 * state stays at 1 across Sleep, each resume re-enters the same case.
 */
public static class ResumableSub_theodoi extends BA.ResumableSub {
public ResumableSub_theodoi(com.sytatix.pdfconverter.downloadservice parent) {
this.parent = parent;
}
com.sytatix.pdfconverter.downloadservice parent;
_jobtag _jt = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Set before the first check, so downloads started while the loop is running do not start another
// loop.
_dangchay = Common.True;
break;

case 1:
// With no jobs left, the flag is cleared and state -1 ends the sub. The next _startdownload then
// starts a fresh loop.
if (_jobs.getSize()==0) { 
_dangchay = Common.False;
this.state = -1;
break;
 };
// getSize is re-read on each pass, because _jobdone can remove entries between ticks.
for (int _i = 0; _i < _jobs.getSize(); _i++) {
_jt = (_jobtag)(((httpjob_download)(_jobs.GetValueAt(_i)))._tag);
// _jobtag.Initialize only creates the CountingOutput without initializing it, so jobs whose stream
// has not been opened yet are skipped.
if (_jt.CountingStream.IsInitialized()) { 
// Calls the target at once; for example, EventName "dl" gives "dl_Progress" with the bytes counted
// so far and Total.
Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));
 };
 }
// Sleep returns control here and resumes this object after 500 ms, still in state 1.
Common.Sleep(processBA,this,(int) (500));
return;
            }
        }
    }
}
/**
 * Filled in by the caller. url is both the request address and the _jobs key, and EventName
 * prefixes the events sent to Target.
 */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public String EventName;
public Object Target;
public void Initialize() {
IsInitialized = true;
url = "";
EventName = "";
Target = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Attached to each job as its tag. Total starts at 0 and is always sent as the second progress
 * value.
 */
public static class _jobtag{
public boolean IsInitialized;
public _downloaddata Data;
public CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new _downloaddata();
Data.Initialize();
CountingStream = new CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// Cancelling a running download closes its stream, so the job completes as failed. A download that
// has not started yet gets a blank url, which httputils2service_download treats as cancelled.
public static String  _canceldownload(String _url) throws Exception{
_jobtag _jt = null;
if (_jobs.ContainsKey((Object)(_url))==Common.False) { 
return "";
 };
_jt = (_jobtag)(((httpjob_download)(_jobs.Get((Object)(_url))))._tag);
// An initialized stream means writing has begun. Otherwise the job is still waiting to be
// submitted.
if (_jt.CountingStream.IsInitialized()) { 
_jt.CountingStream.Close();
 }else {
// Data is the caller's own _downloaddata object, so the caller's url is blanked too. The _jobs key
// keeps the original url.
_jt.Data.url = "";
 };
return "";
}
// <EventName>_Complete is raised for failed jobs too, so the target can close its progress display.
public static String  _jobdone(httpjob_download _job) throws Exception{
_jobtag _jt = null;
_jt = (_jobtag)(_job._tag);
// The job name is the url given in _startdownload, so this removes the matching _jobs entry, and
// the loop stops reporting it on its next tick.
_jobs.Remove((Object)(_job._jobname));
if (_job._success) { 
Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));
 };
// Queued rather than called directly, so _Complete arrives after the direct _Progress call above.
Common.CallSubDelayed2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",(Object)(_job));
return "";
}
public static String  _process_globals() throws Exception{
// The map is only created here; _service_create initializes it, so the service must be created
// before _startdownload is called.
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
public static String  _startdownload(_downloaddata _data) throws Exception{
httpjob_download _j = null;
_jobtag _tag = null;
// A second request for a url that is still running is only logged and returns.
if (_jobs.ContainsKey((Object)(_data.url))) { 
Common.LogImpl("69371649","Ignoring duplicate request.",0);
return "";
 };
_j = new httpjob_download();
// The url doubles as the job name, and this service is the target, so JobDone comes back to
// _jobdone.
_j._initialize(processBA,_data.url,downloadservice.getObject());
_tag = new _jobtag();
_tag.Initialize();
_tag.Data = _data;
_j._tag = (Object)(_tag);
// Stored before _download, whose submission is queued, so the entry exists before any reply can
// arrive.
_jobs.Put((Object)(_data.url),(Object)(_j));
_j._download(_data.url);
if (_dangchay==Common.False) { 
_theodoi();
 };
return "";
}
// Raises <EventName>_Progress(count, total) every half second while downloads run.
public static void  _theodoi() throws Exception{
// The parent is null because the resumable sub uses only static fields.
ResumableSub_theodoi rsub = new ResumableSub_theodoi(null);
rsub.resume(processBA, null);
}
}
