/*
 * Shows a preview of the current item and a quality list built from its video variants, then saves
 * the chosen variant into the shared folder as an MP4. The lifecycle code keeps one live instance
 * in mostCurrent and raises activity_create and activity_resume after the first layout pass. A
 * plain video url is first resolved through redirects by travefinalurl and then downloaded by
 * downloadservice, while dd_progress and dd_complete drive one progress dialog. An m3u8 url goes
 * instead to ResumableSub_chuyendoifilem3u8, which checks FFmpeg support and passes an FFmpeg
 * command to the chuyendoi_m3u8 service, with a second dialog. Both success paths end in
 * _chuyen_m3u8_thanh_cong, which reopens main.
 */
package com.sytatix.pdfconverter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import de.donmanfred.ProgressHelperWrapper;
import de.donmanfred.SweetAlertDialogWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import nl.bravobit.ffmpeg.FFmpeg;

public class act_downloaditemvideo extends Activity implements B4AActivity{
	/**
	 * The static subs reach every view through this field; it is null between onPause and the next
	 * onResume.
	 */
	public static act_downloaditemvideo mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Lets a later onCreate finish an instance that paused without finishing.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Becomes "notification" once the user picks background mode on the m3u8 dialog; the next
     * activity_resume then shows that dialog again and sets this back to "main".
     */
    public static String _chedo = "";
public Common __c = null;
/**
 * _sweet and _helper serve the direct download; the _m3u8 pair serves the conversion notice, whose
 * events use the Alert_m3u8 prefix.
 */
public SweetAlertDialogWrapper _sweet = null;
public ProgressHelperWrapper _helper = null;
public SweetAlertDialogWrapper _sweet_m3u8 = null;
public ProgressHelperWrapper _helper_m3u8 = null;
public downloadservice._downloaddata _dd = null;
public LabelWrapper _lbl_title_downloaditem = null;
public ImageViewWrapper _img_back = null;
public UniversalImageLoader _il = null;
public uilOptions _iloptions = null;
public ImageViewWrapper _img_anh = null;
public ButtonWrapper _cmd_download_now = null;
public SpinnerWrapper _spn_chatluong = null;
/**
 * These three stay null; the subs reach static members and getObject through them, which Java
 * resolves by the declared type without any instance.
 */
public com.sytatix.pdfconverter.main _main = null;
public com.sytatix.pdfconverter.downloadservice _downloadservice = null;
public com.sytatix.pdfconverter.starter _starter = null;
 String tenfilehientai ="" ;
 double totalSecs = 0.0 ;
 
@Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// Only the first instance creates the process BA; later ones finish a paused instance that is
	// still alive.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_downloaditemvideo");
		 processBA.loadHtSubs(this.getClass());
	     	float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	     	BALayout.setDeviceScale(deviceScale);
		
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (act_downloaditemvideo).");
			p.finish();
		}
	}
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// The no-title feature must be requested before setContentView.
	if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The first layout poll is posted here when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
/**
 * Retries every 5 ms until the layout has a width, then fixes its size and runs afterFirstLayout
 * once.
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
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_downloaditemvideo");
	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.act_downloaditemvideo", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Globals run before activity_create, so the layout loads into fresh wrappers.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_downloaditemvideo) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// Another instance may have become current during create, and then resume is skipped here.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (Build.VERSION.SDK_INT >= 11) {
		try {
			Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_downloaditemvideo.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 or later is always consumed and handled in a posted message; other
			// keys reach the system only when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * False on Back finishes the activity; null or true consumes the key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Only an instance that finished afterFirstLayout and is still current raises
        // activity_pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_downloaditemvideo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event waits for the next message, and ResumeMessage drops it if the
        	// instance is no longer current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            act_downloaditemvideo mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_downloaditemvideo) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own event; 0 is PackageManager.PERMISSION_GRANTED.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
	try {
        // Any reflection failure is rethrown as RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _m = null;
String _url = "";
try {
mostCurrent._activity.LoadLayout("frm_stardownloadvideo",mostCurrent.activityBA);
// Strict mode is relaxed before the rest of create, so travefinalurl can later open its connection
// from the download click on the UI thread.
_disablestrictmode();
_napanhonlineadater();
mostCurrent._il.loadimg(mostCurrent._main._baihientai._anh_goc,(android.widget.ImageView)(mostCurrent._img_anh.getObject()));
mostCurrent._spn_chatluong.Clear();
_m = new Map();
{
// Spinner entry i labels variant i, which the click handler relies on: urls ending "_mobile.m3u8"
// give "Mobile", "_web.m3u8" give "Web", other ".m3u8" give "Normal", and anything else gives
// width x height, for example "720x1280".
final BA.IterableList group3 = mostCurrent._main._baihientai._danhsach_video_native;
final int groupLen3 = group3.getSize();
for (int index3 = 0;index3 < groupLen3 ;index3++){
_m.setObject((Map.MyMap)(group3.Get(index3)));
_url = BA.ObjectToString(_m.Get((Object)("url")));
if (_url.endsWith("_mobile.m3u8")) { 
mostCurrent._spn_chatluong.Add("Mobile");
 }else if(_url.endsWith("_web.m3u8")) { 
mostCurrent._spn_chatluong.Add("Web");
 }else if(_url.endsWith(".m3u8")) { 
mostCurrent._spn_chatluong.Add("Normal");
 }else {
mostCurrent._spn_chatluong.Add(BA.ObjectToString(_m.Get((Object)("width")))+"x"+BA.ObjectToString(_m.Get((Object)("height"))));
 }
;
 }
}
;
// Index 0 makes the label and a click without a user choice use the first variant.
mostCurrent._spn_chatluong.setSelectedIndex((int) (0));
mostCurrent._lbl_title_downloaditem.setText(BA.ObjectToCharSequence(""+mostCurrent._main._baihientai._typemedia+"Size: "+mostCurrent._spn_chatluong.getSelectedItem()));
 } 
       catch (Exception e) {
			// Failures in create are only recorded; the screen stays open with whatever was set up
			// before the error.
			processBA.setLastException(e);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reopens the conversion notice that the user sent to background mode.
if ((_chedo).equals("notification")) { 
_khoitaothongbao();
_chedo = "main";
 };
return "";
}
public static String  _alert_m3u8_oncancel() throws Exception{
// The cancel button of the conversion notice is labelled "Background Mode"; it closes the notice
// and switches the mode so the next resume shows it again.
Common.ToastMessageShow(BA.ObjectToCharSequence("App now will download video in background and notice to you when it complete!"),Common.True);
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
mostCurrent._sweet_m3u8.dismissWithAnimation();
 };
_chedo = "notification";
return "";
}
public static String  _alert_m3u8_onconfirm() throws Exception{
Common.LogImpl("610682369","Alert_onConfirm()",0);
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
mostCurrent._sweet_m3u8.dismissWithAnimation();
 };
return "";
}
public static String  _alert_oncancel() throws Exception{
Common.LogImpl("611075585","Alert_onCancel()",0);
// Cancels the download keyed by the url that StartDownload received, then shows the error type
// while the dialog closes.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"CancelDownload",(Object)(mostCurrent._dd.url));
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeError());
mostCurrent._sweet.dismissWithAnimation();
 };
return "";
}
public static String  _alert_onconfirm() throws Exception{
Common.LogImpl("611141121","Alert_onConfirm()",0);
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
return "";
}
public static boolean  _checkhotro() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// Calls the instance method checkhotro on this activity through JavaObject, so FFmpeg checks
// support with the activity as context.
_jo.InitializeContext(processBA);
return BA.ObjectToBoolean(_jo.RunMethod("checkhotro",(Object[])(Common.Null)));
}
public static String  _chuyen_m3u8_thanh_cong() throws Exception{
// Used by both the conversion path and dd_complete: it closes each initialized dialog, finishes
// the activity, and starts main in chuyenthanhcong mode with chuyenvedanhsachdachuyen queued;
// errors are only recorded.
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull download video!"),Common.False);
try {
if (mostCurrent._sweet_m3u8.IsInitialized()) { 
mostCurrent._sweet_m3u8.dismissWithAnimation();
 };
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
mostCurrent._activity.Finish();
mostCurrent._main._chedo = "chuyenthanhcong";
Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"chuyenvedanhsachdachuyen");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
public static void  _chuyendoifilem3u8(String _urlm3u8,String _duongdanfilexuat) throws Exception{
// The sub is built with a null parent; its states reach the activity through mostCurrent.
ResumableSub_chuyendoifilem3u8 rsub = new ResumableSub_chuyendoifilem3u8(null,_urlm3u8,_duongdanfilexuat);
rsub.resume(processBA, null);
}
// State machine: checks FFmpeg support, then either asks the user what to do or hands the command to the converter service.
public static class ResumableSub_chuyendoifilem3u8 extends BA.ResumableSub {
public ResumableSub_chuyendoifilem3u8(com.sytatix.pdfconverter.act_downloaditemvideo parent,String _urlm3u8,String _duongdanfilexuat) {
this.parent = parent;
this._urlm3u8 = _urlm3u8;
this._duongdanfilexuat = _duongdanfilexuat;
}
com.sytatix.pdfconverter.act_downloaditemvideo parent;
String _urlm3u8;
String _duongdanfilexuat;
/**
 * _lenhthucthi carries the FFmpeg arguments from state 12 to state 15, and _ketquachon holds the
 * message box answer stored in state 14.
 */
List _lenhthucthi = null;
int _ketquachon = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state; states that wait set the next state and return, and resume
    // reenters the loop with the awaited result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 13;
// Unsupported devices take the message box branch at 3 and supported ones take the conversion
// branch at 12; both end at 13 and then -1.
if (act_downloaditemvideo._checkhotro()==Common.False) { 
this.state = 3;
}else {
this.state = 12;
}break;

case 3:
this.state = 4;
// The conversion notice is closed through its confirm sub before the unsupported-device box
// appears.
act_downloaditemvideo._alert_m3u8_onconfirm();
Common.Msgbox2Async(BA.ObjectToCharSequence("Sorry your Android device is not supported by app. May be use some special CPU or my mistake.\nPlease email to me to fix it !!"),BA.ObjectToCharSequence("Device not supported"),"Exit app","Email to me","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,Common.False);
// Parks the sub on msgbox_result; state 14 then stores result[0] and continues at state 4.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;

case 4:
this.state = 7;
// positive button ("Exit app")
if (_ketquachon==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}break;

case 6:
this.state = 7;
mostCurrent._activity.Finish();
break;

case 7:
this.state = 10;
// cancel button ("Email to me")
if (_ketquachon==Common.DialogResponse.CANCEL) { 
this.state = 9;
}break;

case 9:
this.state = 10;
// The email opens first, then the activity finishes.
tuphanlib._email(mostCurrent.activityBA,"Android device  not support","My phone is ............... is not supported by app!");
mostCurrent._activity.Finish();
break;

case 10:
this.state = 13;
break;

case 12:
this.state = 13;
_lenhthucthi = new List();
_lenhthucthi.Initialize();
// -y overwrites an existing output file, -i names the m3u8 input, and -c copy copies the streams
// into the output path without re-encoding.
_lenhthucthi.AddAll(Common.ArrayToList(new String[]{"-y","-loglevel","verbose","-i",_urlm3u8,"-c","copy",_duongdanfilexuat}));
Common.StartService(processBA,(Object)(chuyendoi_m3u8.getObject()));
// Sleep(0) yields to the message loop once, so the service start is issued before state 15 sends
// the command.
Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 15;
return;

case 13:
this.state = -1;
break;

case 14:
this.state = 4;
_ketquachon = (Integer) result[0];
break;

case 15:
this.state = 13;
Common.CallSubDelayed2(processBA,(Object)(chuyendoi_m3u8.getObject()),"thuchiencommand",(Object)(_lenhthucthi));
break;

default:
break;
            }
        }
    }
}
/**
 * Empty; the message box result reaches the waiting ResumableSub through WaitFor instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _cmd_download_now_click() throws Exception{
Map _m = null;
String _url = "";
try {
_m = new Map();
_m.Initialize();
// The spinner index selects the variant map, matching the order in which activity_create added the
// labels.
_m.setObject((Map.MyMap)(mostCurrent._main._baihientai._danhsach_video_native.Get(mostCurrent._spn_chatluong.getSelectedIndex())));
_url = BA.ObjectToString(_m.Get((Object)("url")));
if (_url.endsWith("m3u8")) { 
// m3u8 urls are switched from https to http and the notice appears before conversion; with id 42
// and "Web" selected, the output is "<shared folder>/42 - Web.mp4".
_url = _url.replace("https:","http:");
Common.LogImpl("610420235","tai dang m3u8 voi link la "+_url,0);
_khoitaothongbao();
_chuyendoifilem3u8(_url,mostCurrent._starter._provider._sharedfolder+"/"+mostCurrent._main._baihientai._idpost+" - "+mostCurrent._spn_chatluong.getSelectedItem()+".mp4");
 }else {
Common.LogImpl("610420242","tai dang mp4 voi link la "+_url,0);
mostCurrent._sweet.Initialize(mostCurrent.activityBA,"Alert");
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeProgress());
mostCurrent._helper.setObject(mostCurrent._sweet.getProgressHelper());
mostCurrent._sweet.showContentText(Common.True).showCancelButton(Common.True).withCancelText("Cancel").withContentText("Starting...").withTitleText("Download").show();
// The url is replaced by the end of its redirect chain before downloadservice receives it;
// EventName "dd" matches the dd_ subs below.
mostCurrent._dd.url /*String*/  = _finalurl(_url);
mostCurrent._dd.EventName /*String*/  = "dd";
mostCurrent._dd.Target /*Object*/  = act_downloaditemvideo.getObject();
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(mostCurrent._dd));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Any exception in this click shows a message box and opens an email with the app name, version
// code and the post url.
Common.Msgbox(BA.ObjectToCharSequence("Sorry this video can not download now!Please email to me to fix it now!"),BA.ObjectToCharSequence("Email to fix it"),mostCurrent.activityBA);
tuphanlib._email(mostCurrent.activityBA,"This pin can not download from "+B4AApplication.getLabelName()+"-"+BA.NumberToString(B4AApplication.getVersionCode()),mostCurrent._main._baihientai._diachiurlpostgoc);
 };
return "";
}
public static String  _converttickstotimestring(long _timeinsecs) throws Exception{
int _mins = 0;
int _secs = 0;
// Whole minutes and remaining seconds, each padded to two digits, so 125 gives "02:05".
_mins = (int) (_timeinsecs/(double)60);
_secs = (int) (_timeinsecs-(_mins*60));
return Common.NumberFormat(_mins,(int) (2),(int) (0))+":"+Common.NumberFormat(_secs,(int) (2),(int) (0));
}
public static String  _dd_complete(com.sytatix.pdfconverter.httpjob_download _job) throws Exception{
File.OutputStreamWrapper _os = null;
Common.LogImpl("611010049","Job completed: "+BA.ObjectToString(_job._success /*boolean*/ ),0);
// On failure the dialog closes and the job is released with no message, and the screen stays open.
if (_job._success==Common.False) { 
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
_job._release();
return "";
 };
_os = new File.OutputStreamWrapper();
// The name follows the m3u8 output pattern but uses the spinner's selection at completion time,
// for example "42 - 720x1280.mp4"; append false replaces an older file.
_os = File.OpenOutput(mostCurrent._starter._provider._sharedfolder,mostCurrent._main._baihientai._idpost+" - "+mostCurrent._spn_chatluong.getSelectedItem()+".mp4",Common.False);
try {
File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_os.getObject()));
 } 
       catch (Exception e) {
// A failed copy closes the stream and rethrows, skipping the rest of this sub.
_os.Close();
throw e;
 };
Common.LogImpl("611010053","Tai xong roi nhe'",0);
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull download video!"),Common.False);
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
_os.Close();
_job._release();
// Ends through the shared success path, which closes the activity and returns to main.
_chuyen_m3u8_thanh_cong();
return "";
}
public static String  _dd_progress(long _progress,long _max) throws Exception{
long _perc = 0L;
// Computed in double, so 307200 of 614400 bytes gives 50 and the text reads "300KB / 600KB";
// exceptions inside the try are only recorded.
_perc = (long) (_progress/(double)_max*100);
try {
mostCurrent._helper.setProgress(_perc);
mostCurrent._sweet.withContentText("Downloading... "+Common.SmartStringFormatter("",Common.NumberFormat(_progress/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat(_max/(double)1024,(int) (0),(int) (0))+"KB"));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
public static String  _disablestrictmode() throws Exception{
JavaObject _jo = null;
JavaObject _policybuilder = null;
JavaObject _policy = null;
JavaObject _strictmode = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.os.Build.VERSION");
// SDK_INT is read by reflection; above 9, a permitAll thread policy replaces the current one for
// this thread.
if (BA.ObjectToNumber(_jo.GetField("SDK_INT"))>9) { 
_policybuilder = new JavaObject();
_policy = _policybuilder.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(Common.Null)).RunMethodJO("permitAll",(Object[])(Common.Null)).RunMethodJO("build",(Object[])(Common.Null));
_strictmode = new JavaObject();
_strictmode.InitializeStatic("android.os.StrictMode");
_strictmode.RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
return "";
}
public static String  _finalurl(String _url) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// Runs travefinalurl on this activity through JavaObject and returns its result as a string.
_jo.InitializeContext(processBA);
return BA.ObjectToString(_jo.RunMethod("travefinalurl",new Object[]{(Object)(_url)}));
}
public static String  _globals() throws Exception{
// Fresh wrappers for each new instance; LoadLayout binds the views to them afterwards.
mostCurrent._sweet = new SweetAlertDialogWrapper();
mostCurrent._helper = new ProgressHelperWrapper();
mostCurrent._sweet_m3u8 = new SweetAlertDialogWrapper();
mostCurrent._helper_m3u8 = new ProgressHelperWrapper();
mostCurrent._dd = new com.sytatix.pdfconverter.downloadservice._downloaddata();
mostCurrent._lbl_title_downloaditem = new LabelWrapper();
mostCurrent._img_back = new ImageViewWrapper();
mostCurrent._il = new UniversalImageLoader();
mostCurrent._iloptions = new uilOptions();
mostCurrent._img_anh = new ImageViewWrapper();
mostCurrent._cmd_download_now = new ButtonWrapper();
mostCurrent._spn_chatluong = new SpinnerWrapper();
return "";
}
public static String  _hienthongbaopro(double _elapsedsecs,double _totalsecs) throws Exception{
try {
// The percent is formatted with no decimals and parsed back, so 30 of 120 seconds sets 25;
// exceptions are only recorded.
mostCurrent._helper_m3u8.setProgress((float)(Double.parseDouble(Common.NumberFormat(100*_elapsedsecs/_totalsecs,(int) (2),(int) (0)))));
mostCurrent._sweet_m3u8.withTitleText("Downloading Pinterest video...");
mostCurrent._sweet_m3u8.withContentText("Downloading... "+Common.SmartStringFormatter("",mostCurrent._helper_m3u8.getProgress())+" %");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
public static String  _img_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _khoitaothongbao() throws Exception{
// Builds a new progress dialog on each call, with events under the Alert_m3u8 prefix and a cancel
// button that switches to background mode.
mostCurrent._sweet_m3u8.Initialize(mostCurrent.activityBA,"Alert_m3u8");
mostCurrent._sweet_m3u8.setAlertType(mostCurrent._sweet_m3u8.getTypeProgress());
mostCurrent._helper_m3u8.setObject(mostCurrent._sweet_m3u8.getProgressHelper());
mostCurrent._sweet_m3u8.showContentText(Common.True).withContentText("Because Pinterest use video in m3u8 format, so app need take some time to download and convert it into MP4!\nPlease wait about 10-15s to start download. We will try better in next version to fix this long time. Thank you for waiting....").withTitleText("Start to download....").withCancelText("Background Mode").showCancelButton(Common.True).show();
return "";
}
public static String  _napanhonlineadater() throws Exception{
CanvasWrapper.BitmapWrapper _image1 = null;
BitmapDrawable _image2 = null;
CanvasWrapper.BitmapWrapper _image3 = null;
BitmapDrawable _image4 = null;
CanvasWrapper.BitmapWrapper _image5 = null;
BitmapDrawable _image6 = null;
_image1 = new CanvasWrapper.BitmapWrapper();
_image2 = new BitmapDrawable();
// The loading image shows during a load, and noimage.png is decoded twice, once for an empty url
// and once for a failed load.
_image1.Initialize(File.getDirAssets(),"loadingimage.png");
_image2.Initialize((Bitmap)(_image1.getObject()));
_image3 = new CanvasWrapper.BitmapWrapper();
_image4 = new BitmapDrawable();
_image3.Initialize(File.getDirAssets(),"noimage.png");
_image4.Initialize((Bitmap)(_image3.getObject()));
_image5 = new CanvasWrapper.BitmapWrapper();
_image6 = new BitmapDrawable();
_image5.Initialize(File.getDirAssets(),"noimage.png");
_image6.Initialize((Bitmap)(_image5.getObject()));
mostCurrent._iloptions.Initialize(processBA);
// RGB_565 bitmaps with no memory or disc cache.
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(Common.False).cacheOnDisc(Common.False).delayBeforeLoading((int) (0)).showImageForEmptyUri((android.graphics.drawable.Drawable)(_image4.getObject())).showImageOnLoading((android.graphics.drawable.Drawable)(_image2.getObject())).showImageOnFail((android.graphics.drawable.Drawable)(_image6.getObject()));
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
return "";
}
public static String  _process_globals() throws Exception{
// Process start begins in "main" mode, so resume does not reopen the notice.
_chedo = "main";
return "";
}
public static String  _spn_chatluong_itemclick(int _position,Object _value) throws Exception{
// Keeps the label in step with the newly chosen quality.
mostCurrent._lbl_title_downloaditem.setText(BA.ObjectToCharSequence(""+mostCurrent._main._baihientai._typemedia+"Size: "+mostCurrent._spn_chatluong.getSelectedItem()));
return "";
}
public String  travefinalurl(String _url) throws IOException{
HttpURLConnection _con = null;
int _rc = 0;
String _newurl = "";
_con = (HttpURLConnection) new URL(_url).openConnection();
// Redirects are handled here rather than by HttpURLConnection, so each hop can be resolved and
// followed by recursion.
_con.setInstanceFollowRedirects(false);
_con.connect();
_con.getInputStream();
_rc = _con.getResponseCode();
// Only 301 and 302 are followed; any other code returns the current url unchanged.
if (_rc==HttpURLConnection.HTTP_MOVED_PERM || _rc==HttpURLConnection.HTTP_MOVED_TEMP) { 
_newurl = _con.getHeaderField("Location");
if (!_newurl.startsWith("http")) { 
_newurl = new URL(new URL(_url),_newurl).toString();
 };
// Recurses until a response is neither 301 nor 302, then returns that last url.
_url = travefinalurl(_newurl);
 };
_con.disconnect();
return _url;
}
public boolean  isInteger(String _string) {
// True only when Integer.parseInt accepts the whole string, so "12" passes and "12a" or "" do not.
try {
Integer.parseInt(_string);
return true;
 } 
       catch (Exception e) {
return false;
 }
}
public Boolean  checkhotro(){
// Asks FFmpeg whether this device can run it, with the activity as context; _checkhotro calls it
// through JavaObject.
return FFmpeg.getInstance(this).isSupported();
}
}
