/*
 * Hosts the app's main screen by forwarding every Android lifecycle, menu, key and permission
 * callback to a process-wide BA runtime, which raises named events such as activity_create,
 * activity_resume and activity_keypress that reach the lower-case static subs further down.
 * onCreate installs an empty BALayout, WaitForLayout polls until that layout has a size, and
 * afterFirstLayout then builds the per-activity BA, runs process and activity globals, and raises
 * activity_create followed by activity_resume. Long-running subs are ResumableSub state machines:
 * each resume call advances an integer state, returns when it hits WaitFor or Sleep, and is
 * re-entered later with the awaited result. State is shared through static fields (mostCurrent,
 * processBA, _chedo, _current_url, _fulllinkfolder_app, _baihientai) and through the view wrappers
 * held by mostCurrent, so the UI subs assume a created, current activity.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.sytatix.pdfconverter.bottomenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items and dispatch events; only the
 * instance stored in mostCurrent is treated as live, and older instances ignore their own
 * callbacks.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs, WaitForLayout and
	 * ResumeMessage read it to find the live instance, so it is null whenever the activity is
	 * paused.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so the post-layout setup runs once per onCreate; onCreate resets it to
	 * false before posting the wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * FirstTime argument and gates the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Lets initializeProcessGlobals run the modules' _process_globals once per process even though
     * afterFirstLayout calls it on every activity creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate from the application context and reused for the rest of the
	 * process; every event, hook and activity result goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout; it stays null until afterFirstLayout, which is how
     * onResume tells a fresh creation apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; null means no items were added and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it still exists, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in the process builds processBA; the device density is stored in
        // BALayout so later dip conversions scale, e.g. 100 dip becomes 300 px at density 3.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On a later creation, an older instance that was paused but not finished is finished
			// here, as long as it is still reachable and is not this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The runtime treats the activity as paused until afterFirstLayout has raised
        // activity_create and sets the flag back to false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which comes a few lines below;
		// Android throws if the order is reversed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the weak link to the previous instance's BA; afterFirstLayout installs the new one
        // once this activity's layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    // WaitForLayout is handed to the starter helper either way, but it is posted from here (5
	    // ms later) only when startFromActivity returns true.
	    WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then pins its measured size and
	 * runs afterFirstLayout once; it quits without acting if setup already ran or if no activity
	 * is current, for example after an early pause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is re-posted
			// instead of building views on a zero-size layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so the root keeps these
			// dimensions when layouts are loaded into it later.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-activity BA, publishes it through a weak reference, wraps the activity, runs
	 * process and activity globals, raises activity_create then activity_resume, and finally asks
	 * the system to rebuild the options menu.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current during the layout wait; the stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, activity globals on every creation; both must
        // finish before activity_create so that the view wrappers it loads layouts into already
        // exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create so every later activity_create receives FirstTime false.
		isFirst = false;
		// activity_create can start another activity or finish this one; if another instance
		// became current meanwhile, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection there; any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Creates the list on first use; items appear in the menu in the order they were added, and
	 * adding the same item twice adds it twice.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // If the app defines activity_actionbarhomeclick, the action bar home button is
            // enabled by reflection; any reflection failure is printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each registered item becomes a menu entry with its title, an optional icon, and on API
		// 11 and above the value 1 passed to setShowAsAction, Android's SHOW_AS_ACTION_IF_ROOM,
		// when addToBar is set.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method method = MenuItem.class.getMethod("setShowAsAction", int.class);
				        method.invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with BA.cul, so an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; every other
    // item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true after the hook so the menu is always displayed.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The event is raised only when the app defines the sub, so focus changes cost nothing
     * otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; it raises <eventName>_click with the item title as sender and
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used to start or target this activity, e.g. as the job target in _get_api
     * and the drawer owner in _napgiatrivagiaodien.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of subExists; null means not yet checked, and the first key event fills them
     * in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true swallows the key before any app sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above Back is handled from a posted message rather than inside
			// onKeyDown and is reported as consumed at once; other keys are handled synchronously
			// and fall through to the default handling only when runDirectly returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress; a null or true result consumes the key, a false result for Back
	 * finishes the activity, and a false result for any other key lets the system handle it. With
	 * _activity_keypress below, Back returns true, so finish is not reached from here.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, as when the event yields no value, counts as consumed just like true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, but without the Back special case or any
     * delayed handling.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result consumes the key; false passes it to the
			// default handler.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one rather than the
		// one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips the work when setup never completed (_activity null) or when this is a stale instance;
     * otherwise dismisses message boxes, raises activity_pause with UserClosed equal to
     * isFinishing, clears mostCurrent and remembers an unfinished instance in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here mostCurrent is null until the next onResume, so a pending WaitForLayout or
        // ResumeMessage returns without acting.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference unconditionally, even when it pointed at another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message rather than directly; before setup finishes,
        	// afterFirstLayout raises activity_resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the posting instance weakly and acts only if that same instance is still current when
      * the message runs, so a resume queued before a pause or a newer creation is dropped.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The activity result goes to processBA first; the hook then receives only the two codes,
		// not the returned intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and recreates the per-activity view
	 * wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per requested permission, pairing it with whether
     * its grant code is 0 (PERMISSION_GRANTED); e.g. one permission with result -1 raises
     * (permission, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Relies on grantResults having an entry for each permission; only code 0 counts as
            // granted.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Folder name under the external storage root, set in _process_globals and used to build
 * _fulllinkfolder_app.
 */
public static String _folderapp = "";
/**
 * Full download folder path; it stays empty until the storage permission result sets it, and the
 * file list, open, share, rename and delete code all build paths from it.
 */
public static String _fulllinkfolder_app = "";
/**
 * Mode string: _process_globals sets it to main, and _thuchienresume reacts to chuyenthanhcong,
 * intent and clipboard.
 */
public static String _chedo = "";
/**
 * URL copied into the URL box by _thuchienresume in the intent and clipboard modes.
 */
public static String _current_url = "";
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Shared post object: the download button reinitializes it with the typed URL and reads
 * _diachithat and _typemedia from it to choose the next screen.
 */
public static class_pin_post _baihientai = null;
/**
 * First line of the update file fetched by _get_api; passed to _installproapp from the side menu.
 */
public static String _pro_link_app = "";
public bottomenu _menu_bottom1 = null;
public anywheresoftware.b4a.objects.collections.List _listmenutrai = null;
public doubletaptoclose _d = null;
public b4xdrawer _drawer = null;
public customlistview _lvmenu = null;
public customlistview _lvdownload = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imganhnho = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltieudenho = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrongsuot = null;
/**
 * Interstitial shown by _hienquangcaotoanmanhinh; _iad_adclosed loads the next one after each
 * close.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmenuchinh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltieudechinh = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_filemanage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_convert = null;
public anywheresoftware.b4a.objects.SwitchWrapper _switch1 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _txt_manual_url_pin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_download_now = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmd_open_app = null;
/**
 * These module fields are never assigned here; they act only as qualifiers for calls such as
 * mostCurrent._statemanager._getsetting and StartActivity targets.
 */
public downloadservice _downloadservice = null;
public httputils2service_download _httputils2service_download = null;
public act_downloaditemvideo _act_downloaditemvideo = null;
public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public act_downloaditemimage _act_downloaditemimage = null;
public act_downloaditemgif _act_downloaditemgif = null;
public starter _starter = null;
public activity_temp _activity_temp = null;
public tuphanlib _tuphanlib = null;
public clipboard_checker _clipboard_checker = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;

/**
 * Runs once per process, calling each module's _process_globals in a fixed order with main first;
 * any exception is rethrown wrapped in a RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
downloadservice._process_globals();
httputils2service_download._process_globals();
act_downloaditemvideo._process_globals();
chuyendoi_m3u8._process_globals();
act_downloaditemimage._process_globals();
act_downloaditemgif._process_globals();
starter._process_globals();
activity_temp._process_globals();
tuphanlib._process_globals();
clipboard_checker._process_globals();
statemanager._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * True when any of the five listed activity classes has a non-null mostCurrent, that is, one of
 * them is between creation or resume and its pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (act_downloaditemvideo.mostCurrent != null);
vis = vis | (act_downloaditemimage.mostCurrent != null);
vis = vis | (act_downloaditemgif.mostCurrent != null);
vis = vis | (activity_temp.mostCurrent != null);
return vis;}
/**
 * Starts the create state machine with a null parent; parent.mostCurrent still works because Java
 * resolves a static field through a null reference without dereferencing it.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Shows the loading layout, waits for _napgiatrivagiaodien, then either warns about the missing
 * connection when the result is ERROR, or pushes the clipboard setting, starts the clipboard
 * checker, and runs _thuchienresume when _chedo is not main.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
String _kq = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back to the loop; a return hands control to the
    // runtime, which calls resume again with the awaited result, and state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sets up the double-tap helper that _activity_keypress uses for Back, with the message it shows.
parent.mostCurrent._d._initialize(processBA,"Press Back again to exit");
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent.mostCurrent._activity.LoadLayout("frm_loading",mostCurrent.activityBA);
// Waits for the complete event of the returned ResumableSubWrapper and re-enters at state 11 with
// the value that sub passed to ReturnFromResumableSub.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _napgiatrivagiaodien());
this.state = 11;
return;
case 11:
this.state = 1;
_kq = (String) result[0];
if (true) break;

case 1:
this.state = 10;
// ERROR comes from the failed internet check in _napgiatrivagiaodien; its other return value is
// OK.
if ((_kq).equals("ERROR")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("App need use Internet to use! Please connect to Internet!"),BA.ObjectToCharSequence("Connect to Internet!"),mostCurrent.activityBA);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("6131082","Che do hien tai theo create la "+parent._chedo,0);
anywheresoftware.b4a.keywords.Common.LogImpl("6131083","Da nap thanh cong",0);
// The clipboard flag is set before the checker service is started, so _enable already holds the
// saved setting when the service begins.
_chuyen_gia_tri_sang_service();
anywheresoftware.b4a.keywords.Common.StartService(processBA,parent.mostCurrent._clipboard_checker.getObject());
if (true) break;

case 6:
this.state = 9;
// The default mode main skips _thuchienresume; any other mode is applied right after startup as
// well as on each resume.
if (!(parent._chedo.equals("main"))) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_thuchienresume();
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * The body is empty; the complete event's value reaches the waiting subs through WaitFor instead.
 */
public static void  _complete(String _result) throws Exception{
}
/**
 * Back is always consumed and handed to the double-tap helper; other keys return false, so
 * HandleKeyDelayed lets the system handle them.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._d._taptoclose();
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Handles only the write-storage permission: a denial shows a message and may ask again, a grant
 * creates the download folder and stores its full path.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// switchObjectToInt returns 0 when the permission equals the write-storage constant; any other
// permission matches no case and nothing happens.
switch (BA.switchObjectToInt(_permission,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
case 0:
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("App need permission to save downloaded files to your phone"),BA.ObjectToCharSequence("Please allow it"),mostCurrent.activityBA);
// Asks again unless the system no longer shows the request (denied for good).
if (mostCurrent.shouldShowRequestPermissionRationale(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("65570566","Da duoc cap quyen va tao thu muc luon",0);
// MakeDir on an existing folder is harmless, so this runs on every grant.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_folderapp);
// With an external root R this becomes R/Pinterest-Downloader, the base for every later file path.
_fulllinkfolder_app = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_folderapp;
 };
 break;
}
;
return "";
}
/**
 * Every resume re-applies the current _chedo mode through _thuchienresume.
 */
public static String  _activity_resume() throws Exception{
_thuchienresume();
return "";
}
// Shrinks the view to the bitmap's aspect ratio, keeps it centred and shows the bitmap.
public static String  _adjustimageview2(anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
double _rate = 0;
int _height = 0;
int _width = 0;
int _delta = 0;
_iv.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Worked example: a 400x200 bitmap has rate 2; in a 300x300 view (rate 1) the first branch runs,
// height = 200/400*300 = 150, delta = (300-150)/2 = 75, so the view becomes 300x150 and moves down
// 75 px.
_rate = (double)(_bmp.getWidth()/(double)_bmp.getHeight());
// A wider-than-view bitmap keeps the view width and shrinks its height; otherwise the height is
// kept and the width shrinks. The view's size is changed in place, so a later call on the same
// view starts from the shrunk size.
if (_rate>(double)(_iv.getWidth()/(double)_iv.getHeight())) { 
_height = (int)(_bmp.getHeight()/(double)_bmp.getWidth()*_iv.getWidth());
_delta = (int)((_iv.getHeight()-_height)/2d);
_iv.setHeight(_height);
_iv.setTop((int)(_iv.getTop()+_delta));
 }else {
_width = (int)(_bmp.getWidth()/(double)_bmp.getHeight()*_iv.getHeight());
_delta = (int)((_iv.getWidth()-_width)/2d);
_iv.setWidth(_width);
_iv.setLeft((int)(_iv.getLeft()+_delta));
 };
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
return "";
}
/**
 * Reads the saved clipboard setting and mirrors it into both the switch and the checker service's
 * _enable flag; any exception is recorded and ignored.
 */
public static String  _chuyen_gia_tri_sang_service() throws Exception{
try {
// on, or an empty value because nothing was saved yet, counts as enabled; anything else, such as
// off, disables.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("on")) || ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"clipboard").equals("")))) { 
mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);}
return "";
}
/**
 * Switches the bottom menu to the downloaded-files tab, then shows the rating dialog and waits for
 * the answer.
 */
public static void  _chuyenvedanhsachdachuyen() throws Exception{
ResumableSub_chuyenvedanhsachdachuyen rsub = new ResumableSub_chuyenvedanhsachdachuyen(null);
rsub.resume(processBA, null);
}
/**
 * Tab switching runs under catchState 5, so a failure there skips straight to the dialog. The
 * buttons map as 5 stars POSITIVE (rate plus interstitial), Cancel CANCEL (interstitial only),
 * Suggestion NEGATIVE (feedback email plus interstitial).
 */
public static class ResumableSub_chuyenvedanhsachdachuyen extends BA.ResumableSub {
public ResumableSub_chuyenvedanhsachdachuyen(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// catchState names the state to jump to when an exception is thrown; 0 means rethrow, as the catch
// block at the end of resume shows.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_menu_bottom1_selected((int) (1));
parent.mostCurrent._menu_bottom1._setposition((int) (1));
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("I am an android developer! Make apps is my love! If you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 stars","Cancel","Suggestion",anywheresoftware.b4a.keywords.Common.Application.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.True);
// Resumes at state 17 with the pressed button's DialogResponse code.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._tuphanlib._rateapptructiep(parent.mostCurrent.activityBA);
_hienquangcaotoanmanhinh();
 if (true) break;

case 10:
this.state = 13;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_hienquangcaotoanmanhinh();
 if (true) break;

case 13:
this.state = 16;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 15;
}
if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._tuphanlib._email(parent.mostCurrent.activityBA,"Suggestion after downloading","About pinterest downloader app:.....");
_hienquangcaotoanmanhinh();
 if (true) break;

case 16:
this.state = -1;
 if (true) break;

            }
} catch (Exception e) {
if (catchState == 0)
    throw e;
else {
    state = catchState;
processBA.setLastException(e);}
            }
        }
    }
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the download-button state machine on the runtime.
 */
public static void  _cmd_download_now_click() throws Exception{
ResumableSub_cmd_download_now_Click rsub = new ResumableSub_cmd_download_now_Click(null);
rsub.resume(processBA, null);
}
/**
 * Validates the typed URL; when valid, resolves the real link and media details through
 * _baihientai and opens the matching download activity, otherwise shows a toast. Each awaited call
 * re-enters at states 27 and 28.
 */
public static class ResumableSub_cmd_download_now_Click extends BA.ResumableSub {
public ResumableSub_cmd_download_now_Click(main parent) {
this.parent = parent;
}
main parent;
String _result2 = "";
String _result3 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 26;
// An invalid URL jumps to state 25, which only shows the toast asking the user to check the URL.
if (parent.mostCurrent._tuphanlib._check_pin_url(parent.mostCurrent.activityBA,parent.mostCurrent._txt_manual_url_pin.getText())) { 
this.state = 3;
}else {
this.state = 25;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting link to download...."));
// The shared _baihientai is reinitialized with the current text on every click, discarding the
// previous post's data.
parent._baihientai._initialize(processBA,parent.mostCurrent._txt_manual_url_pin.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._baihientai._laylinkthat());
this.state = 27;
return;
case 27:
this.state = 4;
_result2 = (String) result[0];
if (true) break;

case 4:
this.state = 23;
// Only the exact value ERROR/ stops the flow; in that case it ends at state 23 without opening any
// screen.
if ((parent._baihientai._diachithat).equals("ERROR/") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Waits for _thuchien, which fills _typemedia, _idpost and _anh_goc, logged just below.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._baihientai._thuchien());
this.state = 28;
return;
case 28:
this.state = 7;
_result3 = (String) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("67602187",_result3,0);
anywheresoftware.b4a.keywords.Common.LogImpl("67602189",parent._baihientai._typemedia,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("67602190",parent._baihientai._idpost,anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("67602191",parent._baihientai._anh_goc,anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (true) break;

case 7:
this.state = 10;
// A video match here leads only to empty state 9; the video activity is started by the second
// video check at state 16.
if ((parent._baihientai._typemedia).equals("video")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 13;
if ((parent._baihientai._typemedia).equals("image")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._act_downloaditemimage.getObject());
 if (true) break;

case 13:
this.state = 16;
if ((parent._baihientai._typemedia).equals("gif")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._act_downloaditemgif.getObject());
 if (true) break;

case 16:
this.state = 19;
if ((parent._baihientai._typemedia).equals("video")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._act_downloaditemvideo.getObject());
 if (true) break;

case 19:
this.state = 22;
if ((parent._baihientai._typemedia).equals("video-youtu")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Because Google's law, app cannot download video from YouTube, it only can download image!"),BA.ObjectToCharSequence("Video YouTube not supported"),mostCurrent.activityBA);
// The type is rewritten to image before the image activity starts, so the shared post reads as an
// image from then on.
parent._baihientai._typemedia = "image";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,parent.mostCurrent._act_downloaditemimage.getObject());
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please check your Pinterest url ???"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the installed app by its package name; if no launch intent exists or starting fails, shows
 * a toast and opens its store page through a market: details URI instead.
 */
public static String  _cmd_open_app_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packmanager = null;
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
try {
_packmanager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii = _packmanager.GetApplicationIntent("com.pinterest");
// If no intent is found, StartActivity throws and the catch shows the store page.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ii.getObject()));
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You need install official Pinterest app to use app"),anywheresoftware.b4a.keywords.Common.True);
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize(_ii.ACTION_VIEW,"market://details?id=com.pinterest");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ii.getObject()));
// The failure path returns the string True; the success path returns an empty string.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
// Moves a file by calling java.io.File.renameTo.
public static boolean  _filemove(String _dir,String _f,String _dirdich,String _tenmoi) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
anywheresoftware.b4j.object.JavaObject _o2 = null;
_o = new anywheresoftware.b4j.object.JavaObject();
_o2 = new anywheresoftware.b4j.object.JavaObject();
_o.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dir),(Object)(_f)});
_o2.InitializeNewInstance("java.io.File",new Object[]{(Object)(_dirdich),(Object)(_tenmoi)});
// renameTo returns false instead of throwing when the move fails, for example across filesystems.
return BA.ObjectToBoolean(_o.RunMethod("renameTo",new Object[]{_o2.getObject()}));
}
/**
 * Starts the update check and returns its wrapper so _napgiatrivagiaodien can WaitFor its complete
 * event.
 */
public static Common.ResumableSubWrapper  _get_api() throws Exception{
ResumableSub_get_api rsub = new ResumableSub_get_api(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_get_api extends BA.ResumableSub {
public ResumableSub_get_api(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
anywheresoftware.b4a.objects.IntentWrapper _market = null;
String _uri = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 21;
this.catchState = 20;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 20;
_j = new httpjob();
_j._initialize(processBA,"",main.getObject());
_j._download("https://updates.example/update-pin.txt");
// Resumes at state 22 once the job's jobdone event fires, with the finished job as result.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 22;
return;
case 22:
this.state = 4;
_j = (httpjob) result[0];
if (true) break;

case 4:
this.state = 18;
// A failed download skips to state 18, releases the job and returns OK.
if (_j._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Lines must end in a bare newline: with CRLF each piece keeps a trailing carriage return, and a
// flag of 1 plus a carriage return no longer equals 1.
parent._pro_link_app = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (0)];
if (true) break;

case 7:
this.state = 10;
if ((anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (1)]).equals("1")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (3)]),BA.ObjectToCharSequence("Update new version"),mostCurrent.activityBA);
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
_uri = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (2)];
_market.Initialize(_market.ACTION_VIEW,_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_market.getObject()));
parent.mostCurrent._activity.Finish();
_j._release();
if (true) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 10:
this.state = 17;
// Reaching this check needs at least five lines; fewer throw an index error, which catchState 20
// turns into a plain OK return.
if ((anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (4)]).equals("1")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// Msgbox2 is modal here; only OK opens the link and finishes the activity, while Cancel continues
// to the normal OK return.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (5)]),BA.ObjectToCharSequence("New Interesred Apps"),"OK","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
_uri = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))),_j._getstring())[(int) (6)];
_market.Initialize(_market.ACTION_VIEW,_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_market.getObject()));
parent.mostCurrent._activity.Finish();
_j._release();
if (true) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 21;
_j._release();
 if (true) break;

// Any exception in the body lands here: the job is released and OK is returned, so the startup
// flow continues.
case 20:
this.state = 21;
this.catchState = 0;
_j._release();
if (true) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;};
 if (true) break;

case 21:
this.state = -1;
this.catchState = 0;
if (true) { 
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;};
if (true) break;

            }
} catch (Exception e) {
if (catchState == 0)
    throw e;
else {
    state = catchState;
processBA.setLastException(e);}
            }
        }
    }
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Returns the file name without its last extension, e.g. dir/clip.final.mp4 gives clip.final; a
 * name with no dot makes lastIndexOf return -1 and substring(0, -1) throws.
 */
public static String  _getbasename(String _tt) throws Exception{
String _dang = "";
_dang = "";
_dang = _getfilename(_tt);
if (true) return _dang.substring((int) (0),_dang.lastIndexOf("."));
return "";
}
/**
 * Returns the text after the last dot, e.g. a.mp4 gives mp4; with no dot the index is -1 + 1 = 0
 * and the whole name is returned. The comparisons in this class are case-sensitive, so MP4 matches
 * none of them.
 */
public static String  _getfileext(String _filename) throws Exception{
if (true) return _filename.substring((int) (_filename.lastIndexOf(".")+1));
return "";
}
/**
 * Returns the text after the last slash, e.g. a/b/c.jpg gives c.jpg; with no slash the whole
 * string is returned.
 */
public static String  _getfilename(String _filename) throws Exception{
if (true) return _filename.substring((int) (_filename.lastIndexOf("/")+1));
return "";
}
/**
 * Raised through the globals event before every activity_create, so each new instance starts with
 * fresh wrappers that the later LoadLayout calls bind to views.
 */
public static String  _globals() throws Exception{
// Although static, the pro link is cleared on each creation and filled again by _get_api.
_pro_link_app = "";
mostCurrent._menu_bottom1 = new bottomenu();
mostCurrent._listmenutrai = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._d = new doubletaptoclose();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lvmenu = new customlistview();
mostCurrent._lvdownload = new customlistview();
mostCurrent._imganhnho = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltieudenho = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltrongsuot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._imgmenuchinh = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltieudechinh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_filemanage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_convert = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._switch1 = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._txt_manual_url_pin = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
mostCurrent._cmd_download_now = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmd_open_app = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * A ready interstitial is shown and the next one is requested at once; otherwise loading is
 * started so a later call can show it.
 */
public static String  _hienquangcaotoanmanhinh() throws Exception{
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iad.Show();
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._iad.LoadAd();
 };
return "";
}
/**
 * Starts loading the next interstitial after one closes; a failure is only recorded.
 */
public static String  _iad_adclosed() throws Exception{
try {
mostCurrent._iad.LoadAd();
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
 };
return "";
}
/**
 * Only logs the outcome; on failure it includes the last recorded exception.
 */
public static String  _iad_ready(boolean _success) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("66225922","iad is ready.",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("66225925","Failed to load full screen ad: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Toggles the left drawer to the opposite of its current state.
 */
public static String  _imgmenuchinh_click() throws Exception{
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._drawer._getleftopen()));
return "";
}
/**
 * The two branches differ only in the unit ID strings; both create the banner with event prefix Ad
 * and the interstitial with prefix iad and start loading the interstitial, while the banner is
 * loaded later by _loadbannerad.
 */
public static String  _khoitaoads(boolean _istest) throws Exception{
if (_istest==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_TEST_BANNER_AD_UNIT_ID");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_TEST_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAd();
 };
return "";
}
/**
 * Starts the per-file action menu for the tapped row of the downloaded list.
 */
public static void  _lbltrongsuot_click() throws Exception{
ResumableSub_lbltrongsuot_Click rsub = new ResumableSub_lbltrongsuot_Click(null);
rsub.resume(processBA, null);
}
/**
 * Finds the _filedata of the tapped row, asks for an action, then runs Open (0), Share (1), Delete
 * (3) or Rename (2). The branches are tested in that order, but each needs a different value of
 * _m, so at most one runs; any other value ends at state 81.
 */
public static class ResumableSub_lbltrongsuot_Click extends BA.ResumableSub {
public ResumableSub_lbltrongsuot_Click(main parent) {
this.parent = parent;
}
main parent;
_filedata _ml = null;
com.maximus.id.id _x = null;
int _m = 0;
String[] _chucnang = null;
anywheresoftware.b4a.objects.collections.List _r = null;
boolean _success = false;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
int _result = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputmoi = null;
String _duoigoc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sender is the tapped label; _getitemfromview maps it to its row index and _getvalue returns the
// _filedata stored there by _nap_data_converted.
_ml = (_filedata) parent.mostCurrent._lvdownload._getvalue(parent.mostCurrent._lvdownload._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))))));
_x = new com.maximus.id.id();
_m = 0;
_chucnang = new String[(int) (0)];
java.util.Arrays.fill(_chucnang,"");
_chucnang = new String[]{"Open","Share","Rename","Delete"};
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
_r.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_chucnang));
// Chosen index: 0 Open, 1 Share, 2 Rename, 3 Delete
_m = _x.InputList1(_r,"Function",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("67077900",_getfileext(_ml.tieude),0);
if (true) break;

case 1:
this.state = 28;
if (_m==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait...."));
// The file is copied into the provider's shared folder so it can be handed out by URI; the copy
// result is only logged, and the intent is still built when it is false.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,parent._fulllinkfolder_app,_ml.tieude,parent.mostCurrent._starter._provider._sharedfolder,_ml.tieude));
this.state = 82;
return;
case 82:
this.state = 4;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("67077906","Success: "+BA.ObjectToString(_success),0);
// Sleep(0) returns to the message loop once before continuing at state 83.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 83;
return;
case 83:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"");
parent.mostCurrent._starter._provider._setfileuriasintentdata(_in,_ml.tieude);
if (true) break;

case 4:
this.state = 9;
if (_getfileext(_ml.tieude).equals("mp4")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_in.SetType("video/*");
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 15;
if (_getfileext(_ml.tieude).equals("jpg")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_in.SetType("image/*");
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 21;
if (_getfileext(_ml.tieude).equals("png")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_in.SetType("image/*");
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 27;
if (_getfileext(_ml.tieude).equals("gif")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_in.SetType("image/gif");
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 84;
return;
case 84:
this.state = 28;
_hienquangcaotoanmanhinh();
 if (true) break;

case 28:
this.state = 55;
// Share repeats the copy and MIME logic but builds a SEND intent and attaches the file as a stream
// extra instead of intent data.
if (_m==1) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait...."));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,parent._fulllinkfolder_app,_ml.tieude,parent.mostCurrent._starter._provider._sharedfolder,_ml.tieude));
this.state = 85;
return;
case 85:
this.state = 31;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("67077928","Success: "+BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 86;
return;
case 86:
this.state = 31;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
if (true) break;

case 31:
this.state = 36;
if (_getfileext(_ml.tieude).equals("mp4")) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
_in.SetType("video/*");
 if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 42;
if (_getfileext(_ml.tieude).equals("jpg")) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 42;
_in.SetType("image/*");
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 48;
if (_getfileext(_ml.tieude).equals("png")) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_in.SetType("image/*");
 if (true) break;

case 48:
this.state = 49;
 if (true) break;

case 49:
this.state = 54;
if (_getfileext(_ml.tieude).equals("gif")) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_in.SetType("image/gif");
 if (true) break;

case 54:
this.state = 55;
// The stream extra carries the provider URI for the copied file, not its storage path.
_in.PutExtra("android.intent.extra.STREAM",parent.mostCurrent._starter._provider._getfileuri(_ml.tieude));
// FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the shared URI.
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 87;
return;
case 87:
this.state = 55;
_hienquangcaotoanmanhinh();
 if (true) break;

case 55:
this.state = 68;
// Delete asks for confirmation first, with a message that names the file.
if (_m==3) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
// Resumes at state 88 with the button pressed in the confirmation.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file "+_ml.tieude+" ?"),BA.ObjectToCharSequence("Delete"),"OK","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 88;
return;
case 88:
this.state = 58;
_result = (Integer) result[0];
if (true) break;

case 58:
this.state = 67;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 66;
this.catchState = 65;
this.state = 63;
if (true) break;

case 63:
this.state = 66;
this.catchState = 65;
// The file is deleted and the list rebuilt; any exception is logged through catchState 65 and the
// sub ends.
anywheresoftware.b4a.keywords.Common.File.Delete(parent._fulllinkfolder_app,_ml.tieude);
_nap_data_converted();
 if (true) break;

case 65:
this.state = 66;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("67077958",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
 if (true) break;

case 67:
this.state = 68;
 if (true) break;

case 68:
this.state = 81;
// Rename prefills the dialog with the base name and keeps the original extension.
if (_m==2) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_inputmoi = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputmoi.setHint("Rename file for "+_ml.tieude);
_inputmoi.setInput(_getbasename(_ml.tieude));
_duoigoc = "";
_duoigoc = _getfileext(_ml.tieude);
if (true) break;

case 71:
this.state = 80;
// Proceeds only on OK with input that is not blank after trimming.
if (_inputmoi.Show("Rename for "+_ml.tieude,"Rename-WITHOUT SPACE!!!!","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_inputmoi.getInput().trim().equals("")==false)) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
this.state = 79;
this.catchState = 78;
this.state = 76;
if (true) break;

case 76:
this.state = 79;
this.catchState = 78;
// Only spaces become hyphens and the text itself is not trimmed, e.g. input my clip with extension
// mp4 gives my-clip.mp4, and a leading space gives -clip.mp4.
_filemove(_fulllinkfolder_app,_ml.tieude,_fulllinkfolder_app,_inputmoi.getInput().replace(" ","-")+"."+_duoigoc);
_nap_data_converted();
 if (true) break;

case 78:
this.state = 79;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("67077980",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 79:
this.state = 80;
this.catchState = 0;
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = -1;
if (true) break;

            }
} catch (Exception e) {
if (catchState == 0)
    throw e;
else {
    state = catchState;
processBA.setLastException(e);}
            }
        }
    }
}
public static String  _loadbannerad() throws Exception{
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _lvdownload_scrollchanged(int _offset) throws Exception{
return "";
}
/**
 * Fills the panels of visible rows, plus one on each side, that have no views yet: it loads the
 * row layout, sets a thumbnail and writes the file name, time and date. _nap_data_converted calls
 * it with 0 and 0 to fill the first rows.
 */
public static String  _lvdownload_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
int _index = 0;
_filedata _cd = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.maximus.n.n _lib = null;
// The end is widened by one but clamped to the last index, e.g. rows 3 to 7 of 10 give 8; with an
// empty list the limit becomes -1 and the loop does not run.
_lastindex = (int) (anywheresoftware.b4a.keywords.Common.Min(_lastindex+1,mostCurrent._lvdownload._getsize()-1));
{
final int step6 = 1;
final int limit6 = _lastindex;
// The start is widened by one but not below 0, e.g. 3 becomes 2 and 0 stays 0.
_index = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_firstindex-1)) ;
for (;_index <= limit6 ;_index = _index + step6 ) {
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = mostCurrent._lvdownload._getpanel(_index);
// Fill only panels that have not been laid out yet
if (_p.getNumberOfViews()==0) { 
_cd = (_filedata)(mostCurrent._lvdownload._getvalue(_index));
// Loading the layout rebinds mostCurrent._imganhnho and _lbltieudenho to this panel's views, which
// is why the lines below use those fields.
_p.LoadLayout("frm_itempdf",mostCurrent.activityBA);
// Images are decoded sampled to about 200 dip square; a decode failure shows err.png from the
// assets instead.
if (_getfileext(_cd.tieude).equals("jpg") || _getfileext(_cd.tieude).equals("png") || _getfileext(_cd.tieude).equals("gif")) { 
try {
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(_fulllinkfolder_app,_cd.tieude,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_adjustimageview2(mostCurrent._imganhnho,_bmp);
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
mostCurrent._imganhnho.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"err.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))).getObject()));
 };
 };
// mp4 files get a thumbnail built from the full file path; any failure falls back to err.png in
// the same way.
if (_getfileext(_cd.tieude).equals("mp4")) { 
try {
_lib = new com.maximus.n.n();
_adjustimageview2(mostCurrent._imganhnho,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (java.lang.Object)(_lib.CreateVideoThumb(_fulllinkfolder_app+"/"+_cd.tieude)))));
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
mostCurrent._imganhnho.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"err.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))).getObject()));
 };
 };
// ngaythang holds milliseconds as text, parsed through a double; a non-numeric value throws
// NumberFormatException, which leaves this sub.
mostCurrent._lbltieudenho.setText(BA.ObjectToCharSequence(_cd.tieude+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(_cd.ngaythang)))+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_cd.ngaythang)))));
 };
 }
};
return "";
}
/**
 * Closes the drawer and compares the row value, which is the text given to _addtextitem, against
 * each entry; Rate app, More apps and Privacy Policy return early, and the app label and
 * Downloaded Files switch the bottom menu to tab 0 or 1.
 */
public static String  _lvmenu_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("66553601",BA.ObjectToString(_value),0);
mostCurrent._drawer._setleftopen(anywheresoftware.b4a.keywords.Common.False);
if (_value.equals((Object)("Rate app"))) { 
mostCurrent._tuphanlib._rateapp(mostCurrent.activityBA);
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
if (_value.equals((Object)("Remove ADS"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("66553610",_pro_link_app,0);
mostCurrent._tuphanlib._installproapp(mostCurrent.activityBA,_pro_link_app);
 };
if (_value.equals((Object)("More apps"))) { 
mostCurrent._tuphanlib._moreapps(mostCurrent.activityBA,"market://search?q=pub:Sample+Publisher");
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
if (_value.equals((Object)("Privacy Policy"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("https://sites.example/view/privacy-policy")));
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// The first drawer entry is labelled with the app's own label name, so it is compared against that
// label rather than a fixed string.
if (_value.equals((Object)(anywheresoftware.b4a.keywords.Common.Application.getLabelName()))) { 
try {
mostCurrent._menu_bottom1._setposition((int) (0));
_menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);};
 };
if (_value.equals((Object)("Downloaded Files"))) { 
try {
mostCurrent._menu_bottom1._setposition((int) (1));
_menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);};
 };
if (_value.equals((Object)("About"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("(c) Written By John Doe"+anywheresoftware.b4a.keywords.Common.CRLF+"Thank you for your using app"),BA.ObjectToCharSequence("Coder"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Position 0 shows the URL panel and position 1 shows the downloaded-files panel and reloads its
 * list; other positions change nothing, and any exception is recorded.
 */
public static String  _menu_bottom1_selected(int _position) throws Exception{
try {
if (_position==0) { 
mostCurrent._pnl_convert.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_filemanage.setVisible(anywheresoftware.b4a.keywords.Common.False);
_settieudedep(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf015))),anywheresoftware.b4a.keywords.Common.Application.getLabelName());
 };
if (_position==1) { 
_settieudedep(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf019))),BA.ObjectToString(" Downloaded Files"));
mostCurrent._pnl_convert.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_filemanage.setVisible(anywheresoftware.b4a.keywords.Common.True);
_nap_da_converted();
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
 };
return "";
}
/**
 * Starts the list reload and then calls ProgressDialogHide.
 */
public static String  _nap_da_converted() throws Exception{
_nap_data_converted();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Starts the list rebuild without waiting for it to finish.
 */
public static void  _nap_data_converted() throws Exception{
ResumableSub_nap_data_converted rsub = new ResumableSub_nap_data_converted(null);
rsub.resume(processBA, null);
}
/**
 * Shows a loading dialog, yields, reads the stored downloads through a new cls_converted_file,
 * yields again, then rebuilds _lvdownload with one empty panel per entry and fills the visible
 * rows. Any exception logs Loi and ends the sub.
 */
public static class ResumableSub_nap_data_converted extends BA.ResumableSub {
public ResumableSub_nap_data_converted(main parent) {
this.parent = parent;
}
main parent;
cls_converted_file _filetaive = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapday = null;
_filedata _cd = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading......"));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 15;
return;
case 15:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("66815748","nAP DANH SACH FILE CO SAN O DAY",0);
_filetaive = new cls_converted_file();
_filetaive._initialize(processBA);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 16;
return;
case 16:
this.state = 4;
parent.mostCurrent._lvdownload._clear();
parent.mostCurrent._lvdownload._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (true) break;

case 4:
this.state = 11;
// If the stored list was never initialized, no rows are added, but the list is still cleared and
// scrolled to the top.
if (_filetaive._list_file_downloaded.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
step11 = 1;
limit11 = (int) (_filetaive._list_file_downloaded.getSize()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
this.state = 10;
// The loop test works for either step sign; with step 1 it runs i from 0 to size-1, and for an
// empty list the limit is -1 so the body never runs.
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 9;
if (true) break;

case 18:
this.state = 17;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 9:
this.state = 18;
_mapday = new anywheresoftware.b4a.objects.collections.Map();
_mapday.Initialize();
// Each entry is a map; its ten key becomes the file name and its ngaygio key the time value in the
// row's _filedata.
_mapday.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_filetaive._list_file_downloaded.Get(_i)));
_cd = new _filedata();
_cd.Initialize();
_cd.tieude = BA.ObjectToString(_mapday.Get((Object)("ten")));
_cd.ngaythang = BA.ObjectToString(_mapday.Get((Object)("ngaygio")));
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(processBA,"");
_p.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Row height is the full activity width minus 4 dip plus 45 dip, e.g. 1080 px wide at density 3
// gives 1080 - 12 + 135 = 1203 px.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.mostCurrent._lvdownload._asview().getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
parent.mostCurrent._lvdownload._add(_p,(Object)(_cd));
 if (true) break;

case 10:
this.state = 11;
// The panels are empty at this point; this call loads layouts and thumbnails for the rows near the
// top.
_lvdownload_visiblerangechanged((int) (0),(int) (0));
 if (true) break;

case 11:
this.state = 14;
parent.mostCurrent._lvdownload._jumptoitem((int) (0));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("66815776","Loi",0);
 if (true) break;

case 14:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
} catch (Exception e) {
if (catchState == 0)
    throw e;
else {
    state = catchState;
processBA.setLastException(e);}
            }
        }
    }
}
/**
 * Starts the startup UI builder and returns its wrapper so activity create can wait on complete.
 */
public static Common.ResumableSubWrapper  _napgiatrivagiaodien() throws Exception{
ResumableSub_napGiaTrivaGiaoDien rsub = new ResumableSub_napGiaTrivaGiaoDien(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns ERROR when there is no internet; otherwise builds the drawer menu and the two-tab bottom
 * menu, sets up ads, waits for the update check, loads both tab layouts, shows the main panel and
 * requests storage permission before returning OK.
 */
public static class ResumableSub_napGiaTrivaGiaoDien extends BA.ResumableSub {
public ResumableSub_napGiaTrivaGiaoDien(main parent) {
this.parent = parent;
}
main parent;
int _berong = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _maptungitem = null;
char _icon = 0;
String _text = "";
anywheresoftware.b4a.objects.CSBuilder _cs1 = null;
int _chieucaoads = 0;
String _ok = "";
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Without a connection nothing is built and ERROR is returned, which makes activity create show
// its connection message.
if (!parent.mostCurrent._tuphanlib._checkinternet(parent.mostCurrent.activityBA)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;}
 if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._listmenutrai.Initialize();
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88a)),anywheresoftware.b4a.keywords.Common.Application.getLabelName());
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe2c4)),BA.ObjectToString("Downloaded Files"));
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe839)),BA.ObjectToString("Rate app"));
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c3)),BA.ObjectToString("More apps"));
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c3)),BA.ObjectToString("Privacy Policy"));
_taomenutrai(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe55a)),BA.ObjectToString("About"));
_berong = (int) (0);
if (true) break;

case 5:
this.state = 10;
// The drawer width depends on the approximate screen size in inches: above 6.5 it is 400 dip,
// otherwise 250 dip, e.g. 750 px versus 1200 px at density 3.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_berong = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
 if (true) break;

case 9:
this.state = 10;
_berong = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250));
 if (true) break;

case 10:
this.state = 11;
// The drawer is attached to this activity with event prefix drawer and the chosen width; the Main
// and left layouts then load into its centre and left panels.
parent.mostCurrent._drawer._initialize(mostCurrent.activityBA,main.getObject(),"drawer",(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.mostCurrent._activity.getObject()))),_berong);
parent.mostCurrent._drawer._getcenterpanel().LoadLayout("Main",mostCurrent.activityBA);
// The centre panel stays hidden until state 30 has loaded the tab layouts.
parent.mostCurrent._drawer._getcenterpanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._drawer._getleftpanel().LoadLayout("left",mostCurrent.activityBA);
parent.mostCurrent._drawer._getleftpanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent.mostCurrent._lvmenu._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
if (true) break;

case 11:
this.state = 14;
this.step23 = 1;
this.limit23 = (int) (parent.mostCurrent._listmenutrai.getSize()-1);
_i = (int) (0);
this.state = 27;
if (true) break;

case 27:
this.state = 14;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 13;
if (true) break;

case 28:
this.state = 27;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 13:
this.state = 28;
_maptungitem = new anywheresoftware.b4a.objects.collections.Map();
_maptungitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent.mostCurrent._listmenutrai.Get(_i)));
_icon = '\0';
_text = "";
_icon = BA.ObjectToChar(_maptungitem.Get((Object)("icon")));
_text = BA.ObjectToString(_maptungitem.Get((Object)("text")));
_cs1 = new anywheresoftware.b4a.objects.CSBuilder();
// Each row shows its icon in the Material Icons font followed by the text in the default font; the
// row's value is the plain text that _lvmenu_itemclick compares.
parent.mostCurrent._lvmenu._addtextitem(_cs1.Initialize().Alignment(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_LEFT")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS()).Color(anywheresoftware.b4a.keywords.Common.Colors.White).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence("  ")).Append(BA.ObjectToCharSequence(_icon)).VerticalAlign(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT).Append(BA.ObjectToCharSequence("  "+_text)).PopAll().getObject(),_text);
 if (true) break;

case 14:
this.state = 15;
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
if (true) break;

case 15:
this.state = 20;
// The same two icons are added either way; only the font size differs, 25 above 6.5 inches and 23
// otherwise.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
parent.mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88a))),parent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),(float) (25)));
parent.mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe2c4))),parent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),(float) (25)));
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88a))),parent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),(float) (23)));
parent.mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe2c4))),parent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS(),(float) (23)));
 if (true) break;

case 20:
this.state = 21;
// Yields once to the message loop before resizing the drawer to the full activity size.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 29;
return;
case 29:
this.state = 21;
parent.mostCurrent._drawer._resize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_chieucaoads = (int) (0);
if (true) break;

case 21:
this.state = 26;
// Both branches give a banner height of 50 dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6.5) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_chieucaoads = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 if (true) break;

case 25:
this.state = 26;
_chieucaoads = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 if (true) break;

case 26:
this.state = -1;
// Ads are initialized with the non-test unit IDs before the banner is added and loaded.
_khoitaoads(anywheresoftware.b4a.keywords.Common.False);
// Banner sits right below the menu icon, full width
parent.mostCurrent._drawer._getcenterpanel().AddView(parent.mostCurrent._adview1.getObject(),(int) (0),(int) (parent.mostCurrent._imgmenuchinh.getTop()+parent.mostCurrent._imgmenuchinh.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_chieucaoads);
_loadbannerad();
// Waits for the update check before loading the tabs; the update path can finish the activity at
// that point.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _get_api());
this.state = 30;
return;
case 30:
this.state = -1;
_ok = BA.ObjectToString(result[0]);
// The URL tab layout loads into _pnl_convert and starts visible, the file list layout into
// _pnl_filemanage and starts hidden, matching bottom menu position 0.
parent.mostCurrent._pnl_convert.LoadLayout("frm_lv_loaichuyendoi",mostCurrent.activityBA);
parent.mostCurrent._pnl_convert.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._pnl_filemanage.LoadLayout("frm_convetered",mostCurrent.activityBA);
parent.mostCurrent._pnl_filemanage.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._drawer._getcenterpanel().setVisible(anywheresoftware.b4a.keywords.Common.True);
_settieudedep(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf015))),anywheresoftware.b4a.keywords.Common.Application.getLabelName());
anywheresoftware.b4a.keywords.Common.LogImpl("66029432","Da nap xong giao dien",0);
// The answer arrives through onRequestPermissionsResult and _activity_permissionresult, which is
// what sets _fulllinkfolder_app.
parent._rp.CheckAndRequest(processBA,parent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;}
 if (true) break;

            }
        }
    }
}
/**
 * Process-wide defaults, run once per process through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_folderapp = "Pinterest-Downloader";
_fulllinkfolder_app = "";
// Starting in main mode keeps activity create from running _thuchienresume on a plain launch.
_chedo = "main";
_current_url = "";
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_baihientai = new class_pin_post();
return "";
}
/**
 * Runs mv through the shell and returns true when the exit code is 0; the paths are joined with
 * single spaces, so a path containing a space splits into extra arguments.
 */
public static boolean  _renamefile(String _from,String _to) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _output = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sberror = null;
_output = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sberror = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_output.Initialize();
_sberror.Initialize();
if (true) return anywheresoftware.b4a.phone.Phone.Shell("mv "+_from+" "+_to,(String[])(anywheresoftware.b4a.keywords.Common.Null),_output.getObject(),_sberror.getObject())==0;
return false;
}
public static String  _settexturl(String _url) throws Exception{
return "";
}
/**
 * Sets the title label to the Font Awesome typeface and shows the icon character, a space and the
 * title text.
 */
public static String  _settieudedep(String _icon,String _tieude) throws Exception{
mostCurrent._lbltieudechinh.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
mostCurrent._lbltieudechinh.setText(BA.ObjectToCharSequence(_icon+" "+_tieude));
return "";
}
/**
 * Saves on or off, writes the settings out, then pushes the new value to the clipboard checker
 * flag.
 */
public static String  _switch1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"clipboard","on");
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"clipboard","off");
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_chuyen_gia_tri_sang_service();
return "";
}
/**
 * Appends a map with icon and text keys to the drawer list; the order of calls is the order of the
 * menu rows.
 */
public static String  _taomenutrai(char _icon,String _text) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("icon"),(Object)(_icon));
_map1.Put((Object)("text"),(Object)(_text));
mostCurrent._listmenutrai.Add((Object)(_map1.getObject()));
return "";
}
/**
 * Starts the resume handling for the current _chedo mode.
 */
public static void  _thuchienresume() throws Exception{
ResumableSub_thuchienresume rsub = new ResumableSub_thuchienresume(null);
rsub.resume(processBA, null);
}
/**
 * Logs the mode and acts on it: chuyenthanhcong only yields, intent copies _current_url into the
 * URL box and shows a ready toast, and clipboard does the same and then re-reads the clipboard
 * setting into the checker flag. _chedo is not changed here, so each resume repeats the action for
 * the same mode.
 */
public static class ResumableSub_thuchienresume extends BA.ResumableSub {
public ResumableSub_thuchienresume(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 34;
this.catchState = 33;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("66684674","Che do hien tai "+parent._chedo,0);
if (true) break;

case 4:
this.state = 7;
// The mode checks are independent ifs in sequence, so exactly one of them can match a given value.
if (parent._chedo.equals("chuyenthanhcong")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 35;
return;
case 35:
this.state = 7;
 if (true) break;

case 7:
this.state = 16;
if (parent._chedo.equals("intent")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// A failure while filling the URL box is caught by state 14, which still shows the toast; failures
// elsewhere go to state 33 and end the sub.
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 36;
return;
case 36:
this.state = 15;
parent.mostCurrent._txt_manual_url_pin.setText(parent._current_url);
 if (true) break;

case 14:
this.state = 15;
this.catchState = 33;
 if (true) break;

case 15:
this.state = 16;
this.catchState = 33;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 37;
return;
case 37:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("66684686","Click download luon",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to download....! Click DOWNLOAD to continue"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 16:
this.state = 31;
// Clipboard mode also re-applies the saved setting, with the same empty-means-on rule as
// _chuyen_gia_tri_sang_service.
if (parent._chedo.equals("clipboard")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 38;
return;
case 38:
this.state = 24;
parent.mostCurrent._txt_manual_url_pin.setText(parent._current_url);
 if (true) break;

case 23:
this.state = 24;
this.catchState = 33;
 if (true) break;

case 24:
this.state = 25;
this.catchState = 33;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 39;
return;
case 39:
this.state = 25;
 if (true) break;

case 25:
this.state = 30;
// "on", or an empty value (never saved), enables the checker, as in _chuyen_gia_tri_sang_service.
if (parent.mostCurrent._statemanager._getsetting(parent.mostCurrent.activityBA,"clipboard").equals("on") || parent.mostCurrent._statemanager._getsetting(parent.mostCurrent.activityBA,"clipboard").equals("")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
parent.mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 29:
this.state = 30;
parent.mostCurrent._clipboard_checker._enable = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("66684702","Click download luon",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to download....! Click DOWNLOAD to continue"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
this.catchState = 0;
 if (true) break;

case 34:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
} catch (Exception e) {
if (catchState == 0)
    throw e;
else {
    state = catchState;
processBA.setLastException(e);}
            }
        }
    }
}
/**
 * One row of the downloaded list, stored as the row value in _lvdownload and read back by the list
 * and file action code.
 */
public static class _filedata{
public boolean IsInitialized;
/**
 * File name relative to _fulllinkfolder_app; the extension helpers above derive the type from it.
 */
public String tieude;
public String dinhdang;
/**
 * Time in milliseconds kept as text; the list parses it with Double.parseDouble before formatting.
 */
public String ngaythang;
/**
 * Sets the flag and makes every string field empty rather than null.
 */
public void Initialize() {
IsInitialized = true;
tieude = "";
dinhdang = "";
ngaythang = "";
}
@Override
 public String toString() {
  // Delegates to BA.TypeToString to build the text form of the record.
  return BA.TypeToString(this, false);
}}
}
