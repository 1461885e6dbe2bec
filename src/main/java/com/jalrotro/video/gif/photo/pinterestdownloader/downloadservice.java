/*
 * Runs downloads, one job per url, and reports them to the requesting module. _startdownload
 * creates an httpjob_download tagged with a _jobtag, stores it in _jobs under its url, starts it,
 * and starts the polling loop in _theodoitiendo if that is not already running. While jobs exist,
 * the loop sends EventName_Progress every 500 ms. _jobdone removes the finished job, sends a last
 * progress and then EventName_Complete to the target. service_create must initialize _jobs before
 * any request arrives.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice extends  android.app.Service{
    static downloadservice mostCurrent;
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
		    processBA = new BA(this, null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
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
	   if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
           public void run() {
               handleStart(intent);
           }
       })) {
           ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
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
	  return android.app.Service.START_NOT_STICKY;
   }
   @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
        BA.LogInfo("** Service (downloadservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each url to its running httpjob_download; a url is present from _startdownload until
 * _jobdone.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
/**
 * True while the progress loop is alive, so a later _startdownload does not start a second loop.
 */
public static boolean _dangtheodoi = false;
/**
 * A download request: the url, and the module (Target) that gets EventName_Progress and
 * EventName_Complete.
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
// The tag of each job: its request, and the counting stream httputils2service_download writes the body through.
public static class _jobtag{
public boolean IsInitialized;
public _downloaddata Data;
/**
 * Stays uninitialized until the body starts arriving, which is how this service tells a started
 * download from a waiting one.
 */
public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Data = new _downloaddata();
CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
Total = 0L;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static String  _process_globals() throws Exception{
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_dangtheodoi = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
// A url already downloading is ignored.
public static String  _startdownload(_downloaddata _data) throws Exception{
httpjob_download _j = null;
_jobtag _tag = null;
if (_jobs.ContainsKey((Object)(_data.url))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("6downloadservice","Ignoring duplicate request: "+_data.url,0);
return "";
 };
_j = new httpjob_download();
// The url is the job's first initialize argument and also the key in _jobs; _jobdone removes the
// entry by _job._jobname, so the two have to match for the entry to leave the map.
_j._initialize(processBA,_data.url,downloadservice.getObject());
_tag = new _jobtag();
_tag.Initialize();
_tag.Data = _data;
_j._tag = (Object)(_tag);
_jobs.Put((Object)(_data.url),(Object)(_j));
// The job is stored in _jobs before _download runs, so a cancel or duplicate check made during the
// download finds it.
_j._download(_data.url);
// Example: for two quick requests, the first starts the loop, which sets the flag synchronously in
// its state 0 before sleeping; the second request then sees True and starts no loop.
if (_dangtheodoi==anywheresoftware.b4a.keywords.Common.False) { 
_theodoitiendo();};
return "";
}
/**
 * A download whose body is arriving is stopped by closing its stream (the job then fails); one
 * that has not started yet gets a blank url, which httputils2service_download checks.
 */
public static String  _canceldownload(String _url) throws Exception{
_jobtag _jt = null;
// An unknown url is a no-op.
if (_jobs.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_jt = (_jobtag)(((httpjob_download)(_jobs.Get((Object)(_url))))._tag);
if (_jt.CountingStream.IsInitialized()) { 
_jt.CountingStream.Close();
 }else {
_jt.Data.url = "";
 };
return "";
}
// Completion comes for failed jobs too, so the target always learns the end of its download.
public static String  _jobdone(httpjob_download _job) throws Exception{
_jobtag _jt = null;
_jobs.Remove((Object)(_job._jobname));
_jt = (_jobtag)(_job._tag);
// A final progress is sent only for jobs whose body had begun, so the target sees the last count
// before Complete.
if (_jt.CountingStream.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));};
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("6downloadservice",_job._errormessage,0);};
// Complete is queued with CallSubDelayed2 rather than called directly, and it carries the whole
// job, so the target can read the success flag and the error message.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_jt.Data.Target,_jt.Data.EventName+"_Complete",(Object)(_job));
return "";
}
// Every half second, while jobs run, each target whose body is arriving gets EventName_Progress(count, total).
public static void  _theodoitiendo() throws Exception{
ResumableSub_theodoitiendo rsub = new ResumableSub_theodoitiendo(null);
rsub.resume(processBA, null);
}
/**
 * State 0 marks the loop as running, and state 1 sleeps 500 ms and returns. The Sleep resumes at
 * state 2, which ends the loop (state -1) when _jobs is empty, or otherwise reports progress and
 * goes back to state 1.
 */
public static class ResumableSub_theodoitiendo extends BA.ResumableSub {
public ResumableSub_theodoitiendo(downloadservice parent) {
this.parent = parent;
}
downloadservice parent;
_jobtag _jt = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dangtheodoi = anywheresoftware.b4a.keywords.Common.True;
break;

case 1:
this.state = 2;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (500));
return;
case 2:
this.state = 1;
// The flag is cleared only here, together with ending the loop, so a later _startdownload starts a
// fresh loop.
if (_jobs.getSize()==0) { 
_dangtheodoi = anywheresoftware.b4a.keywords.Common.False;
this.state = -1;
break;
 };
// Jobs whose stream is not initialized yet are skipped; each progress call is made directly
// through CallSubNew3.
for (_i = 0; _i < _jobs.getSize(); _i++) {
_jt = (_jobtag)(((httpjob_download)(_jobs.GetValueAt(_i)))._tag);
if (_jt.CountingStream.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Data.Target,_jt.Data.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));};
 }
break;
            }
        }
    }
}
}
