/*
 * Lets the user pick a document of one of the listed types, copies it into the app's internal
 * cache under a unique name, and starts a conversion service on it. The static _filetype
 * (comma-separated extensions) and _name set what the screen shows and accepts. A file can come
 * from a file picker dialog, opened once read-storage permission is granted, or from a type list
 * followed by the system content chooser. Both routes end in _file_prepare_to_convert, which fills
 * the label that _cmdconvert_click reads. Lifecycle overrides forward Android callbacks to the B4A
 * runtime as named events, and the screen's own setup runs only after the first layout pass.
 */
package com.sytatix.pdfconverter;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity driven by the B4A runtime. Static helpers below reach views through
 * mostCurrent, so they only work while an instance is in the foreground.
 */
public class act_selectfile extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is
	 * resumed.
	 */
	public static act_selectfile mostCurrent;
	/**
	 * Reset in each onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime flag of activity_create, then cleared, so only the first creation in
	 * this process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by later instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, which is why
	 * onResume skips its posted resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance paused without finishing, kept weakly so the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    

/**
 * Suspendable routine as a state machine. Each case sets the next state and breaks back into the
 * loop, and a return suspends it at a WaitFor until resume is called again with the result. Its
 * path: split _filetype, add each trimmed entry plus a final "CANCEL", ask the user, then open the
 * content chooser. parent is passed as null, and every member reached through it is static, so
 * Java resolves them by class.
 */
public static class ResumableSub_chonwebngoai extends BA.ResumableSub {
public ResumableSub_chonwebngoai(com.sytatix.pdfconverter.act_selectfile parent) {
this.parent = parent;
}
com.sytatix.pdfconverter.act_selectfile parent;
int limit1;
int step1;
String[] _mang = null;
anywheresoftware.b4a.objects.collections.List _listtype = null;
int _i = 0;
String _tenfileok = "";
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
// For example, ".doc, .docx" splits into ".doc" and " .docx", which the loop trims and adds before
// "CANCEL", giving a list of three entries.
_mang = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._filetype);
_listtype = new anywheresoftware.b4a.objects.collections.List();
_listtype.Initialize();
if (true) break;

case 1:
this.state = 4;
// The step is fixed at 1, so the loop test below only uses its first half and runs _i from 0 to
// length-1.
step1 = 1;
limit1 = (int) (_mang.length-1);
_i = (int) (0) ;
this.state = 13;
if (true) break;

case 13:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 14:
this.state = 13;
_i = ((int)(0 + _i + step1)) ;
if (true) break;

case 3:
this.state = 14;
_tenfileok = "";
_tenfileok = _mang[_i];
_listtype.Add((Object)(_tenfileok.trim()));
 if (true) break;

case 4:
this.state = 5;
_listtype.Add((Object)("CANCEL"));
// The list is shown asynchronously. WaitFor ties this routine to the inputlist_result event, and
// the return suspends it until state 15 runs with the chosen index in result[0].
anywheresoftware.b4a.keywords.Common.InputListAsync(_listtype,BA.ObjectToCharSequence("Your document type?"),(int) (0),act_selectfile.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 5;
_index = (int) (result[0]);
;
if (true) break;

case 5:
this.state = 12;
// DialogResponse.CANCEL covers dismissing the list. Tapping the "CANCEL" entry yields an ordinary
// index, which state 8 filters out by its text.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("63014674","Selected color: "+BA.ObjectToString(_listtype.Get(_index)),0);
// Dots are removed so ".docx" becomes "docx", the form later used as the extension of the cached
// copy.
parent._dinhdangvao = BA.ObjectToString(_listtype.Get(_index)).replace(".","");
 if (true) break;

case 8:
this.state = 11;
if (!parent._dinhdangvao.equals("CANCEL")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("63014677","dinh dang dau vao"+parent._dinhdangvao,0);
parent._cc.Initialize("CC");
// The chooser accepts any MIME type. With the "CC" prefix its outcome arrives as the CC_Result
// event handled by _cc_result.
parent._cc.Show(processBA,"*/*","Select File To convert!");
 if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs when the content chooser returns. Only on success does it wait for the copy, then show the
 * convert button if the copy reported "OK" and offer an interstitial ad. A failed or cancelled
 * choice ends with no change.
 */
public static class ResumableSub_CC_Result extends BA.ResumableSub {
public ResumableSub_CC_Result(com.sytatix.pdfconverter.act_selectfile parent,boolean _success,String _dir,String _filename) {
this.parent = parent;
this._success = _success;
this._dir = _dir;
this._filename = _filename;
}
com.sytatix.pdfconverter.act_selectfile parent;
boolean _success;
String _dir;
String _filename;
String _ok = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;

            case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// WaitFor "complete" waits for the value _file_prepare_to_convert hands to ReturnFromResumableSub,
// delivered as result[0] in state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._file_prepare_to_convert(_dir,_filename));
this.state = 5;
return;
case 5:
this.state = 4;
_ok = (String) result[0];
;
parent.mostCurrent._cmdconvert.setVisible(_ok.equals("OK"));
parent._hienquangcaotoanmanhinh();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Runs when the file picker reports its selection. It logs every path, but only the first one is
 * prepared for conversion.
 */
public static class ResumableSub_FilePicker_onSelectedFilePaths extends BA.ResumableSub {
public ResumableSub_FilePicker_onSelectedFilePaths(com.sytatix.pdfconverter.act_selectfile parent,String[] _selected) {
this.parent = parent;
this._selected = _selected;
}
com.sytatix.pdfconverter.act_selectfile parent;
String[] _selected;
int limit2;
int step2;
int _i = 0;
String _ok = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("62949121","FilePicker_onSelectedFilePaths("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_selected.length))+")",0);
if (true) break;

case 1:
this.state = 4;
step2 = 1;
limit2 = (int) (_selected.length-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step2)) ;
if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("62949123",""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_selected[_i])),0);
 if (true) break;

case 4:
this.state = 7;
// For "/sdcard/a/b.pdf" the extension is "pdf", the folder passed on is "/sdcard/a" and the name
// is "b.pdf".
parent._dinhdangvao = parent._getfileext(_selected[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("62949127","dinh dang dau vao"+parent._dinhdangvao,0);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._file_prepare_to_convert(parent._getpath(_selected[(int) (0)]),parent._getfilename(_selected[(int) (0)])));
this.state = 8;
return;
case 8:
this.state = 7;
_ok = (String) result[0];
;
// The picker is dismissed only after the copy has finished, so it stays open while the progress
// dialog shows.
parent.mostCurrent._fp.dismiss();
parent.mostCurrent._cmdconvert.setVisible(_ok.equals("OK"));
parent._hienquangcaotoanmanhinh();
 if (true) break;

case 7:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Copies the chosen file into the internal cache with a progress dialog showing. It returns "OK"
 * after it sets the file label and guide text, or "ERROR" if the copy fails.
 */
public static class ResumableSub_file_prepare_to_convert extends BA.ResumableSub {
public ResumableSub_file_prepare_to_convert(com.sytatix.pdfconverter.act_selectfile parent,String _dir,String _filename) {
this.parent = parent;
this._dir = _dir;
this._filename = _filename;
}
com.sytatix.pdfconverter.act_selectfile parent;
String _dir;
String _filename;
String _tenngaunhien = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

            case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading file..."));
_tenngaunhien = "";
// With bounds 1 and 1000, no decimals and stop-at-zero, the value is a whole number from 1 to 999.
// Joined with the current time it makes a name such as "full-android-" plus both numbers plus "."
// plus the extension.
_tenngaunhien = BA.NumberToString(parent._randomnumber(1,1000,(int) (0),anywheresoftware.b4a.keywords.Common.True));
_tenngaunhien = "full-android-"+_tenngaunhien+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_tenngaunhien = _tenngaunhien+"."+parent._dinhdangvao;
// copy the chosen file into the cache under a unique name
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.File.CopyAsync(processBA,_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_tenngaunhien));
// State 2 resumes with the copy's success flag in result[0].
this.state = 2;
return;
case 2:
this.state = 1;
// A failed copy hides the progress, tells the user and hands back "ERROR" with the label and guide
// text left as they were.
_success = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("63145734","Da copy thanh cong file roi nhe: "+BA.ObjectToString(_success),0);
if (!_success) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please correct file to convert!!!"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;
 };
// The label holds the full cache path. An empty label is how _cmdconvert_click detects that no
// file is ready.
parent.mostCurrent._lbltenfile._settext(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_tenngaunhien));
// For example, "docx" gives "Ready to convert from DOCX  to PDF...".
parent.mostCurrent._lblguide.setText(BA.ObjectToCharSequence("Ready to convert from "+parent._dinhdangvao.toUpperCase().replace(".","")+"  to PDF..."));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;

            }
        }
    }
}
    
    public static Class<?> getObject() {
		return act_selectfile.class;
	}
	/**
	 * Cached outcomes of subExists, looked up on the first key event and reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that handles the key wins over everything below.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is handled on a later message, and true is returned
            // now so the system does not also act on it.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key. A false
	 * result for back finishes the activity, and any other false result returns the key to the
	 * system.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same contract as onKeyDown for activity_keyup, but without the delayed path.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;;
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
		// Stored so later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no wrapper yet, so no events are raised.
        if (_activity == null)
            return;
		// An older instance pausing after a new one took over must not clear the new one's state.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_selectfile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish
		// it.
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
        	// Resume is posted rather than raised inline, so it runs after the current lifecycle
        	// call returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, and raises activity_resume only if that same instance is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	public void run() {
    		act_selectfile mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_selectfile) Resume **");
            if (mc != mostCurrent)
                return;
    		processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Passed to the runtime so results of activities it started reach their callbacks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its own
        // activity_permissionresult event with a true or false flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Items are collected here and turned into real menu entries in onCreateOptionsMenu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
public boolean onPrepareOptionsMenu(android.view.Menu menu)    {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
    }
 @Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
 super.onCreateOptionsMenu(menu);
        try {
            // Called by reflection, and only when a handler for the home button exists. Any
            // failure is printed and ignored.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the lowercased event name plus "_click", with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
				
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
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
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA. A later one finishes the still-alive
		// previous instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_selectfile");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_selectfile).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling is posted from here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Checks every 5 ms until the layout has a width, pins its size into the layout params, then
	 * runs afterFirstLayout once.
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
	 * The order matters. activityBA and the wrapper come first, then process globals, then
	 * _globals, which creates the view wrappers. activity_create then loads the layout into those
	 * wrappers, and only after that does the first resume run.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.act_selectfile");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.act_selectfile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_selectfile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while create ran, this one skips resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_selectfile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Runs the main module's process-globals setup by reflection. Any failure is rethrown as a
	 * RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _name = "";
/**
 * Comma-separated extensions, split by both selection routes and shown in the guide text.
 */
public static String _filetype = "";
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_loaichuyendoi = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_back = null;
public de.donmanfred.FilePickerDialogWrapper _fp = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdmanual = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdweb = null;
public com.sytatix.pdfconverter.autotextsizelabel _lbltenfile = null;
/**
 * Extension of the chosen file without its dot, used for the cached name and the guide text.
 */
public static String _dinhdangvao = "";
public anywheresoftware.b4a.objects.ButtonWrapper _cmdconvert = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblguide = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pro_giatri = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper _txtpassword = null;
public com.sytatix.pdfconverter.main _main = null;
public com.sytatix.pdfconverter.service_convert _service_convert = null;
public com.sytatix.pdfconverter.downloadservice _downloadservice = null;
public com.sytatix.pdfconverter.httputils2service_download _httputils2service_download = null;
public com.sytatix.pdfconverter.httputils2service_uploaddata _httputils2service_uploaddata = null;
public com.sytatix.pdfconverter.uploadservice _uploadservice = null;
public com.sytatix.pdfconverter.starter _starter = null;
public com.sytatix.pdfconverter.clipboard_checker _clipboard_checker = null;
public com.sytatix.pdfconverter.tuphanlib _tuphanlib = null;
public com.sytatix.pdfconverter.statemanager _statemanager = null;
public com.sytatix.pdfconverter.activity_temp _activity_temp = null;
public com.sytatix.pdfconverter.act_downloaditemimage _act_downloaditemimage = null;
public com.sytatix.pdfconverter.act_downloaditemgif _act_downloaditemgif = null;
public com.sytatix.pdfconverter.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.pdfconverter.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.pdfconverter.httputils2service _httputils2service = null;
public static byte[] _listtobytes(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
return null;
}
/**
 * Bounds are rounded and swapped if reversed. Rnd gives min inclusive and max exclusive, so with
 * bounds 0 and 10 the integer part is 0 to 9. When decimals is positive, a fraction Rnd(0,
 * 10^d)/10^d is added: with d=2 it is 0.00 to 0.99. If the result is 0 and stop-at-zero is true,
 * it calls itself until the draw is nonzero.
 */
public static double _randomnumber(double _intnummin,double _intnummax,int _intnumdec,boolean _stopatzero) throws Exception{
double _min1 = 0;
double _max1 = 0;
double _dec = 0;
double _returnval = 0;
_min1 = anywheresoftware.b4a.keywords.Common.Round(_intnummin);
_max1 = anywheresoftware.b4a.keywords.Common.Round(_intnummax);
// equal bounds return the bound itself
_returnval = _min1;
if (_intnumdec>0) { 
_dec = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (anywheresoftware.b4a.keywords.Common.Power(10,_intnumdec)))/(double)anywheresoftware.b4a.keywords.Common.Power(10,_intnumdec);
 };
if (_min1!=_max1) { 
if (_min1>_max1) { 
double _swap = _min1;
_min1 = _max1;
_max1 = _swap;
 };
_returnval = _dec+(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_max1-_min1))+_min1);
if (_returnval==0 && _stopatzero==anywheresoftware.b4a.keywords.Common.True) { 
_returnval = _randomnumber(_min1,_max1,_intnumdec,_stopatzero);
 };
 };
return _returnval;
}
/**
 * Resets every static to its start value, so _name and _filetype are empty until something assigns
 * them.
 */
public static String  _process_globals() throws Exception{
_name = "";
_filetype = "";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_dinhdangvao = "";
return "";
}
/**
 * Loading "frm_starconverter" binds the wrappers from _globals. It must run before the title and
 * guide labels are set. Passing False selects the second set of ad unit ids.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frm_starconverter",mostCurrent.activityBA);
mostCurrent._lbl_title_loaichuyendoi.setText(BA.ObjectToCharSequence(_name));
mostCurrent._lblguide.setText(BA.ObjectToCharSequence("File supported only:"+anywheresoftware.b4a.keywords.Common.CRLF+_filetype));
_khoitaoads(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the interstitial only when one is loaded, then starts loading the next one.
 */
public static String  _hienquangcaotoanmanhinh() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
mostCurrent._iad.LoadAd();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.READ_EXTERNAL_STORAGE")) { 
if (_result) { 
// The picker opens only once read permission is granted. A denial shows a toast and asks again,
// unless the system no longer shows the request (denied for good).
_chonthucong2();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please allow app to read your external storage to select file"),anywheresoftware.b4a.keywords.Common.True);
// The rationale check is false after a permanent denial, so no further request is made then.
if (mostCurrent.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) { 
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
 };
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the routine, which runs until its first WaitFor and then returns here.
 */
public static void  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
ResumableSub_CC_Result rsub = new ResumableSub_CC_Result(null,_success,_dir,_filename);
rsub.resume(processBA, null);
}
public static void  _complete(String _ok) throws Exception{
}
/**
 * Builds a trimmed extension array from _filetype and opens the file picker at the external
 * storage root limited to those extensions. Its result arrives under the "FilePicker" event
 * prefix.
 */
public static String  _chonthucong2() throws Exception{
String[] _mang = null;
String[] _listtype1 = null;
int _i = 0;
de.donmanfred.DialogPropertiesWrapper _properties1 = null;
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_mang = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_filetype);
_listtype1 = new String[(int) (_mang.length)];
java.util.Arrays.fill(_listtype1,"");
{
final int step4 = 1;
final int limit4 = (int) (_mang.length-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
_listtype1[_i] = _mang[_i].trim();
 }
};
_properties1 = new de.donmanfred.DialogPropertiesWrapper();
_properties1.Initialize(processBA,"",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),(int) (0),(int) (0),_listtype1);
mostCurrent._fp.Initialize(mostCurrent.activityBA,"FilePicker");
mostCurrent._fp.setProperties((com.github.angads25.filepicker.model.DialogProperties)(_properties1.getObject()));
mostCurrent._fp.show();
return "";
}
public static void  _chonwebngoai() throws Exception{
ResumableSub_chonwebngoai rsub = new ResumableSub_chonwebngoai(null);
rsub.resume(processBA, null);
}
public static String  _cmdconvert_click() throws Exception{
// An empty label means no file has been prepared yet.
if (mostCurrent._lbltenfile._gettext().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please correct file to convert!!!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_convertday();
 };
return "";
}
public static String  _cmdmanual_click() throws Exception{
// The picker is not opened here. The activity_permissionresult handler does that once the
// permission result event arrives with a grant.
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
return "";
}
public static String  _cmdweb_click() throws Exception{
_chonwebngoai();
return "";
}
/**
 * Disables the buttons and shows the wait text. It then encrypts the option string, with the
 * password added when the field is not blank, and hands the cached file name and that string to
 * the service before starting it.
 */
public static String  _convertday() throws Exception{
de.donmanfred.CrypterWrapper _crypter = null;
String _encryptedkeys = "";
String _tenfilethamso = "";
_vohieuhoakichhoat(anywheresoftware.b4a.keywords.Common.False);
_crypter = new de.donmanfred.CrypterWrapper();
_crypter.Initialize(processBA,"YOUR_CRYPTER_KEY","YOUR_CRYPTER_IV");
_encryptedkeys = "";
if (mostCurrent._txtpassword.getText().trim().equals("") == anywheresoftware.b4a.keywords.Common.False) { 
// The blank check trims the field, but the text inserted is untrimmed. For password "abc" the
// plain text is "/noquit  /print /password abc /writepassword abc".
_encryptedkeys = _crypter.encrypt("/noquit  /print /password "+mostCurrent._txtpassword.getText()+" /writepassword "+mostCurrent._txtpassword.getText());
 }else {
_encryptedkeys = _crypter.encrypt("/noquit /print".trim());
anywheresoftware.b4a.keywords.Common.LogImpl("63932183",_encryptedkeys,0);
 };
_tenfilethamso = mostCurrent._lbltenfile._gettext();
// Only the part after the last slash of the cache path is passed on.
mostCurrent._service_convert._tenfilevao /*String*/  = _getfilename(_tenfilethamso);
mostCurrent._service_convert._thamso /*String*/  = _encryptedkeys;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._service_convert.getObject()));
return "";
}
/**
 * Returns a wrapper right after the routine first suspends, so callers can WaitFor its "complete"
 * value.
 */
public static Common.ResumableSubWrapper  _file_prepare_to_convert(String _dir,String _filename) throws Exception{
ResumableSub_file_prepare_to_convert rsub = new ResumableSub_file_prepare_to_convert(null,_dir,_filename);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static void  _filepicker_onselectedfilepaths(String[] _selected) throws Exception{
ResumableSub_FilePicker_onSelectedFilePaths rsub = new ResumableSub_FilePicker_onSelectedFilePaths(null,_selected);
rsub.resume(processBA, null);
}
/**
 * File name up to its last dot: "/a/b.tar.gz" gives "b.tar".
 */
public static String  _getbasename(String _path) throws Exception{
return _getfilename(_path).substring((int) (0),(int) (_getfilename(_path).lastIndexOf(".")));
}
/**
 * Text after the last dot. With no dot, lastIndexOf gives -1, so the whole name is returned.
 */
public static String  _getfileext(String _filename) throws Exception{
return _filename.substring((int) (_filename.lastIndexOf(".")+1));
}
/**
 * Text after the last slash, or the whole string when there is none.
 */
public static String  _getfilename(String _path) throws Exception{
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
/**
 * Parent folder of a path. For "/sdcard/a/b.pdf" the last slash is at 9, giving "/sdcard/a".
 * "/sdcard/a/" first loses its trailing slash and gives "/sdcard". "/x" has its slash at 0, which
 * becomes 1 and gives "/". A path with no slash is returned as is.
 */
public static String  _getpath(String _path) throws Exception{
String _l = "";
if (_path.equals("/")) { 
return "/";
 };
_l = BA.NumberToString(_path.lastIndexOf("/"));
// drop a trailing slash before looking for the parent folder
if ((_l).equals(BA.NumberToString(_path.length()-1))) { 
_path = _path.substring((int) (0),(int) (Double.parseDouble(_l)));
 };
_l = BA.NumberToString(_path.lastIndexOf("/"));
if ((_l).equals(BA.NumberToString(-1))) { 
return _path;
 };
if ((_l).equals(BA.NumberToString(0))) { 
_l = BA.NumberToString(1);
 };
return _path.substring((int) (0),(int) (Double.parseDouble(_l)));
}
/**
 * Creates empty wrappers, which the layout load in _activity_create binds to real views.
 */
public static String  _globals() throws Exception{
mostCurrent._lbl_title_loaichuyendoi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._fp = new de.donmanfred.FilePickerDialogWrapper();
mostCurrent._cmdmanual = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdweb = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltenfile = new com.sytatix.pdfconverter.autotextsizelabel();
mostCurrent._cmdconvert = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblguide = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pro_giatri = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
return "";
}
public static String  _img_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Loads the next interstitial once the shown one is closed.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Clears the label, re-enables the buttons and hides convert. The guide text from
 * _vohieuhoakichhoat is overwritten by the last line with the supported-types text.
 */
public static String  _khoiphucchofiletieptheo() throws Exception{
mostCurrent._lbltenfile._settext("");
_vohieuhoakichhoat(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmdconvert.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblguide.setText(BA.ObjectToCharSequence("File supported only:"+anywheresoftware.b4a.keywords.Common.CRLF+_filetype));
return "";
}
/**
 * The guide is cleared and then set again by _vohieuhoakichhoat(True), so it ends as "Successfull
 * converting".
 */
public static String  _khoiphucxong() throws Exception{
_hienquangcaotoanmanhinh();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull convert!!!"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmdconvert.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltenfile._settext("");
mostCurrent._lblguide.setText(BA.ObjectToCharSequence(""));
_vohieuhoakichhoat(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Both branches initialize the banner and interstitial and start an interstitial load. Only the ad
 * unit ids differ.
 */
public static String  _khoitaoads(boolean _adtest) throws Exception{
if (_adtest==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID_1");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID_1");
mostCurrent._iad.LoadAd();
 }else {
mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID_2");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID_2");
mostCurrent._iad.LoadAd();
 };
return "";
}
public static String  _setgiatri(long _giatri) throws Exception{
// The long is cast to int for the progress bar.
mostCurrent._pro_giatri.setProgress((int) (_giatri));
return "";
}
public static String  _settextgiatri(String _text) throws Exception{
mostCurrent._lblguide.setText(BA.ObjectToCharSequence(_text));
return "";
}
public static String  _thongbaoloi() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Have error when converting. May be password wrong or filetype has not supported yet!Please with other files! Thank you"),BA.ObjectToCharSequence("Not successfull"),mostCurrent.activityBA);
return "";
}
/**
 * True enables the convert, manual and web buttons and shows the success text. False disables them
 * and shows the wait text.
 */
public static String  _vohieuhoakichhoat(boolean _vohieu) throws Exception{
mostCurrent._cmdconvert.setEnabled(_vohieu);
mostCurrent._cmdmanual.setEnabled(_vohieu);
mostCurrent._cmdweb.setEnabled(_vohieu);
if (_vohieu==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblguide.setText(BA.ObjectToCharSequence("Converting file . Please wait to complete!!"));
 }else {
mostCurrent._lblguide.setText(BA.ObjectToCharSequence("Successfull converting"));
 };
return "";
}
}
