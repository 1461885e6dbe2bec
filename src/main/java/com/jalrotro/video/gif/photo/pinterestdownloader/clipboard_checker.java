/*
 * Watches the system clipboard while the service runs. service_create calls this instance's
 * langnghe(true) through a JavaObject, which registers a clipboard listener. Each change that has
 * text in its first item raises clipboard_changed, and its handler passes a found link to main and
 * starts main. service_destroy calls langnghe(false) to unregister the listener. The lifecycle
 * methods create processBA once per process, run main's process globals, and raise service_create,
 * service_start and service_destroy.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class clipboard_checker extends  android.app.Service{
    static clipboard_checker mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return clipboard_checker.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The first creation in the process builds processBA, runs main's initializeProcessGlobals
        // and loads the subs; later creations reuse all of that.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.clipboard_checker");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.clipboard_checker", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the
        // runnable queued in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboard_checker) Create ***");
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
	   // When the helper cannot run handleStart now, the runnable added instead raises
	   // service_create and then handleStart, so the create event comes before start.
	   if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
           public void run() {
               handleStart(intent);
           }
       })) {
           ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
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
	  // START_NOT_STICKY: if the system kills the process, the service is not recreated until
	  // something starts it again.
	  return android.app.Service.START_NOT_STICKY;
   }
   @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clipboard_checker) Start **");
    	// service_start is looked up among the loaded subs. With a parameter it receives the
    	// wrapped intent, without one it gets no arguments, and a missing sub is skipped.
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
        BA.LogInfo("** Service (clipboard_checker) Destroy **");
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
public static boolean _enable = false;
public static anywheresoftware.b4j.object.JavaObject _nt = null;
public static String  _process_globals() throws Exception{
_enable = anywheresoftware.b4a.keywords.Common.False;
_nt = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public static String  _service_create() throws Exception{
// _nt wraps the context of processBA, which is this service, so RunMethod reaches this instance's
// langnghe.
_nt.InitializeContext(processBA);
_nt.RunMethod("langnghe",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
_nt.RunMethod("langnghe",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.False)});
return "";
}
// Raised for each new clipboard text; a pin link in it, while enabled, opens main with that link.
public static String  _clipboard_changed(String _text) throws Exception{
String _link = "";
// _enable starts as False in _process_globals, and clipboard changes are dropped while it stays
// False.
if (_enable==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_link = tuphanlib._timlinkpin(processBA,_text);
if ((_link).equals("") == false) { 
main._current_url = _link;
main._chedo = "clipboard";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
 };
return "";
}

private android.content.ClipboardManager.OnPrimaryClipChangedListener nghe;
/**
 * With bat false, the current listener is removed and forgotten. With bat true, a new listener is
 * created and kept in nghe so that a later call with false can remove it.
 */
public void langnghe(boolean bat) {
    final android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    if (!bat) {
        if (nghe != null)
            cm.removePrimaryClipChangedListener(nghe);
        nghe = null;
        return;
    }
    nghe = new android.content.ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            android.content.ClipData clip = cm.getPrimaryClip();
            // Clips that are null, have no items, or have a first item without text are ignored;
            // only item 0 is read.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null)
                return;
            // The listener is called by the system, not through the framework's event flow, so the
            // text is passed through raiseEventFromDifferentThread as the one argument of
            // clipboard_changed.
            processBA.raiseEventFromDifferentThread(this, null, 0, "clipboard_changed", false, new Object[]{clip.getItemAt(0).getText().toString()});
        }
    };
    cm.addPrimaryClipChangedListener(nghe);
}
}
