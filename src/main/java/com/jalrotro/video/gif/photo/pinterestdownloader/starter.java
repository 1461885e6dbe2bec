/*
 * Runs the process-wide service that is created first. Creating it builds the shared processBA,
 * loads process globals through main, and raises service_create, which initializes the file
 * provider held in _provider. Start requests go through StarterHelper. It either raises
 * service_start at once or queues create followed by start until layout is ready. The event subs
 * at the end are found by name in htSubs, not called directly.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends  android.app.Service{
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first creation in a process builds it and loads
        // globals. A later re-creation only rebinds the ServiceHelper and the service field.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Any failure in main's initializeProcessGlobals is rethrown unchecked, so the
                // service never runs with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // raiseEvent and handleStart look up subs by lowercase event name in the table filled
            // here.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When StarterHelper allows it, service_create is raised here. Otherwise the runnable in
        // onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// The legacy entry point forwards with flags and startId of zero.
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
	   // A false result means create was deferred. The queued runnable must then raise
	   // service_create before handleStart and clear the wait afterwards.
	   if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
           public void run() {
               handleStart(intent);
           }
       })) {
           ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
               public void run() {
                   processBA.setActivityPaused(false);
                   BA.LogInfo("** Service (starter) Create **");
                   processBA.raiseEvent(null, "service_create");
                   handleStart(intent);
                   ServiceHelper.StarterHelper.removeWaitForLayout();
               }
           });
       }
		
      processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
	  // The system does not recreate the service after killing it unless a new start arrives.
	  return android.app.Service.START_NOT_STICKY;
   }
   @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// service_start is optional. The intent is wrapped only when the sub takes a parameter, as
    	// _service_start does.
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
        BA.LogInfo("** Service (starter) Destroy **");
        // service_destroy runs before service and mostCurrent are cleared and the process is
        // marked paused.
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
public static fileprovider _provider = null;
/**
 * Returns true for every error, ignoring the error and the stack trace.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static String  _process_globals() throws Exception{
// It is created empty here and initialized in _service_create once processBA exists.
_provider = new fileprovider();
return "";
}
// The provider's shared folder holds the copies that other apps open or receive.
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
