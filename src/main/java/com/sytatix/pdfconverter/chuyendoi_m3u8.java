/*
 * Runs FFmpeg commands in an Android service and reports their progress and outcome through a
 * notification and through calls into the act_downloaditemvideo activity. A command list reaches
 * _thuchiencommand, which calls thuchienlenh on the service by reflection. That method starts
 * FFmpeg, and its handler raises named events on processBA (batdau, laygiatritongthoigian,
 * truyenthongso, baoloi, thanhcong) that are handled by the like-named underscore methods.
 * Progress lines are parsed into seconds, and the total from the "Duration:" line is kept in
 * totalSecs for the percent shown in notification 19023. The lifecycle methods set mostCurrent in
 * onCreate and clear it in onDestroy, and the activity calls read it.
 */
package com.sytatix.pdfconverter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class chuyendoi_m3u8 extends  android.app.Service{
	/**
	 * Starts this service from a broadcast; the incoming intent is nested under the
	 * "b4a_internal_intent" extra so the service's start handling can unpack it.
	 */
	public static class chuyendoi_m3u8_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (chuyendoi_m3u8) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, chuyendoi_m3u8.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
	/**
	 * The live service instance; the static methods reach the activity reference through it, so
	 * they need the service to be running.
	 */
	static chuyendoi_m3u8 mostCurrent;
	/**
	 * Process-wide runtime object, built once by the first onCreate and kept across service
	 * restarts; every event below is raised on it.
	 */
	public static anywheresoftware.b4a.BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return chuyendoi_m3u8.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds processBA, runs main's
        // initializeProcessGlobals by reflection and loads the event method table. Later creations
        // reuse them. A reflection failure is rethrown unchecked, so the service does not continue
        // half initialized.
        if (processBA == null) {
		processBA = new anywheresoftware.b4a.BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.chuyendoi_m3u8");
		if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(processBA)) {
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
        
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.chuyendoi_m3u8", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When startFromServiceCreate returns false, service_create is not raised here but later,
        // on the waiting path in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (chuyendoi_m3u8) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper cannot run handleStart now, a runnable is queued that raises
    	// service_create, then handles the start, then removes itself from the wait list, so
    	// create still comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (chuyendoi_m3u8) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// If the system kills the process, the service is not recreated until it is started again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Raises service_start only if a method of that name was loaded; its parameter count decides
     * whether the intent is wrapped and passed, and _service_start takes one IntentWrapper, so it
     * gets the wrapped intent.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (chuyendoi_m3u8) Start **");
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
        BA.LogInfo("** Service (chuyendoi_m3u8) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so its
        // handler can still use them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients can start this service but cannot bind to it.
		return null;
	}public static class ResumableSub_finish extends BA.ResumableSub {
public ResumableSub_finish(com.sytatix.pdfconverter.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.pdfconverter.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case runs one step. Sleep with 0 schedules a later resume of this object, and the
    // return ends the current call, so after state is set to 1 the next resume continues at case 1
    // once pending messages are handled. Case -1 ends any later resume.
    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("630801921","Chuyen doi thanh cong day ra finish!!!",0);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
// Reads mostCurrent, so this step needs the service to still be alive when the resume arrives.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._act_downloaditemvideo.getObject(),"Alert_m3u8_onConfirm");
break;

            }
        }
    }
}
public static class ResumableSub_thanhcong extends BA.ResumableSub {
public ResumableSub_thanhcong(com.sytatix.pdfconverter.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.sytatix.pdfconverter.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The states run 0, then 1, then 2, then -1: cancel the notification and bring the activity
    // forward, yield, call chuyen_m3u8_thanh_cong delayed, yield again, then DoEvents.
    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("630867457","Chuyen doi thanh cong day ra thanhcong!!!",0);
_huythongbao();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._act_downloaditemvideo.getObject());
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._act_downloaditemvideo.getObject(),"chuyen_m3u8_thanh_cong");
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 2;
return;
case 2:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
break;

            }
        }
    }
}

/**
 * Reflection handle bound to the service context, used to call checkhotro and thuchienlenh on this
 * class.
 */
public static JavaObject _nt = null;
/**
 * Set in _service_create from the FFmpeg support check; false until then.
 */
public static boolean _issuport = false;
/**
 * One builder reused for every update of notification 19023.
 */
public static NotificationBuilder _notificationinfo = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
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
public httputils2service _httputils2service = null;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Failure path: clears the progress notification, shows a long toast and calls the activity's
 * Alert_m3u8_onConfirm delayed; the FFmpeg message in _loi is not shown.
 */
public static String  _baoloi(String _loi) throws Exception{
_huythongbao();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sorry this video can not download now!"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"Alert_m3u8_onConfirm");
return "";
}
/**
 * Raised from the handler's onStart with a null argument.
 */
public static String  _batdau(String _infomation) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("631260673","Bat dau",0);
_hienthongbao("Starting to download video","Please wait to start");
return "";
}
/**
 * Replaces _nt with a fresh object on the service context and calls the instance method checkhotro
 * through it.
 */
public static boolean  _checkhotro() throws Exception{
_nt = new JavaObject();
_nt.InitializeContext(processBA);
return BA.ObjectToBoolean(_nt.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Passes no parent; the first resume runs up to the first Sleep and returns, so this call returns
 * before the activity is called.
 */
public static void  _finish(String _giatri) throws Exception{
ResumableSub_finish rsub = new ResumableSub_finish(null,_giatri);
rsub.resume(processBA, null);
}
/**
 * Text after the last slash, e.g. "/a/b/c.mp4" gives "c.mp4"; with no slash, lastIndexOf gives -1,
 * the cut is at 0 and the whole string comes back.
 */
public static String  _getfilename(String _path) throws Exception{
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
/**
 * Parent folder of a path, e.g. "/a/b/c" gives "/a/b"; a child of the root such as "/a" has cut
 * index 0 and yields "/" instead of an empty string.
 */
public static String  _getpath(String _path) throws Exception{
String _res = "";
int _last_index = 0;
if ((_path).equals("/")) { 
_res = "/";
 }else {
// the trailing slash is dropped, but the cut position is still taken from the original path
String _trimmed = _path;
if (((_path.lastIndexOf("/"))==(_path.length()-1))) { 
_trimmed = _path.substring((int) (0),_path.lastIndexOf("/"));
 };
_last_index = _path.lastIndexOf("/");
_res = _trimmed.substring((int) (0),(_last_index==0) ? 1 : _last_index);
 };
return _res;
}
/**
 * Rebuilds the notification from scratch on each call and posts it under the same id, so repeated
 * calls replace the text in place instead of stacking.
 */
public static String  _hienthongbao(String _tieude,String _noidung) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
JavaObject _context = null;
JavaObject _manager = null;
JavaObject _channel = null;
JavaObject _notificationobj = null;
_notificationinfo.Initialize(processBA);
_notificationinfo.setSmallIcon("icon");
_notificationinfo.setActivity(processBA,mostCurrent._act_downloaditemvideo.getObject());
_notificationinfo.setContentTitle(_tieude);
_notificationinfo.setContentText(_noidung);
_notificationinfo.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_p = new anywheresoftware.b4a.phone.Phone();
// notification channels are required from Android 8.0 (API 26)
if (_p.getSdkVersion()>=26) { 
_context = new JavaObject();
_context.InitializeContext(processBA);
_manager = new JavaObject();
_manager.InitializeStatic("android.app.NotificationManager");
_channel = new JavaObject();
// Channel "MyChannelId1" with default importance is registered before the notification is assigned
// to it.
_channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)("My Channel"),_manager.GetField("IMPORTANCE_DEFAULT")});
_manager.setObject(_context.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_manager.RunMethod("createNotificationChannel",new Object[]{_channel.getObject()});
_notificationobj = new JavaObject();
// setChannelId is called by reflection on the notification object held by _notificationinfo.
_notificationobj.setObject(_notificationinfo.getObject());
_notificationobj.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 };
_notificationinfo.Notify(processBA,(int) (19023));
return "";
}
/**
 * Removes the notification posted by _hienthongbao, using the same id 19023.
 */
public static String  _huythongbao() throws Exception{
_notificationinfo.Cancel(processBA,(int) (19023));
return "";
}
/**
 * Only logs the total; the value itself travels with each truyenthongso event.
 */
public static String  _laygiatritongthoigian(double _totalsecs) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("631326209",BA.NumberToString(_totalsecs),0);
return "";
}
/**
 * Forwards a single position to the activity's hienthongbaopro.
 */
public static String  _layphantramchuyendoi(double _timesecs,String _filename) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_timesecs));
return "";
}
/**
 * Resets the static state; _notificationinfo must be created here before _hienthongbao can
 * initialize it.
 */
public static String  _process_globals() throws Exception{
_nt = new JavaObject();
_issuport = anywheresoftware.b4a.keywords.Common.False;
_notificationinfo = new barxdroid.NotificationBuilder.NotificationBuilder();
return "";
}
public static String  _service_create() throws Exception{
_nt.InitializeContext(processBA);
// _checkhotro replaces the _nt initialized above with a new object on the same context.
_issuport = _checkhotro();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Same pattern as _finish; this call returns after the first Sleep, before chuyen_m3u8_thanh_cong
 * is called.
 */
public static void  _thanhcong(String _giatri) throws Exception{
ResumableSub_thanhcong rsub = new ResumableSub_thanhcong(null,_giatri);
rsub.resume(processBA, null);
}
/**
 * Runs thuchienlenh on the service through _nt; the outcome arrives later through the handler's
 * events, not through a return value here.
 */
public static String  _thuchiencommand(anywheresoftware.b4a.objects.collections.List _command) throws Exception{
JavaObject _obj = null;
_obj = new JavaObject();
_obj.setObject(_nt.RunMethod("thuchienlenh",new Object[]{_command.getObject()}));
return "";
}
public static String  _truyenthongso(double _timesecs,double _totalsecs,String _filename) throws Exception{
if (_totalsecs<=0) return "";
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_timesecs),(Object)(_totalsecs));
// Percent is position * 100 / total with up to 2 decimals, e.g. 1861.75 of 3723.5 shows "50 %".
// Until a "Duration:" line sets totalSecs, the total is 0.0 and nothing is shown.
_hienthongbao("Downloading video","Downloading "+anywheresoftware.b4a.keywords.Common.NumberFormat(_timesecs*100/(double)_totalsecs,0,(int) (2))+" %");
// Same percent as the notification, logged with the bare file name of the third command item.
anywheresoftware.b4a.keywords.Common.LogImpl("631195140","File : "+_getfilename(_filename)+"Converting "+anywheresoftware.b4a.keywords.Common.NumberFormat(_timesecs*100/(double)_totalsecs,0,(int) (2))+" %",0);
return "";
}
/**
 * Deletes a folder recursively: subfolders are emptied and removed first, each entry is deleted,
 * then the folder itself via its parent and name. Any exception stops the walk and is only
 * recorded with setLastException.
 */
public static String  _xoathumuc(String _path) throws Exception{
try { final anywheresoftware.b4a.BA.IterableList group5 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
String _f = BA.ObjectToString(group5.Get(index5));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,_f)) { 
_xoathumuc(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_f));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_f);
 }
;
anywheresoftware.b4a.keywords.Common.File.Delete(_getpath(_path),_getfilename(_path));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10); };
return "";
}

/**
 * parseInt decides: "12" is true, while "1.5", "3000000000", an empty string and null are false.
 */
public boolean isInteger(String input){
    boolean isInteger;
    try {
        Integer.parseInt(input);
        isInteger=true;
    }
    catch (Exception e) {
        isInteger=false;
    }
    return isInteger;
}

/**
 * Reports whether the FFmpeg library can run on this device; reached by reflection from
 * _checkhotro.
 */
public Boolean checkhotro(){
    FFmpeg ffmpeg = FFmpeg.getInstance(this);
        
        if (ffmpeg.isSupported()) {
            return true;
        } else {
            return false;
        }
    }

/**
 * State of the current run, shared by thuchienlenh and its callbacks; a second run started before
 * the first ends overwrites both.
 */
String tenfilehientai = "";
double totalSecs = 0.0;
    
    /**
     * The third list element is kept as the file name reported with progress, so the list needs at
     * least three items or get(2) throws.
     */
    public void thuchienlenh(ArrayList<String> command){
                FFmpeg ffmpeg = FFmpeg.getInstance(this);
               String[] res = new String[command.size()];
                res = command.toArray(res);
                tenfilehientai = command.get(2);
                // Each run starts with no total, until its own "Duration:" line.
                totalSecs = 0.0;
                // The callbacks post events with raiseEventFromDifferentThread, so the handlers
                // run through processBA rather than on the callback's thread.
                ffmpeg.execute(res, new ExecuteBinaryResponseHandler() {

                    @Override
                    public void onStart() {  
						processBA.raiseEventFromDifferentThread(this, null, 0, "batdau", false,
								new Object[] {null});
                    }

                    @Override
                    public void onProgress(String message) {
						// A line that fails to parse, e.g. one without ", " after the duration or
						// with a non-numeric field, throws and is skipped by the empty catch.
						try {
							// total length of the input, reported once as "Duration: hh:mm:ss.xx, ..."
							if(message.contains("Duration:")) {
								// Example: "Duration: 01:02:03.50, start..." gives "01:02:03.50",
								// which is 3600 + 120 + 3.5 = 3723.5 seconds.
								String duration = message.substring(
								message.indexOf("Duration: ") + 10, 
								message.indexOf(", "));
								String[] splits = duration.split(":");
								totalSecs = Integer.parseInt(splits[0]) * 60 * 60 + Integer.parseInt(splits[1]) * 60 + Double.parseDouble(splits[2]);
								processBA.raiseEventFromDifferentThread(this, null, 0, "laygiatritongthoigian", false,
										new Object[] {totalSecs});
							}
							
							// current position from the progress line "... time=hh:mm:ss.xx bitrate=..."
							if(message.contains(" time=") && message.contains("size=") && message.contains("speed=")) {
								// Example: " time=00:31:01.75 bitrate=..." gives 1861.75 seconds,
								// sent with the current totalSecs and file name.
								String timeStr = message.substring(
								message.indexOf(" time=") + 6, 
								message.indexOf(" bitrate"));
								String[] splits = timeStr.split(":");
								double secs = Integer.parseInt(splits[0]) * 60 * 60 + Integer.parseInt(splits[1]) * 60 + Double.parseDouble(splits[2]);
								processBA.raiseEventFromDifferentThread(this, null, 0, "truyenthongso", false,
										new Object[] {secs,totalSecs,tenfilehientai});
							}
						}catch(Exception ex) {}
                    }


                    @Override
                    public void onFailure(String message) {
						// The FFmpeg failure text is passed on as _baoloi's argument.
						processBA.raiseEventFromDifferentThread(this, null, 0, "baoloi", false,
								new Object[] {message});
                        
                    }


                    @Override
                    public void onSuccess(String message) {
						// Raises thanhcong with a null value, which starts the success sequence.
						processBA.raiseEventFromDifferentThread(this, null, 0, "thanhcong", false,
								new Object[] {null});
                    }

                    // Nothing happens here; the success and failure callbacks are the ones that
                    // end the flow for the activity.
                    @Override
                    public void onFinish() {
                        
                    }


                });
            }
}
