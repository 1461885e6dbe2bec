/*
 * Shows a preview of the current item's full-size image and saves that image into the shared
 * folder when the user asks. The lifecycle methods keep one live instance in mostCurrent and wait
 * for the first layout pass. Only then do they raise activity_create and activity_resume, so the
 * underscore subs below can reach views and wrappers through mostCurrent. A download click fills
 * the download data, calls StartDownload on downloadservice and opens a progress dialog.
 * dd_progress then updates that dialog, and dd_complete writes the stream to the file named in
 * _tenfile and returns to main, while Alert_onCancel asks the service to cancel by url.
 */
package com.sytatix.pdfconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;

import de.donmanfred.ProgressHelperWrapper;
import de.donmanfred.SweetAlertDialogWrapper;
import de.donmanfred.UniversalImageLoader;
import de.donmanfred.uilOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class act_downloaditemimage extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below reads its views
	 * and wrappers through this field, so they depend on it being non-null.
	 */
	public static act_downloaditemimage mostCurrent;
	/**
	 * Static, so it outlives one instance; onCreate resets it to false and WaitForLayout sets it,
	 * so afterFirstLayout runs once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed to that event and then
	 * cleared.
	 */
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
     * Holds an instance that paused without finishing, so a later onCreate can finish it and only
     * one instance stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Chosen at click time and read again in dd_complete, which runs later, for example "123.png".
 */
public static String _tenfile = "";
public Common __c = null;
public SweetAlertDialogWrapper _sweet = null;
public ProgressHelperWrapper _helper = null;
public downloadservice._downloaddata _dd = null;
public LabelWrapper _lbl_title_downloaditem = null;
public ImageViewWrapper _img_back = null;
public UniversalImageLoader _il = null;
public uilOptions _iloptions = null;
public ImageViewWrapper _img_anh = null;
public ButtonWrapper _cmd_download_now = null;
 
@Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// The first instance in the process builds the shared process BA and sets the device scale;
	// later instances reuse it and finish a still-alive paused instance instead.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_downloaditemimage");
		 processBA.loadHtSubs(this.getClass());
	     	float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	     	BALayout.setDeviceScale(deviceScale);
		
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (act_downloaditemimage).");
			p.finish();
		}
	}
    // Events stay paused until afterFirstLayout or ResumeMessage unpauses them.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// Android requires requestFeature before setContentView, so the no-title flag has to be set at
	// this point.
	if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
	// Cleared so that nothing reaches an earlier instance's activity BA before afterFirstLayout
	// installs the new one.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, the layout poll is started from here after 5 ms.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
/**
 * Polls every 5 ms until the layout has a width, then pins its layout params to the measured size
 * and runs afterFirstLayout; it stops without action if that already ran or no instance is
 * current.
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
/**
 * Builds the activity BA and wrapper, runs the globals, raises activity_create and then
 * activity_resume; the second mostCurrent check skips the resume when another instance took over
 * during create.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_downloaditemimage");
	processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.act_downloaditemimage", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Process globals come from main first, then this activity's globals sub replaces the view
    // wrappers before activity_create loads the layout into them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (act_downloaditemimage) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (act_downloaditemimage) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    if (Build.VERSION.SDK_INT >= 11) {
		try {
			// Called by reflection so the options menu is rebuilt and items added during create
			// appear.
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
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used only for items flagged
				        // addToBar.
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
		return act_downloaditemimage.class;
	}
    /**
     * Cached on the first key event, so subExists is looked up once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// With a keypress sub, Back on API 18 or later is consumed at once and handled in a
			// posted message; other keys are handled right away and reach the system only when the
			// sub returns false.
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
		 * A null or true result consumes the key; false on Back finishes the activity, and false
		 * on any other key returns false so onKeyDown falls through to the system.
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
		// setIntent makes getIntent return this newest intent to later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no wrapper to pause, and only the current instance
        // raises activity_pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_downloaditemimage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static subs and ResumeMessage see no current
        // instance.
        mostCurrent = null;

        // Kept only when pausing without finishing, so the next onCreate can finish this instance.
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
        	// Resume is posted rather than raised here, so it runs after the current message;
        	// ResumeMessage drops it if another instance became current in between.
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
            // The event is raised only for the instance that posted it, and only if that instance
            // is still current after unpausing.
            act_downloaditemimage mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_downloaditemimage) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook gets only the request and result codes; the intent data goes to processBA
        // alone.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PackageManager.PERMISSION_GRANTED; each permission raises its own
            // activity_permissionresult event with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
	try {
        // Finds main by reflection from the package name; any failure there becomes an unchecked
        // RuntimeException thrown out of create.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}
// The image pin screen: a preview of the original and a button that downloads it.
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout loads first so the view wrappers are bound, and the image loader is configured before
// the preview load uses it; width 1200 and height 800 give "Image Size: 1200x800".
mostCurrent._activity.LoadLayout("frm_stardownloadimage",mostCurrent.activityBA);
_napanhonlineadater();
mostCurrent._il.loadimg(main._baihientai._anh_goc,(android.widget.ImageView)(mostCurrent._img_anh.getObject()));
mostCurrent._lbl_title_downloaditem.setText(BA.ObjectToCharSequence("Image Size: "+BA.NumberToString(main._baihientai._width_anh_goc)+"x"+BA.NumberToString(main._baihientai._height_anh_goc)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _alert_oncancel() throws Exception{
// The Alert_ prefix of this sub and the next matches the event name given to the dialog at click
// time; cancelling passes the same url that StartDownload received, and the dialog is dismissed
// only if it was ever initialized.
Common.CallSubDelayed2(processBA,(Object)(downloadservice.getObject()),"CancelDownload",(Object)(mostCurrent._dd.url));
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
return "";
}
public static String  _alert_onconfirm() throws Exception{
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
return "";
}
// Saves the original into the app's folder as <pin id>.<extension>.
public static String  _cmd_download_now_click() throws Exception{
// For id 123 and url ".../a.PNG?s=1" this gives "123.png".
_tenfile = main._baihientai._idpost+"."+_duoifile(main._baihientai._anh_goc);
// The progress helper is taken only after the dialog type is set to progress.
mostCurrent._sweet.Initialize(mostCurrent.activityBA,"Alert");
mostCurrent._sweet.setAlertType(mostCurrent._sweet.getTypeProgress());
mostCurrent._helper.setObject(mostCurrent._sweet.getProgressHelper());
mostCurrent._sweet.showContentText(Common.True).showCancelButton(Common.True).withCancelText("Cancel").withContentText("Starting...").withTitleText("Download").show();
// EventName "dd" matches the dd_progress and dd_complete subs below; CallSubDelayed2 starts
// downloadservice if needed before calling StartDownload.
mostCurrent._dd.url = main._baihientai._anh_goc;
mostCurrent._dd.EventName = "dd";
mostCurrent._dd.Target = act_downloaditemimage.getObject();
Common.CallSubDelayed2(processBA,(Object)(downloadservice.getObject()),"StartDownload",(Object)(mostCurrent._dd));
return "";
}
public static String  _dd_complete(httpjob_download _job) throws Exception{
File.OutputStreamWrapper _os = null;
// Only a successful job is written; OpenOutput with append false replaces any earlier file of the
// same name in the shared folder.
if (_job._success) { 
_os = File.OpenOutput(starter._provider._sharedfolder,_tenfile,Common.False);
File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_os.getObject()));
_os.Close();
 };
// The job is released on both outcomes before the dialog closes.
_job._release();
if (mostCurrent._sweet.IsInitialized()) { 
mostCurrent._sweet.dismissWithAnimation();
 };
// On failure the screen stays open, so the user can press download again.
if (_job._success==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Sorry, the download failed. Please try again!"),Common.True);
return "";
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull download image!"),Common.False);
// On success the activity closes, main starts in chuyenthanhcong mode, and
// chuyenvedanhsachdachuyen is queued to run in main once it is active.
mostCurrent._activity.Finish();
main._chedo = "chuyenthanhcong";
Common.StartActivity(processBA,(Object)(main.getObject()));
Common.CallSubDelayed(processBA,(Object)(main.getObject()),"chuyenvedanhsachdachuyen");
return "";
}
public static String  _dd_progress(long _progress,long _max) throws Exception{
try {
// Percent is computed in double, so 204800 of 819200 bytes gives 25 and the text reads "200KB /
// 800KB"; exceptions are stored with setLastException and not rethrown.
mostCurrent._helper.setProgress((long) (_progress/(double)_max*100));
mostCurrent._sweet.withContentText("Downloading... "+Common.NumberFormat(_progress/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat(_max/(double)1024,(int) (0),(int) (0))+"KB");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
// The extension of the file the url names ("jpg" when it names none).
public static String  _duoifile(String _url) throws Exception{
String _ten = "";
_ten = _url.substring((int) (_url.lastIndexOf("/")+1));
if (_ten.contains("?")) { 
_ten = _ten.substring((int) (0),_ten.indexOf("?"));};
if (_ten.lastIndexOf(".")<0) { 
return "jpg";};
return _ten.substring((int) (_ten.lastIndexOf(".")+1)).toLowerCase();
}
public static String  _globals() throws Exception{
// Every new instance gets fresh wrappers, so none from a previous instance are reused; LoadLayout
// binds the views to them afterwards.
mostCurrent._sweet = new SweetAlertDialogWrapper();
mostCurrent._helper = new ProgressHelperWrapper();
mostCurrent._dd = new downloadservice._downloaddata();
mostCurrent._lbl_title_downloaditem = new LabelWrapper();
mostCurrent._img_back = new ImageViewWrapper();
mostCurrent._il = new UniversalImageLoader();
mostCurrent._iloptions = new uilOptions();
mostCurrent._img_anh = new ImageViewWrapper();
mostCurrent._cmd_download_now = new ButtonWrapper();
return "";
}
public static String  _img_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _napanhonlineadater() throws Exception{
BitmapDrawable _dangtai = null;
BitmapDrawable _khonganh = null;
_dangtai = new BitmapDrawable();
// The loading image shows while the preview loads, and the no-image picture is used for an empty
// url and for a failed load.
_dangtai.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"loadingimage.png").getObject()));
_khonganh = new BitmapDrawable();
_khonganh.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"noimage.png").getObject()));
mostCurrent._iloptions.Initialize(processBA);
// Preview bitmaps use RGB_565 and are cached neither in memory nor on disc.
mostCurrent._iloptions.bitmapConfig565().cacheInMemory(Common.False).cacheOnDisc(Common.False).delayBeforeLoading((int) (0)).showImageForEmptyUri((android.graphics.drawable.Drawable)(_khonganh.getObject())).showImageOnLoading((android.graphics.drawable.Drawable)(_dangtai.getObject())).showImageOnFail((android.graphics.drawable.Drawable)(_khonganh.getObject()));
mostCurrent._il.Initialize(processBA,"uil",mostCurrent._iloptions.build());
return "";
}
public static String  _process_globals() throws Exception{
_tenfile = "";
return "";
}
}
