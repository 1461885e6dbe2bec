/*
 * Watches the system clipboard and, while _enable is true, passes the text of each new primary
 * clip to tuphanlib._timlinkpin, then hands any link it finds to main. onCreate sets up processBA
 * once per process and raises service_create. That event binds _nt to this service and calls
 * theodoi by name to register the listener; service_destroy calls botheodoi the same way to remove
 * it. The listener raises clipboard_changed with raiseEventFromUI, so _clipboard_changed runs on
 * the main thread rather than inside the clipboard callback.
 */
package com.sytatix.pdfconverter;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;

public class clipboard_checker 
    extends Service {
    /**
     * The running instance: set in onCreate and cleared in onDestroy, so it is null whenever the
     * service is not alive.
     */
    static clipboard_checker 
	mostCurrent;
	
    public Common __c = null;
    /**
     * Read by _clipboard_changed; while false, every clipboard change is dropped before any link
     * search.
     */
    public static boolean _enable = false;
    /**
     * Wraps this service once _service_create calls InitializeContext, so theodoi and botheodoi
     * can be invoked by name.
     */
    public static JavaObject _nt = null;
	/**
	 * Shared by all instances of this service in the process; built only on the first onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return clipboard_checker.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Later creations in the same process skip this block, so the static globals and the sub
        // table built here survive a service restart.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.clipboard_checker");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Runs main's initializeProcessGlobals by reflection before any event is raised;
                // any failure is rethrown unchecked and stops the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs, the name-to-method table that raiseEvent and handleStart look events
            // up in.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.clipboard_checker", processBA, _service, Common.Density);
		}
        // When this returns false, service_create is not raised here but later, from the deferred
        // runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboard_checker) Create ***");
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
        // If StarterHelper accepts the start, it runs handleStart. Otherwise service_create and
        // then handleStart are queued to run once layout is ready, and the wait is cleared
        // afterwards.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clipboard_checker) Create **");
                    processBA.raiseEvent(null, "service_create");
                    
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart this service by itself after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (clipboard_checker) Start **");
    	// The intent is wrapped only when service_start takes a parameter, which _service_start
    	// here does.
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
		BA.LogInfo("** Service (clipboard_checker) Destroy **");
	    // service_destroy runs first, so the listener is removed while processBA.service still
	    // points at this instance.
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
public static String  _process_globals() throws Exception{
_enable = false;
_nt = new JavaObject();
return "";
}
public static String  _service_create() throws Exception{
_nt.InitializeContext(processBA);
// Casting Common.Null to Object[] passes no arguments to theodoi.
_nt.RunMethod("theodoi",(Object[])(Common.Null));
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
_nt.RunMethod("botheodoi",(Object[])(Common.Null));
return "";
}
// A pin link copied while the checker is on goes to main's URL box, and main comes forward.
public static String  _clipboard_changed(String _text) throws Exception{
String _link = "";
if (_enable==Common.False) { 
return "";};
// An empty result counts as no link, and the method ends without touching main.
_link = tuphanlib._timlinkpin(processBA,_text);
if ((_link).equals("") == false) { 
// Both fields are written before StartActivity, so they are already set when main comes forward.
main._current_url = _link;
main._chedo = "clipboard";
Common.StartActivity(processBA,(Object)(main.getObject()));
 };
return "";
}

/**
 * Holds the listener from the latest theodoi call, so botheodoi can remove the same object.
 */
ClipboardManager.OnPrimaryClipChangedListener nghe;
public void theodoi() {
	final ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
	nghe = new ClipboardManager.OnPrimaryClipChangedListener() {
		public void onPrimaryClipChanged() {
			ClipData c = cm.getPrimaryClip();
			// Null or empty clips are skipped, and only the first item is read, coerced to text.
			if (c != null && c.getItemCount() > 0)
				processBA.raiseEventFromUI(null, "clipboard_changed", String.valueOf(c.getItemAt(0).coerceToText(clipboard_checker.this)));
		}
	};
	cm.addPrimaryClipChangedListener(nghe);
}
public void botheodoi() {
	((ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(nghe);
}
}
