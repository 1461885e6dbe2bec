/*
 * Runs the app's main screen on the Android activity lifecycle and forwards each lifecycle, key,
 * menu and permission callback into the BA event system as named events such as activity_create,
 * activity_resume and activity_keypress. Startup waits for the first layout pass and initializes
 * process and activity globals. Activity_Create then loads a loading layout and awaits
 * _napgiatrivagiaodien, which builds the drawer menu, bottom tabs, banner ad, remote config check
 * and conversion-type list. The bottom menu swaps two panels: one lists conversion types, the
 * other lazily renders saved files with view, rename, share and delete actions. Statics such as
 * _chedo, _current_url and _baihientai are shared with other modules, while mostCurrent points at
 * the live instance and is cleared on pause.
 */
package com.sytatix.pdfconverter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SwitchWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

import com.maximus.id.id;
import com.maximus.n.n;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One instance is meant to be live at a time: mostCurrent tracks it, and onCreate finishes any
 * instance still held in previousOne.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause; the static handlers below reach their
     * views through it, so they expect an instance between resume and pause.
     */
    public static main mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a nonzero width; reset to false in each onCreate so
     * every new instance waits again.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised in this process; passed to
     * Activity_Create as its first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the modules' process globals are set once per process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide event context, built by the first onCreate and reused by later instances, while
     * activityBA is rebuilt for each instance.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a new onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not asked yet, so the
     * lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public Common __c = null;
    /**
     * Mode checked on resume: 'intent' and 'clipboard' copy _current_url into the URL box; the
     * process globals start it at 'main'.
     */
    public static String _chedo = "";
    /**
     * URL handed over together with the mode above and shown in _txt_manual_url_pin on resume.
     */
    public static String _current_url = "";
    public static CountingStreams.CountingInput _cs = null;
    public static boolean _quayvetuchuyendoi = false;
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Server base address; starts at the default from _process_globals and is replaced by the
     * first line of the remote config when that line is not blank.
     */
    public static String _maychu = "";
    /**
     * The post handled by the download button; being static, its fields stay set after the click
     * sub ends.
     */
    public static class_pin_post _baihientai = null;
    public bottomenu _menu_bottom1 = null;
    /**
     * Left drawer entries, each a map with 'icon' and 'text', filled by _taomenutrai before the
     * loop that turns them into _lvmenu rows.
     */
    public List _listmenutrai = null;
    public doubletaptoclose _d = null;
    public b4xdrawer _drawer = null;
    public customlistview _lvmenu = null;
    public customlistview _lvdownload = null;
    public ImageViewWrapper _imganhnho = null;
    public LabelWrapper _lbltieudenho = null;
    public LabelWrapper _lbltrongsuot = null;
    public AdViewWrapper.InterstitialAdWrapper _iad = null;
    public AdViewWrapper _adview1 = null;
    public ImageViewWrapper _imgmenuchinh = null;
    public LabelWrapper _lbltieudechinh = null;
    public PanelWrapper _pnl_filemanage = null;
    public PanelWrapper _pnl_convert = null;
    public customlistview _lv_loaichuyendoi = null;
    public ImageViewWrapper _img_anhloaichuyendoi = null;
    public LabelWrapper _lbl_title_loai_chuyendoi = null;
    public LabelWrapper _lbl_file_support = null;
    public SwitchWrapper _switch1 = null;
    public FloatLabeledEditTextWrapper _txt_manual_url_pin = null;
    public PanelWrapper _pnl_show_download = null;
    public ButtonWrapper _cmd_download_now = null;
    public ButtonWrapper _cmd_open_app = null;
    public act_selectfile _act_selectfile = null;
    public service_convert _service_convert = null;
    public downloadservice _downloadservice = null;
    public httputils2service_download _httputils2service_download = null;
    public httputils2service_uploaddata _httputils2service_uploaddata = null;
    public uploadservice _uploadservice = null;
    public starter _starter = null;
    public clipboard_checker _clipboard_checker = null;
    public tuphanlib _tuphanlib = null;
    public statemanager _statemanager = null;
    public activity_temp _activity_temp = null;
    public act_downloaditemimage _act_downloaditemimage = null;
    public act_downloaditemgif _act_downloaditemgif = null;
    public act_downloaditemvideo _act_downloaditemvideo = null;
    public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
    public httputils2service _httputils2service = null;

    /**
     * Passed as the event target when the http job and the drawer are initialized, so their events
     * come back to this class.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds the process context; the device scale is
        // set with it so dip conversions use this screen's density.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Kept in the paused state until afterFirstLayout clears it after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // FEATURE_NO_TITLE has to be requested before setContentView below; Android rejects
            // the request once content is set.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The old activity context is dropped here and replaced only in afterFirstLayout, so
        // nothing reaches a previous instance's view tree in between.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the layout wait starts over for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when the starter helper returns true is the layout poll scheduled from here, 5 ms
        // later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
     * the measured size and runs afterFirstLayout once, guarded by the static flag. It stops early
     * if a run already finished or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copying the measured pixels into the params keeps the root layout at these
            // dimensions from here on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Second half of creation, run once the layout has a size: builds the per-instance BA and
     * ActivityWrapper, runs process globals then activity globals, raises activity_create with
     * isFirst, then clears the paused state and raises activity_resume.
     */
    private void afterFirstLayout() {
        // A stale instance, replaced by a newer onCreate while its poll was pending, stops here.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell runtime mode are the extra SHELL and CREATE events raised and the activity
        // wrapper rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals so the static defaults exist when
        // activity_create and its waits read them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Re-checked because code run from activity_create can make another instance current; this
        // one then skips resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called by reflection;
        // onCreateOptionsMenu then runs again and picks up the items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection lets this run where no action bar exists, in which case the
            // exception is just printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no collected items makes Android show no menu.
        if (menuItems == null)
            return false;
        // Each collected item becomes one Android menu entry, with its icon when a drawable was
        // set.
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar move to
                        // the action bar when space allows.
                        m.invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul to match sub lookup, so an item named
            // 'mnuSave' raises 'mnusave_click'.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; it is consumed after raising the event,
        // other ids go to the default handler.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returns true unconditionally so the menu is shown; the hook can only adjust it first.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when the sub exists, carrying the new focus state.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is raised on a later pass of the message queue and reported
            // as consumed right away, so the default back action does not run here; runDirectly
            // later decides whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys are raised synchronously; when the sub returns false the default
                // handling continues below.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raises activity_keypress for one key code, either from the handler queue through run or
     * inline through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true both count as consumed; only an explicit false lets back
            // finish the activity. _activity_keypress returns true for back, so this screen's own
            // handler does not reach finish.
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as key presses: a null or true result consumes the key-up.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent for code that reads it after this call.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing to pause if create never reached afterFirstLayout.
        if (_activity == null)
            return;
        // An instance that is no longer current was already replaced and must not raise pause on
        // behalf of the new one.
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before pause is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing: true when the activity is going away, false for a background
        // pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // After this, mostCurrent stays null until the next onResume or onCreate sets it.
        mostCurrent = null;
        // Only a non-finishing instance is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so a destroyed instance is not looked up again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which will be resumed later)
            // Resume is raised from the handler queue rather than inline, and only if this
            // instance is still current when the message runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly so a queued resume does not keep a destroyed instance alive, and
     * raises activity_resume only if that same instance is still mostCurrent.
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
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to processBA before the hook; the hook receives only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the 'globals' event, which runs _globals and fills this instance's view and helper
     * fields.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Runs the modules' _process_globals in a fixed order, once per process; a failure is rethrown
     * unchecked, and since the flag is already set a second call does not retry.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                act_selectfile._process_globals();
                service_convert._process_globals();
                downloadservice._process_globals();
                httputils2service_download._process_globals();
                httputils2service_uploaddata._process_globals();
                uploadservice._process_globals();
                starter._process_globals();
                clipboard_checker._process_globals();
                tuphanlib._process_globals();
                statemanager._process_globals();
                activity_temp._process_globals();
                act_downloaditemimage._process_globals();
                act_downloaditemgif._process_globals();
                act_downloaditemvideo._process_globals();
                chuyendoi_m3u8._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event, with a flag that
        // is true when its grant code is 0, which is PackageManager.PERMISSION_GRANTED; both
        // arrays are read at the same index.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * True when any of the six listed activity classes has a non-null mostCurrent, as main has
     * between resume and pause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (act_selectfile.mostCurrent != null);
        vis = vis | (activity_temp.mostCurrent != null);
        vis = vis | (act_downloaditemimage.mostCurrent != null);
        vis = vis | (act_downloaditemgif.mostCurrent != null);
        vis = vis | (act_downloaditemvideo.mostCurrent != null);
        return vis;
    }

    /**
     * Wraps the create steps in a resumable state machine and runs it until its first wait; resume
     * is called again when the awaited result arrives.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * State 0 sets up the back handler, black background and loading layout and waits for
     * _napgiatrivagiaodien; state 7 stores its result; state 1 picks 3 for 'ERROR', which shows
     * the connection message, or 5, which only logs; states 6 and -1 end the sub.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        main parent;
        boolean _firsttime;
        String _kq = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // _d was created by _globals, which afterFirstLayout raises before
                        // activity_create, so it exists here.
                        mostCurrent._d._initialize(processBA, "Press Back again to exit");
                        mostCurrent._activity.setColor(Colors.Black);
                        mostCurrent._activity.LoadLayout("frm_loading", mostCurrent.activityBA);
                        // Returning here suspends the sub; WaitFor resumes it in state 7 with the
                        // awaited sub's return value in result[0].
                        Common.WaitFor("complete", processBA, this, _napgiatrivagiaodien());
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _kq = (String) result[0];
                        break;
                    case 1:
                        this.state = 6;
                        // Only the exact string 'ERROR', which _napgiatrivagiaodien returns when
                        // there is no connection, shows the message.
                        if (_kq.equals("ERROR")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        Common.Msgbox(BA.ObjectToCharSequence("App need use Internet to use! Please connect to Internet!"), BA.ObjectToCharSequence("Connect to Internet!"), mostCurrent.activityBA);
                        break;
                    case 5:
                        this.state = 6;
                        Common.LogImpl("61245194", "Da nap thanh cong", 0);
                        break;
                    case 6:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body; the 'complete' results are received by the resumable subs that wait on them.
     */
    public static void _complete(String _result) throws Exception {
    }

    /**
     * Back is consumed here and handed to _d, initialized in Activity_Create with the press-again
     * text; every other key returns false so the system handles it.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._d._taptoclose();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Runs the resume steps as a resumable sub, which returns to the caller at its first Sleep.
     */
    public static void _activity_resume() throws Exception {
        ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
        rsub.resume(processBA, null);
    }

    /**
     * For mode 'intent' (states 3 to 26) or 'clipboard' (states 12 to 24) the sub copies
     * _current_url into the URL box inside a protected step whose catch state only continues,
     * sleeps one message-queue pass, then shows a toast. The clipboard path also sets
     * clipboard_checker._enable from the saved 'clipboard' setting. Any other mode ends at state
     * 25 with no effect.
     */
    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        public ResumableSub_Activity_Resume(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            Common.LogImpl("61310723", "Che do hien tai " + _chedo, 0);
                            break;
                        case 1:
                            this.state = 10;
                            if (_chedo.equals("intent")) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 9;
                            // catchState 8 routes an exception from state 6, where the text is
                            // set, to state 8, which simply continues.
                            this.catchState = 8;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 9;
                            this.catchState = 8;
                            mostCurrent._txt_manual_url_pin.setText(_current_url);
                            break;
                        case 8:
                            this.state = 9;
                            this.catchState = 0;
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            // Sleep(0) suspends until the next pass of the message queue; the sub
                            // continues at state 26.
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            this.state = 26;
                            return;
                        case 26:
                            this.state = 10;
                            Common.LogImpl("61310731", "Click download luon", 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to download....!"), false);
                            break;
                        case 10:
                            this.state = 25;
                            if (_chedo.equals("clipboard")) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            this.state = 13;
                            break;
                        case 13:
                            this.state = 18;
                            this.catchState = 17;
                            this.state = 15;
                            break;
                        case 15:
                            this.state = 18;
                            this.catchState = 17;
                            mostCurrent._txt_manual_url_pin.setText(_current_url);
                            break;
                        case 17:
                            this.state = 18;
                            this.catchState = 0;
                            break;
                        case 18:
                            this.state = 19;
                            this.catchState = 0;
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            this.state = 27;
                            return;
                        case 27:
                            this.state = 19;
                            break;
                        case 19:
                            this.state = 24;
                            // An empty value means the setting was never saved, which counts as
                            // on.
                            if (statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("on") || statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("")) {
                                this.state = 21;
                            } else {
                                this.state = 23;
                            }
                            break;
                        case 21:
                            this.state = 24;
                            clipboard_checker._enable = true;
                            break;
                        case 23:
                            this.state = 24;
                            clipboard_checker._enable = false;
                            break;
                        case 24:
                            this.state = 25;
                            Common.LogImpl("61310746", "Click download luon", 0);
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Ready to download....!"), false);
                            break;
                        case 25:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // An exception outside a protected range (catchState 0) propagates; inside one
                    // the sub jumps to the catch state and records the exception for
                    // LastException.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Fits a bitmap inside an image view without distortion by shrinking one side of the view and
     * shifting it to stay centered, then shows the bitmap filling the new bounds. Example: a
     * 400x200 bitmap in a 200x200 view has ratio 2 against 1, so the height becomes 200/400*200 =
     * 100 and the top moves down by (200-100)/2 = 50. The view itself is resized, so later calls
     * start from the reduced size.
     */
    public static String _adjustimageview2(ImageViewWrapper _img, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        double _bmpratio = 0;
        double _imgratio = 0;
        _img.setVisible(true);
        // Each ratio divides as double, so no integer truncation happens before the comparison.
        _bmpratio = (double) (_bmp.getWidth() / (double) _bmp.getHeight());
        _imgratio = (double) (_img.getWidth() / (double) _img.getHeight());
        if (_bmpratio > _imgratio) {
            // wider than the view: fit the width and center vertically
            int _newheight = (int) (_bmp.getHeight() / (double) _bmp.getWidth() * _img.getWidth());
            int _heightoffset = (int) ((_img.getHeight() - _newheight) / 2d);
            _img.setHeight(_newheight);
            _img.setTop(_img.getTop() + _heightoffset);
        } else {
            // taller than the view: fit the height and center horizontally
            int _newwidth = (int) (_bmp.getWidth() / (double) _bmp.getHeight() * _img.getHeight());
            int _widthoffset = (int) ((_img.getWidth() - _newwidth) / 2d);
            _img.setWidth(_newwidth);
            _img.setLeft(_img.getLeft() + _widthoffset);
        }
        // FILL stretches the bitmap over the view, which now has the bitmap's aspect ratio.
        _img.setGravity(Gravity.FILL);
        _img.setBitmap(_bmp.getObject());
        return "";
    }

    /**
     * Syncs _switch1 and clipboard_checker._enable with the saved 'clipboard' setting; 'on' or an
     * empty value enables both, anything else disables both. Called at the end of startup and
     * after the switch changes.
     */
    public static String _chuyen_gia_tri_sang_service() throws Exception {
        if (!statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("on")
                && !statemanager._getsetting(mostCurrent.activityBA, "clipboard").equals("")) {
            mostCurrent._switch1.setChecked(false);
            clipboard_checker._enable = false;
            return "";
        }
        clipboard_checker._enable = true;
        mostCurrent._switch1.setChecked(true);
        return "";
    }

    /**
     * Switches to the file list tab: the handler runs first to show the panel and reload it, then
     * the bottom menu position is moved to match. Failures are only recorded in LastException.
     */
    public static String _chuyenvedanhsachdachuyen() throws Exception {
        try {
            _menu_bottom1_selected(1);
            mostCurrent._menu_bottom1._setposition(1);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _cmd_download_now_click() throws Exception {
        ResumableSub_cmd_download_now_Click rsub = new ResumableSub_cmd_download_now_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Validates the URL, shows a progress dialog, waits for _baihientai._laylinkthat, and unless
     * _diachithat is 'ERROR/' waits for _thuchien and opens the activity matching _typemedia. The
     * type checks run in sequence (video log, image, gif, video, video-youtu), so only the one
     * equal to _typemedia starts an activity. An invalid URL only shows a toast.
     */
    public static class ResumableSub_cmd_download_now_Click extends BA.ResumableSub {
        public ResumableSub_cmd_download_now_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        String _result2 = "";
        String _result3 = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 26;
                        if (tuphanlib._check_pin_url(mostCurrent.activityBA, mostCurrent._txt_manual_url_pin.getText())) {
                            this.state = 3;
                        } else {
                            this.state = 25;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Getting link to download...."));
                        // The same post object is reused across clicks and re-initialized with the
                        // current text.
                        _baihientai._initialize(processBA, mostCurrent._txt_manual_url_pin.getText());
                        Common.WaitFor("complete", processBA, this, _baihientai._laylinkthat());
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 4;
                        _result2 = (String) result[0];
                        break;
                    case 4:
                        this.state = 23;
                        // When _diachithat equals 'ERROR/' all later steps are skipped and the sub
                        // ends.
                        if (!_baihientai._diachithat.equals("ERROR/")) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        Common.WaitFor("complete", processBA, this, _baihientai._thuchien());
                        this.state = 28;
                        return;
                    case 28:
                        this.state = 7;
                        _result3 = (String) result[0];
                        Common.LogImpl("62293771", _result3, 0);
                        Common.LogImpl("62293773", _baihientai._typemedia, Colors.Red);
                        Common.LogImpl("62293774", _baihientai._idpost, Colors.Green);
                        Common.LogImpl("62293775", _baihientai._anh_goc, Colors.Blue);
                        break;
                    case 7:
                        this.state = 10;
                        if (_baihientai._typemedia.equals("video")) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        Common.LogImpl("62293777", BA.ObjectToString(_baihientai._danhsach_video_native), 0);
                        break;
                    case 10:
                        this.state = 13;
                        if (_baihientai._typemedia.equals("image")) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.StartActivity(processBA, act_downloaditemimage.getObject());
                        break;
                    case 13:
                        this.state = 16;
                        if (_baihientai._typemedia.equals("gif")) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 16;
                        Common.StartActivity(processBA, act_downloaditemgif.getObject());
                        break;
                    case 16:
                        this.state = 19;
                        if (_baihientai._typemedia.equals("video")) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 19;
                        Common.StartActivity(processBA, act_downloaditemvideo.getObject());
                        break;
                    case 19:
                        this.state = 22;
                        if (_baihientai._typemedia.equals("video-youtu")) {
                            this.state = 21;
                        }
                        break;
                    case 21:
                        this.state = 22;
                        Common.Msgbox(BA.ObjectToCharSequence("Because Google's law, app cannot download video from YouTube, it only can download image!"), BA.ObjectToCharSequence("Video YouTube not supported"), mostCurrent.activityBA);
                        // _typemedia is rewritten to 'image' before the image activity starts, so
                        // later reads of it see 'image'.
                        _baihientai._typemedia = "image";
                        Common.StartActivity(processBA, act_downloaditemimage.getObject());
                        break;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 26;
                        break;
                    case 25:
                        this.state = 26;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please check your Pinterest url ???"), false);
                        break;
                    case 26:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opens the installed app for the hard-coded package; when no launch intent can be obtained,
     * the exception path shows a toast and opens the store page for that package. Returns an empty
     * string on success and the string 'true' after the fallback.
     */
    public static String _cmd_open_app_click() throws Exception {
        IntentWrapper _i = null;
        try {
            _i = new PackageManagerWrapper().GetApplicationIntent("com.pinterest");
            Common.StartActivity(processBA, _i.getObject());
            return "";
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("You need install official Pinterest app to use app"), true);
            _i = new IntentWrapper();
            _i.Initialize(_i.ACTION_VIEW, "market://details?id=com.pinterest");
            Common.StartActivity(processBA, _i.getObject());
            return BA.ObjectToString(true);
        }
    }

    /**
     * Starts the remote config check and returns its wrapper at once so callers can WaitFor
     * 'complete'; the value is 'OK', or true when the sub opened a link and finished this
     * activity.
     */
    public static Common.ResumableSubWrapper _get_api() throws Exception {
        ResumableSub_get_api rsub = new ResumableSub_get_api(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Downloads a text file with httpjob, waits for 'jobdone', and when the job succeeded reads
     * numbered lines of the body. A failed download skips to state 24, which releases the job and
     * returns 'OK'. States 15 and 21 open a link, finish this activity and return true; otherwise
     * the sub returns 'OK'.
     */
    public static class ResumableSub_get_api extends BA.ResumableSub {
        public ResumableSub_get_api(main parent) {
            this.parent = parent;
        }

        main parent;
        httpjob _j = null;
        IntentWrapper _market = null;
        String _uri = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            _j = new httpjob();
                            _j._initialize(processBA, "", main.getObject());
                            _j._download("https://updates.example/update-fullpdf.txt");
                            // The job is passed so its jobdone event resumes this sub at state 25
                            // with the job in result[0].
                            Common.WaitFor("jobdone", processBA, this, _j);
                            this.state = 25;
                            return;
                        case 25:
                            this.state = 1;
                            _j = (httpjob) result[0];
                            break;
                        case 1:
                            this.state = 24;
                            if (_j._success) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 13;
                            this.catchState = 12;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 7;
                            this.catchState = 12;
                            break;
                        case 7:
                            // line 0: server address
                            this.state = 10;
                            if (!Regex.Split("\n", _j._getstring())[0].trim().equals("")) {
                                this.state = 9;
                            }
                            break;
                        case 9:
                            this.state = 10;
                            _maychu = Regex.Split("\n", _j._getstring())[0].trim();
                            Common.LogImpl("6458762", "Api may chu moii la " + _maychu, 0);
                            break;
                        case 10:
                            this.state = 13;
                            break;
                        case 12:
                            this.state = 13;
                            this.catchState = 0;
                            break;
                        case 13:
                            // line 1: update flag, line 2: update link, line 3: update message
                            this.state = 16;
                            // From here catchState is 0, so a body with fewer lines than the
                            // indexes read below throws out of the sub.
                            this.catchState = 0;
                            if (Regex.Split("\n", _j._getstring())[1].equals("1")) {
                                this.state = 15;
                            }
                            break;
                        case 15:
                            this.state = 16;
                            Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[3]), BA.ObjectToCharSequence("Update new version"), mostCurrent.activityBA);
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Regex.Split("\n", _j._getstring())[2];
                            _market.Initialize(_market.ACTION_VIEW, _uri);
                            Common.StartActivity(processBA, _market.getObject());
                            mostCurrent._activity.Finish();
                            _j._release();
                            // The waiting _napgiatrivagiaodien receives this as 'true' in its
                            // state 30 and carries on loading layouts.
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        case 16:
                            // line 4: promotion flag, line 5: promotion message, line 6: promotion link
                            this.state = 23;
                            if (Regex.Split("\n", _j._getstring())[4].equals("1")) {
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 19;
                            break;
                        case 19:
                            this.state = 22;
                            if (Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[5]), BA.ObjectToCharSequence("New Interesred Apps"), "OK", "Cancel", "", (Bitmap) Common.Null, mostCurrent.activityBA) == DialogResponse.POSITIVE) {
                                this.state = 21;
                            }
                            break;
                        case 21:
                            this.state = 22;
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = Regex.Split("\n", _j._getstring())[6];
                            _market.Initialize(_market.ACTION_VIEW, _uri);
                            Common.StartActivity(processBA, _market.getObject());
                            mostCurrent._activity.Finish();
                            _j._release();
                            Common.ReturnFromResumableSub(this, true);
                            return;
                        case 22:
                            this.state = 23;
                            break;
                        case 23:
                            this.state = 24;
                            break;
                        case 24:
                            this.state = -1;
                            _j._release();
                            Common.ReturnFromResumableSub(this, "OK");
                            return;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Has no body; _get_api receives the finished job through WaitFor.
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Strips the folder and the last extension: 'dir/my.photo.jpg' gives 'my.photo'. Expects a dot
     * in the file name, since lastIndexOf returns -1 otherwise.
     */
    public static String _getbasename(String _path) throws Exception {
        String _name = _getfilename(_path);
        return _name.substring(0, _name.lastIndexOf("."));
    }

    /**
     * Text after the last dot: 'clip.mp4' gives 'mp4'; with no dot, -1 + 1 = 0 returns the whole
     * path. The comparisons that use it are case-sensitive, so 'JPG' matches none of them.
     */
    public static String _getfileext(String _path) throws Exception {
        return _path.substring(_path.lastIndexOf(".") + 1);
    }

    /**
     * Text after the last slash, or the whole path when it has none.
     */
    public static String _getfilename(String _path) throws Exception {
        return _path.substring(_path.lastIndexOf("/") + 1);
    }

    /**
     * Runs per activity instance through the 'globals' event and replaces each view and helper
     * field with a fresh wrapper; layouts loaded later bind their named views to these fields.
     */
    public static String _globals() throws Exception {
        mostCurrent._menu_bottom1 = new bottomenu();
        mostCurrent._listmenutrai = new List();
        mostCurrent._d = new doubletaptoclose();
        mostCurrent._drawer = new b4xdrawer();
        mostCurrent._lvmenu = new customlistview();
        mostCurrent._lvdownload = new customlistview();
        mostCurrent._imganhnho = new ImageViewWrapper();
        mostCurrent._lbltieudenho = new LabelWrapper();
        mostCurrent._lbltrongsuot = new LabelWrapper();
        mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._adview1 = new AdViewWrapper();
        mostCurrent._imgmenuchinh = new ImageViewWrapper();
        mostCurrent._lbltieudechinh = new LabelWrapper();
        mostCurrent._pnl_filemanage = new PanelWrapper();
        mostCurrent._pnl_convert = new PanelWrapper();
        mostCurrent._lv_loaichuyendoi = new customlistview();
        mostCurrent._img_anhloaichuyendoi = new ImageViewWrapper();
        mostCurrent._lbl_title_loai_chuyendoi = new LabelWrapper();
        mostCurrent._lbl_file_support = new LabelWrapper();
        mostCurrent._switch1 = new SwitchWrapper();
        mostCurrent._txt_manual_url_pin = new FloatLabeledEditTextWrapper();
        mostCurrent._pnl_show_download = new PanelWrapper();
        mostCurrent._cmd_download_now = new ButtonWrapper();
        mostCurrent._cmd_open_app = new ButtonWrapper();
        return "";
    }

    /**
     * Shows the full-screen ad only when one is loaded, then starts loading the next; nothing
     * happens when none is ready.
     */
    public static String _hienquangcaotoanmanhinh() throws Exception {
        if (mostCurrent._iad.getReady()) {
            mostCurrent._iad.Show();
            mostCurrent._iad.LoadAd();
        }
        return "";
    }

    /**
     * Raised through the 'iad' event prefix given in _khoitaoads; loads the next ad once one is
     * closed.
     */
    public static String _iad_adclosed() throws Exception {
        mostCurrent._iad.LoadAd();
        return "";
    }

    /**
     * On failure the reason is read from LastException.
     */
    public static String _iad_ready(boolean _success) throws Exception {
        if (_success) {
            Common.LogImpl("6851970", "iad is ready.", 0);
        } else {
            Common.LogImpl("6851973", "Failed to load full screen ad: " + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Toggles the left drawer between open and closed.
     */
    public static String _imgmenuchinh_click() throws Exception {
        mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
        return "";
    }

    /**
     * Initializes the banner with event prefix 'Ad' and the interstitial with 'iad' from one of
     * two unit sets, and starts loading the interstitial; the banner loads only when _loadbannerad
     * is called. _napgiatrivagiaodien passes false.
     */
    public static String _khoitaoads(boolean _primary) throws Exception {
        if (_primary) {
            mostCurrent._adview1.Initialize(mostCurrent.activityBA, "Ad", "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_1");
            mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_1");
            mostCurrent._iad.LoadAd();
        } else {
            mostCurrent._adview1.Initialize(mostCurrent.activityBA, "Ad", "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_2");
            mostCurrent._iad.Initialize(mostCurrent.activityBA, "iad", "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_2");
            mostCurrent._iad.LoadAd();
        }
        return "";
    }

    /**
     * Runs the file action menu for a tapped saved-file row.
     */
    public static void _lbltrongsuot_click() throws Exception {
        ResumableSub_lbltrongsuot_Click rsub = new ResumableSub_lbltrongsuot_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_lbltrongsuot_Click extends BA.ResumableSub {
        public ResumableSub_lbltrongsuot_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        _filedata _ml = null;
        id _x = null;
        int _m = 0;
        String[] _chucnang = null;
        List _r = null;
        IntentWrapper _in = null;
        int _result = 0;
        InputDialog _inputmoi = null;
        String _duoigoc = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            // Common.Sender is the label that raised the click; _getitemfromview
                            // maps it to its row index, whose stored value is the _filedata added
                            // by _nap_data_converted.
                            _ml = (_filedata) mostCurrent._lvdownload._getvalue(mostCurrent._lvdownload._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA))));
                            _x = new id();
                            _m = 0;
                            _chucnang = new String[0];
                            Arrays.fill(_chucnang, "");
                            _chucnang = new String[] {"View it", "Rename", "Share", "Delete"};
                            _r = new List();
                            _r.Initialize();
                            _r.AddAll(Common.ArrayToList(_chucnang));
                            // The returned index selects the branch below by its position in
                            // _chucnang.
                            _m = id.InputList1(_r, "Function", mostCurrent.activityBA);
                            Common.LogImpl("61769484", _getfileext(_ml.tieude), 0);
                            break;
                        case 1:
                            // 0: view
                            this.state = 28;
                            if (_m == 0) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            // ACTION_VIEW starts with empty data; the file is attached on the next
                            // line.
                            this.state = 4;
                            _in = new IntentWrapper();
                            _in.Initialize(_in.ACTION_VIEW, "");
                            starter._provider._setfileuriasintentdata(_in, _ml.tieude);
                            break;
                        case 4:
                            this.state = 9;
                            if (_getfileext(_ml.tieude).equals("mp4")) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 9;
                            _in.SetType("video/*");
                            break;
                        case 9:
                            this.state = 10;
                            break;
                        case 10:
                            this.state = 15;
                            if (_getfileext(_ml.tieude).equals("jpg")) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            this.state = 15;
                            _in.SetType("image/*");
                            break;
                        case 15:
                            this.state = 16;
                            break;
                        case 16:
                            this.state = 21;
                            if (_getfileext(_ml.tieude).equals("png")) {
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 21;
                            _in.SetType("image/*");
                            break;
                        case 21:
                            this.state = 22;
                            break;
                        case 22:
                            this.state = 27;
                            if (_getfileext(_ml.tieude).equals("gif")) {
                                this.state = 24;
                            }
                            break;
                        case 24:
                            this.state = 27;
                            _in.SetType("image/gif");
                            break;
                        case 27:
                            this.state = 28;
                            Common.StartActivity(processBA, _in.getObject());
                            break;
                        case 28:
                            // 2: share
                            this.state = 55;
                            if (_m == 2) {
                                this.state = 30;
                            }
                            break;
                        case 30:
                            this.state = 31;
                            _in = new IntentWrapper();
                            // ACTION_SEND gets its type first and the file stream at state 54.
                            _in.Initialize(_in.ACTION_SEND, "");
                            break;
                        case 31:
                            this.state = 36;
                            if (_getfileext(_ml.tieude).equals("mp4")) {
                                this.state = 33;
                            }
                            break;
                        case 33:
                            this.state = 36;
                            _in.SetType("video/*");
                            break;
                        case 36:
                            this.state = 37;
                            break;
                        case 37:
                            this.state = 42;
                            if (_getfileext(_ml.tieude).equals("jpg")) {
                                this.state = 39;
                            }
                            break;
                        case 39:
                            this.state = 42;
                            _in.SetType("image/*");
                            break;
                        case 42:
                            this.state = 43;
                            break;
                        case 43:
                            this.state = 48;
                            if (_getfileext(_ml.tieude).equals("png")) {
                                this.state = 45;
                            }
                            break;
                        case 45:
                            this.state = 48;
                            _in.SetType("image/*");
                            break;
                        case 48:
                            this.state = 49;
                            break;
                        case 49:
                            this.state = 54;
                            if (_getfileext(_ml.tieude).equals("gif")) {
                                this.state = 51;
                            }
                            break;
                        case 51:
                            this.state = 54;
                            _in.SetType("image/gif");
                            break;
                        case 54:
                            this.state = 55;
                            // The stream extra plus FLAG_GRANT_READ_URI_PERMISSION let the
                            // receiving app read the file through the given URI.
                            _in.PutExtra("android.intent.extra.STREAM", starter._provider._getfileuri(_ml.tieude));
                            _in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Common.StartActivity(processBA, _in.getObject());
                            break;
                        case 55:
                            // 3: delete
                            this.state = 68;
                            if (_m == 3) {
                                this.state = 57;
                            }
                            break;
                        case 57:
                            this.state = 58;
                            Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file " + _ml.tieude + " ?"), BA.ObjectToCharSequence("Delete"), "OK", "Cancel", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                            // Msgbox2Async returns at once; the sub suspends here and resumes at
                            // state 82 when msgbox_result arrives with the button code.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            this.state = 82;
                            return;
                        case 82:
                            this.state = 58;
                            _result = (Integer) result[0];
                            break;
                        case 58:
                            this.state = 67;
                            if (_result == DialogResponse.POSITIVE) {
                                this.state = 60;
                            }
                            break;
                        case 60:
                            this.state = 61;
                            break;
                        case 61:
                            this.state = 66;
                            this.catchState = 65;
                            this.state = 63;
                            break;
                        case 63:
                            this.state = 66;
                            this.catchState = 65;
                            // Deletion and reload run under catchState 65, so a failure is logged
                            // instead of ending the sub.
                            File.Delete(starter._provider._sharedfolder, _ml.tieude);
                            _nap_data_converted();
                            break;
                        case 65:
                            this.state = 66;
                            this.catchState = 0;
                            Common.LogImpl("61769531", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            break;
                        case 66:
                            this.state = 67;
                            this.catchState = 0;
                            break;
                        case 67:
                            this.state = 68;
                            break;
                        case 68:
                            // 1: rename
                            this.state = 81;
                            if (_m == 1) {
                                this.state = 70;
                            }
                            break;
                        case 70:
                            this.state = 71;
                            _inputmoi = new InputDialog();
                            // The dialog is prefilled with the name minus its extension, and the
                            // extension is kept aside in _duoigoc.
                            _inputmoi.setHint("Rename file for " + _ml.tieude);
                            _inputmoi.setInput(_getbasename(_ml.tieude));
                            _duoigoc = "";
                            _duoigoc = _getfileext(_ml.tieude);
                            break;
                        case 71:
                            this.state = 80;
                            // Proceeds only for OK with a name that is not blank after trimming.
                            if (_inputmoi.Show("Rename for " + _ml.tieude, "Rename-WITHOUT SPACE!!!!", "OK", "Cancel", "", mostCurrent.activityBA, (Bitmap) Common.Null) == DialogResponse.POSITIVE && !_inputmoi.getInput().trim().equals("")) {
                                this.state = 73;
                            }
                            break;
                        case 73:
                            this.state = 74;
                            break;
                        case 74:
                            this.state = 79;
                            this.catchState = 78;
                            this.state = 76;
                            break;
                        case 76:
                            this.state = 79;
                            this.catchState = 78;
                            // Spaces become dashes and the old extension is kept: input 'new name'
                            // for 'a b.jpg' becomes 'new-name.jpg'. The list is rebuilt
                            // afterwards, and an exception goes to state 78 to be logged.
                            _renamefile(File.Combine(starter._provider._sharedfolder, _ml.tieude),
                                    File.Combine(starter._provider._sharedfolder, _inputmoi.getInput().replace(" ", "-") + "." + _duoigoc));
                            _nap_data_converted();
                            break;
                        case 78:
                            this.state = 79;
                            this.catchState = 0;
                            Common.LogImpl("61769550", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            break;
                        case 79:
                            this.state = 80;
                            this.catchState = 0;
                            break;
                        case 80:
                            this.state = 81;
                            break;
                        case 81:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Has no body; the delete branch receives the button code through WaitFor.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    public static String _loadbannerad() throws Exception {
        mostCurrent._adview1.LoadAd();
        return "";
    }

    /**
     * The value is the map stored for the row by _naploaichuyendoi; its name and extension list
     * are copied into act_selectfile statics before that activity starts.
     */
    public static String _lv_loaichuyendoi_itemclick(int _position, Object _value) throws Exception {
        Map _maploai = null;
        Common.LogImpl("62031617", BA.ObjectToString(_value), 0);
        _maploai = new Map();
        _maploai.Initialize();
        _maploai.setObject((Map.MyMap) _value);
        act_selectfile._name = BA.ObjectToString(_maploai.Get("name"));
        act_selectfile._filetype = BA.ObjectToString(_maploai.Get("file"));
        Common.StartActivity(processBA, act_selectfile.getObject());
        return "";
    }

    public static String _lvdownload_scrollchanged(int _offset) throws Exception {
        return "";
    }

    public static String _lvdownload_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        // Fills one row beyond each end of the visible range, clamped to the list: visible 3..5 of
        // 10 rows fills 2..6; with 0 rows the last index is -1 and the loop does not run.
        int _last = (int) Common.Min(_lastindex + 1, mostCurrent._lvdownload._getsize() - 1);
        for (int _i = (int) Common.Max(0, _firstindex - 1); _i <= _last; _i++) {
            B4XViewWrapper _p = mostCurrent._lvdownload._getpanel(_i);
            // items are filled lazily the first time they become visible
            if (_p.getNumberOfViews() == 0) {
                _filedata _fd = (_filedata) mostCurrent._lvdownload._getvalue(_i);
                // LoadLayout binds the layout's views to _imganhnho and _lbltieudenho, so those
                // fields point at this row's views until the next row is loaded.
                _p.LoadLayout("frm_itempdf", mostCurrent.activityBA);
                if (_getfileext(_fd.tieude).equals("jpg") || _getfileext(_fd.tieude).equals("png")
                        || _getfileext(_fd.tieude).equals("gif")) {
                    try {
                        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
                        // Sampled to about 200 dip so large images are not decoded at full size; a
                        // decode failure shows err.png from assets.
                        _bmp.InitializeSample(starter._provider._sharedfolder, _fd.tieude, Common.DipToCurrent(200), Common.DipToCurrent(200));
                        _adjustimageview2(mostCurrent._imganhnho, _bmp);
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "err.png", Common.DipToCurrent(200), Common.DipToCurrent(200)).getObject());
                    }
                }
                if (_getfileext(_fd.tieude).equals("mp4")) {
                    try {
                        // Any failure while building the mp4 preview also falls back to err.png.
                        _adjustimageview2(mostCurrent._imganhnho, (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                n.CreateVideoThumb(starter._provider._sharedfolder + "/" + _fd.tieude)));
                    } catch (Exception e) {
                        processBA.setLastException(e);
                        mostCurrent._imganhnho.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "err.png", Common.DipToCurrent(200), Common.DipToCurrent(200)).getObject());
                    }
                }
                // ngaythang holds ticks as text; parseDouble also accepts forms such as '1234.0'
                // before the cast to long, and the label shows the name, then time and date on a
                // second line.
                mostCurrent._lbltieudenho.setText(BA.ObjectToCharSequence(_fd.tieude + "\n"
                        + DateTime.Time((long) Double.parseDouble(_fd.ngaythang)) + " - "
                        + DateTime.Date((long) Double.parseDouble(_fd.ngaythang))));
            }
        }
        return "";
    }

    /**
     * Dispatches on the row value, which is the plain text given to _addtextitem. The drawer
     * closes first. External actions return 'true'; the tab entries and About fall through and
     * return an empty string.
     */
    public static String _lvmenu_itemclick(int _index, Object _value) throws Exception {
        Common.LogImpl("61179649", BA.ObjectToString(_value), 0);
        mostCurrent._drawer._setleftopen(false);
        if (_value.equals("Rate app")) {
            tuphanlib._rateapp(mostCurrent.activityBA);
            return BA.ObjectToString(true);
        }
        if (_value.equals("More apps")) {
            tuphanlib._moreapps(mostCurrent.activityBA, "market://search?q=pub:Sample+Publisher");
            return BA.ObjectToString(true);
        }
        if (_value.equals("Privacy Policy")) {
            Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser("https://privacy.example/policy"));
            return BA.ObjectToString(true);
        }
        // The first entry's text is the app label, so it is matched against getLabelName at run
        // time.
        if (_value.equals(B4AApplication.getLabelName())) {
            mostCurrent._menu_bottom1._setposition(0);
            _menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
        }
        if (_value.equals("File Manager")) {
            mostCurrent._menu_bottom1._setposition(1);
            _menu_bottom1_selected(mostCurrent._menu_bottom1._getposition());
        }
        if (_value.equals("About")) {
            Common.Msgbox(BA.ObjectToCharSequence("(c) Written By App Author\nThank you for your using app"), BA.ObjectToCharSequence("Coder"), mostCurrent.activityBA);
        }
        return "";
    }

    /**
     * Position 0 shows the conversion panel, 1 shows the file panel and reloads its list; any
     * other position changes nothing.
     */
    public static String _menu_bottom1_selected(int _intnewpos) throws Exception {
        if (_intnewpos == 0) {
            mostCurrent._pnl_convert.setVisible(true);
            mostCurrent._pnl_filemanage.setVisible(false);
            _settieudedep(BA.ObjectToString(Common.Chr(61897)), B4AApplication.getLabelName());
        }
        if (_intnewpos == 1) {
            _settieudedep(BA.ObjectToString(Common.Chr(61788)), " File Converted");
            mostCurrent._pnl_convert.setVisible(false);
            mostCurrent._pnl_filemanage.setVisible(true);
            _nap_da_converted();
        }
        return "";
    }

    /**
     * _nap_data_converted returns here at its first Sleep, right after it showed the progress
     * dialog, so this hide runs before the list is rebuilt; the sub hides the dialog again when it
     * ends.
     */
    public static String _nap_da_converted() throws Exception {
        _nap_data_converted();
        Common.ProgressDialogHide();
        return "";
    }

    public static void _nap_data_converted() throws Exception {
        ResumableSub_nap_data_converted rsub = new ResumableSub_nap_data_converted(null);
        rsub.resume(processBA, null);
    }

    /**
     * Shows a progress dialog, yields, loads cls_converted_file, yields, clears the list, then
     * adds one empty panel per entry with its _filedata, fills the first visible rows and jumps to
     * the top. The whole body is under catchState 13, which logs and ends. Rows get their views
     * later in _lvdownload_visiblerangechanged.
     */
    public static class ResumableSub_nap_data_converted extends BA.ResumableSub {
        public ResumableSub_nap_data_converted(main parent) {
            this.parent = parent;
        }

        main parent;
        cls_converted_file _filetaive = null;
        int _i = 0;
        Map _mapday = null;
        _filedata _cd = null;
        B4XViewWrapper _p = null;
        int step5;
        int limit5;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 14;
                            this.catchState = 13;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 13;
                            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading......"));
                            // Sleep(0) lets the progress dialog be drawn before the loading work
                            // starts.
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            this.state = 15;
                            return;
                        case 15:
                            this.state = 4;
                            Common.LogImpl("61507332", "nAP DANH SACH FILE CO SAN O DAY", 0);
                            _filetaive = new cls_converted_file();
                            _filetaive._initialize(processBA);
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            this.state = 16;
                            return;
                        case 16:
                            this.state = 4;
                            mostCurrent._lvdownload._clear();
                            mostCurrent._lvdownload._asview().setColor(Colors.White);
                            break;
                        case 4:
                            this.state = 11;
                            // An uninitialized list skips the loop and goes straight to jumping to
                            // row 0 and hiding the dialog.
                            if (_filetaive._list_file_downloaded.IsInitialized()) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            break;
                        case 7:
                            this.state = 10;
                            step5 = 1;
                            // The loop runs _i from 0 to size - 1 in steps of 1; an empty list
                            // gives a limit of -1 and adds no rows.
                            limit5 = _filetaive._list_file_downloaded.getSize() - 1;
                            _i = 0;
                            this.state = 17;
                            break;
                        case 9:
                            this.state = 18;
                            _mapday = new Map();
                            _mapday.Initialize();
                            _mapday.setObject((Map.MyMap) _filetaive._list_file_downloaded.Get(_i));
                            _cd = new _filedata();
                            _cd.Initialize();
                            // Each entry is a map with 'ten' for the file name and 'ngaygio' for
                            // its time.
                            _cd.tieude = BA.ObjectToString(_mapday.Get("ten"));
                            _cd.ngaythang = BA.ObjectToString(_mapday.Get("ngaygio"));
                            _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
                            _p.SetColorAndBorder(Colors.White, Common.DipToCurrent(1), Colors.Black, Common.DipToCurrent(1));
                            // Row height is 100%x - 4dip + 45dip: on a screen 360 dip wide that is
                            // 360 - 4 + 45 = 401 dip.
                            _p.SetLayoutAnimated(0, 0, 0, mostCurrent._lvdownload._asview().getWidth(),
                                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(4) + Common.DipToCurrent(45));
                            mostCurrent._lvdownload._add(_p, _cd);
                            break;
                        case 10:
                            this.state = 11;
                            // With (0, 0) the lazy filler builds rows 0 and 1, or fewer when the
                            // list is shorter.
                            _lvdownload_visiblerangechanged(0, 0);
                            break;
                        case 11:
                            this.state = 14;
                            mostCurrent._lvdownload._jumptoitem(0);
                            Common.ProgressDialogHide();
                            break;
                        case 13:
                            this.state = 14;
                            this.catchState = 0;
                            Common.LogImpl("61507360", "Loi", 0);
                            break;
                        case 14:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 17:
                            this.state = 10;
                            if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) {
                                this.state = 9;
                            }
                            break;
                        case 18:
                            this.state = 17;
                            _i = _i + 0 + step5;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _napgiatrivagiaodien() throws Exception {
        ResumableSub_napGiaTrivaGiaoDien rsub = new ResumableSub_napGiaTrivaGiaoDien(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Returns 'ERROR' when there is no connection. Otherwise it fills the drawer menu, sizes the
     * drawer from the screen, loads layouts, adds bottom tabs and the banner, and awaits _get_api
     * and then _naploaichuyendoi. Finally it shows the center panel, syncs the clipboard switch,
     * starts clipboard_checker and returns 'OK'. The center panel stays hidden from state 10 until
     * state 31.
     */
    public static class ResumableSub_napGiaTrivaGiaoDien extends BA.ResumableSub {
        public ResumableSub_napGiaTrivaGiaoDien(main parent) {
            this.parent = parent;
        }

        main parent;
        int _berong = 0;
        int _i = 0;
        Map _maptungitem = null;
        char _icon = '\0';
        String _text = "";
        CSBuilder _cs1 = null;
        int _chieucaoads = 0;
        String _ok = "";
        int step6;
        int limit6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (!tuphanlib._checkinternet(mostCurrent.activityBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.ReturnFromResumableSub(this, "ERROR");
                        return;
                    case 4:
                        this.state = 5;
                        mostCurrent._listmenutrai.Initialize();
                        _taomenutrai(Common.Chr(58060), B4AApplication.getLabelName());
                        _taomenutrai(Common.Chr(58903), "File Manager");
                        _taomenutrai(Common.Chr(59449), "Rate app");
                        _taomenutrai(Common.Chr(58819), "More apps");
                        _taomenutrai(Common.Chr(58819), "Privacy Policy");
                        _taomenutrai(Common.Chr(58714), "About");
                        _berong = 0;
                        break;
                    case 5:
                        this.state = 10;
                        // Screens above 6.5 inches get a 400 dip drawer, others 250 dip.
                        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() > 6.5) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;
                    case 7:
                        this.state = 10;
                        _berong = Common.DipToCurrent(400);
                        break;
                    case 9:
                        this.state = 10;
                        _berong = Common.DipToCurrent(250);
                        break;
                    case 10:
                        this.state = 11;
                        // The drawer is created over the activity with 'drawer' as event prefix
                        // and this class as event target.
                        mostCurrent._drawer._initialize(mostCurrent.activityBA, main.getObject(), "drawer",
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()), _berong);
                        mostCurrent._drawer._getcenterpanel().LoadLayout("Main", mostCurrent.activityBA);
                        mostCurrent._drawer._getcenterpanel().setVisible(false);
                        mostCurrent._drawer._getleftpanel().LoadLayout("left", mostCurrent.activityBA);
                        mostCurrent._drawer._getleftpanel().setColor(Colors.Black);
                        // Set before the loop below adds the text rows.
                        mostCurrent._lvmenu._defaulttextbackgroundcolor = Colors.Black;
                        break;
                    case 11:
                        this.state = 14;
                        step6 = 1;
                        limit6 = mostCurrent._listmenutrai.getSize() - 1;
                        _i = 0;
                        this.state = 27;
                        break;
                    case 13:
                        this.state = 28;
                        _maptungitem = new Map();
                        _maptungitem.setObject((Map.MyMap) mostCurrent._listmenutrai.Get(_i));
                        _icon = '\0';
                        _text = "";
                        _icon = BA.ObjectToChar(_maptungitem.Get("icon"));
                        _text = BA.ObjectToString(_maptungitem.Get("text"));
                        _cs1 = new CSBuilder();
                        // Each row is a material icon character followed by the text; the text
                        // alone is the row value that _lvmenu_itemclick compares.
                        mostCurrent._lvmenu._addtextitem(_cs1.Initialize()
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT"))
                                .Typeface(TypefaceWrapper.getMATERIALICONS())
                                .Color(Colors.White).VerticalAlign(Common.DipToCurrent(2))
                                .Append(BA.ObjectToCharSequence("  ")).Append(BA.ObjectToCharSequence(_icon))
                                .VerticalAlign(-Common.DipToCurrent(1))
                                .Typeface(TypefaceWrapper.DEFAULT)
                                .Append(BA.ObjectToCharSequence("  " + _text)).PopAll().getObject(), _text);
                        break;
                    case 14:
                        this.state = 15;
                        _xui = new B4XViewWrapper.XUI();
                        break;
                    case 15:
                        this.state = 20;
                        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() > 6.5) {
                            this.state = 17;
                        } else {
                            this.state = 19;
                        }
                        break;
                    case 17:
                        this.state = 20;
                        // Both branches add the same two tab icons; only the font size differs, 25
                        // against 23.
                        mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58060)), B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(), 25.0F));
                        mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58903)), B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(), 25.0F));
                        break;
                    case 19:
                        this.state = 20;
                        mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58060)), B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(), 23.0F));
                        mostCurrent._menu_bottom1._addmenu(BA.ObjectToString(Common.Chr(58903)), B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(), 23.0F));
                        break;
                    case 20:
                        this.state = 21;
                        // After one message-queue pass the drawer is resized to the full activity,
                        // 100%x by 100%y.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 29;
                        return;
                    case 29:
                        this.state = 21;
                        mostCurrent._drawer._resize(Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        _chieucaoads = 0;
                        break;
                    case 21:
                        this.state = 26;
                        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() > 6.5) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        break;
                    case 23:
                        this.state = 26;
                        // Both screen-size branches give a 50 dip banner height.
                        _chieucaoads = Common.DipToCurrent(50);
                        break;
                    case 25:
                        this.state = 26;
                        _chieucaoads = Common.DipToCurrent(50);
                        break;
                    case 26:
                        this.state = -1;
                        _khoitaoads(false);
                        // The banner sits directly under the menu image: its top is the image's
                        // top plus its height, at full width.
                        mostCurrent._drawer._getcenterpanel().AddView(mostCurrent._adview1.getObject(), 0,
                                mostCurrent._imgmenuchinh.getHeight() + mostCurrent._imgmenuchinh.getTop(),
                                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _chieucaoads);
                        _loadbannerad();
                        // Waits for the remote config; if that sub finished this activity, the
                        // result arrives as 'true' and loading still continues in state 30.
                        Common.WaitFor("complete", processBA, this, _get_api());
                        this.state = 30;
                        return;
                    case 27:
                        this.state = 14;
                        if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) {
                            this.state = 13;
                        }
                        break;
                    case 28:
                        this.state = 27;
                        _i = _i + 0 + step6;
                        break;
                    case 30:
                        this.state = -1;
                        _ok = BA.ObjectToString(result[0]);
                        // Both panel layouts are loaded here, with only the conversion panel left
                        // visible.
                        mostCurrent._pnl_convert.LoadLayout("frm_lv_loaichuyendoi", mostCurrent.activityBA);
                        mostCurrent._pnl_convert.setVisible(true);
                        mostCurrent._pnl_filemanage.LoadLayout("frm_convetered", mostCurrent.activityBA);
                        mostCurrent._pnl_filemanage.setVisible(false);
                        Common.WaitFor("complete", processBA, this, _naploaichuyendoi());
                        this.state = 31;
                        return;
                    case 31:
                        this.state = -1;
                        _ok = (String) result[0];
                        mostCurrent._drawer._getcenterpanel().setVisible(true);
                        _settieudedep(BA.ObjectToString(Common.Chr(61897)), B4AApplication.getLabelName());
                        // Switch and checker are synced with the saved setting before the service
                        // starts.
                        _chuyen_gia_tri_sang_service();
                        Common.StartService(processBA, clipboard_checker.getObject());
                        Common.LogImpl("6524418", "Da nap xong giao dien", 0);
                        Common.ReturnFromResumableSub(this, "OK");
                        return;
                    default:
                        break;
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _naploaichuyendoi() throws Exception {
        ResumableSub_naploaichuyendoi rsub = new ResumableSub_naploaichuyendoi(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds ten maps with 'id', 'name' and 'file' and adds each to _lv_loaichuyendoi as a panel
     * from _taoitemloai, with the map itself as the row value, then returns 'OK'. The ids 1 to 10
     * pick the asset images '1.png' to '10.png'.
     */
    public static class ResumableSub_naploaichuyendoi extends BA.ResumableSub {
        public ResumableSub_naploaichuyendoi(main parent) {
            this.parent = parent;
        }

        main parent;
        List _danhsachchuyendoi = null;
        Map _maploaichuyendoi = null;
        Map _maploai = null;
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _danhsachchuyendoi = new List();
                        _danhsachchuyendoi.Initialize();

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 1);
                        _maploaichuyendoi.Put("name", "Word to PDF");
                        _maploaichuyendoi.Put("file", ".doc, .dot,  .docx, .dotx, .docm, .dotm, .rtf, .odt, .txt, .htm, .html, .wpd");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 2);
                        _maploaichuyendoi.Put("name", "Excel to PDF");
                        _maploaichuyendoi.Put("file", ".xls, .xlsx, .xlsm, .xlt, .xltm, .xltx, .xlsb, .csv, .ods");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 3);
                        _maploaichuyendoi.Put("name", "PowerPoint to PDF");
                        _maploaichuyendoi.Put("file", ".ppt, .pptx, .pptm, .pot, .potm, .potx, .pps, .ppsx, .ppsm, .odp");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 4);
                        _maploaichuyendoi.Put("name", "OpenOffice to PDF");
                        _maploaichuyendoi.Put("file", ".odt, .ods, .odp");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 5);
                        _maploaichuyendoi.Put("name", "XPS to PDF");
                        _maploaichuyendoi.Put("file", ".xps, .oxps");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 6);
                        _maploaichuyendoi.Put("name", "AutoCad to PDF");
                        _maploaichuyendoi.Put("file", ".dwg, .dxf");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 7);
                        _maploaichuyendoi.Put("name", "Visio to PDF");
                        _maploaichuyendoi.Put("file", ".vsd, .vsdm, .vsdx, .vdx, .vdw, .dwg, .dxf, .wmf, .emf, .emz, .svg");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 8);
                        _maploaichuyendoi.Put("name", "Outlook to PDF");
                        _maploaichuyendoi.Put("file", ".msg, .vcf, .ics");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 9);
                        _maploaichuyendoi.Put("name", "Publisher to PDF");
                        _maploaichuyendoi.Put("file", ".pub");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        _maploaichuyendoi = new Map();
                        _maploaichuyendoi.Initialize();
                        _maploaichuyendoi.Put("id", 10);
                        _maploaichuyendoi.Put("name", "Project to PDF");
                        _maploaichuyendoi.Put("file", ".mpp");
                        _danhsachchuyendoi.Add(_maploaichuyendoi.getObject());

                        // Cleared so a reload does not duplicate rows.
                        mostCurrent._lv_loaichuyendoi._clear();
                        break;
                    case 1:
                        this.state = 4;
                        _maploai = new Map();
                        group1 = _danhsachchuyendoi;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 5;
                        break;
                    case 3:
                        this.state = 6;
                        // Rows are full width and 405 dip tall.
                        mostCurrent._lv_loaichuyendoi._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _taoitemloai(_maploai, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(405)).getObject()),
                                _maploai.getObject());
                        break;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, "OK");
                        return;
                    case 5:
                        this.state = 4;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            // The same Map wrapper is pointed at each entry in turn; each row
                            // stores the underlying map taken at add time, so earlier rows keep
                            // their own maps.
                            _maploai.setObject((Map.MyMap) group1.Get(index1));
                        }
                        break;
                    case 6:
                        this.state = 5;
                        index1++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Process-wide defaults, run through initializeProcessGlobals: mode 'main', empty URL, the
     * default server address and a fresh post object.
     */
    public static String _process_globals() throws Exception {
        _chedo = "main";
        _current_url = "";
        _cs = new CountingStreams.CountingInput();
        _quayvetuchuyendoi = false;
        _xui = new B4XViewWrapper.XUI();
        _maychu = "http://203.0.113.10:54022/";
        _baihientai = new class_pin_post();
        return "";
    }

    /**
     * Moves a file with the mv command and returns true only when it exits with code 0; the output
     * buffers are not read.
     */
    public static boolean _renamefile(String _source, String _target) throws Exception {
        StringBuilderWrapper _stdout = new StringBuilderWrapper();
        StringBuilderWrapper _stderr = new StringBuilderWrapper();
        _stdout.Initialize();
        _stderr.Initialize();
        // paths are passed as separate arguments, never as one command line
        return Phone.Shell("mv", new String[] {_source, _target}, _stdout.getObject(), _stderr.getObject()) == 0;
    }

    /**
     * FontAwesome makes the icon character render as a glyph before the title.
     */
    public static String _settieudedep(String _icon, String _title) throws Exception {
        mostCurrent._lbltieudechinh.setTypeface(TypefaceWrapper.getFONTAWESOME());
        mostCurrent._lbltieudechinh.setText(BA.ObjectToCharSequence(_icon + " " + _title));
        return "";
    }

    /**
     * Saves the switch state as 'on' or 'off', writes the settings, then re-syncs
     * clipboard_checker from the saved value.
     */
    public static String _switch1_checkedchange(boolean _checked) throws Exception {
        if (_checked) {
            statemanager._setsetting(mostCurrent.activityBA, "clipboard", "on");
        } else {
            statemanager._setsetting(mostCurrent.activityBA, "clipboard", "off");
        }
        statemanager._savesettings(mostCurrent.activityBA);
        _chuyen_gia_tri_sang_service();
        return "";
    }

    /**
     * Builds one conversion-type row of the given size. LoadLayout binds the row's views to the
     * image and label fields, which are then filled from the map: id 3 named 'PowerPoint to PDF'
     * loads '3.png' and shows the title '3 .  PowerPoint to PDF'.
     */
    public static PanelWrapper _taoitemloai(Map _maploai, int _rong, int _cao) throws Exception {
        PanelWrapper _p = new PanelWrapper();
        _p.Initialize(mostCurrent.activityBA, "");
        _p.SetLayoutAnimated(0, 0, 0, _rong, _cao);
        _p.LoadLayout("frm_item_loaichuyendoi", mostCurrent.activityBA);
        mostCurrent._img_anhloaichuyendoi.setBitmap(Common.LoadBitmap(File.getDirAssets(), BA.ObjectToString(_maploai.Get("id")) + ".png").getObject());
        mostCurrent._lbl_title_loai_chuyendoi.setText(BA.ObjectToCharSequence(BA.ObjectToString(_maploai.Get("id")) + " .  " + BA.ObjectToString(_maploai.Get("name"))));
        mostCurrent._lbl_file_support.setText(BA.ObjectToCharSequence("File :\n" + BA.ObjectToString(_maploai.Get("file"))));
        return _p;
    }

    /**
     * Appends a map with 'icon' and 'text'; _listmenutrai must already be initialized, as state 4
     * of _napgiatrivagiaodien does first.
     */
    public static String _taomenutrai(char _charicon, String _title) throws Exception {
        Map _map = null;
        _map = new Map();
        _map.Initialize();
        _map.Put((Object) ("icon"), (Object) (_charicon));
        _map.Put((Object) ("text"), (Object) (_title));
        mostCurrent._listmenutrai.Add((Object) (_map.getObject()));
        return "";
    }

    /**
     * Row value for the saved-file list: tieude is the file name inside the shared folder and
     * ngaythang its time in ticks as text.
     */
    public static class _filedata {
        public boolean IsInitialized;
        public String dinhdang;
        public String ngaythang;
        public String tieude;

        public void Initialize() {
            IsInitialized = true;
            tieude = "";
            dinhdang = "";
            ngaythang = "";
        }

        @Override
        public String toString() {
            // Text form listing the fields, built by BA.TypeToString.
            return BA.TypeToString(this, false);
        }
    }
}
