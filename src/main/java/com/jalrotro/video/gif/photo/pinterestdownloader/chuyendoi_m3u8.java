/*
 * Runs an FFmpeg command from a list of arguments and turns FFmpeg's text output into B4A events
 * that drive a progress notification and calls into act_downloaditemvideo. A call to
 * thuchiencommand hands the list through the JavaObject _nt to thuchienlenh, which starts FFmpeg.
 * Its background callbacks raise batdau, laygiatritongthoigian, truyenthongso, baoloi or thanhcong
 * on processBA. The Android lifecycle methods build one shared processBA per process and route
 * create, start and destroy into the service_* subs. Service_create must run before
 * thiuchiencommand, because that is where _nt is bound to this service's context; static subs
 * reach other modules through mostCurrent.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class chuyendoi_m3u8 extends  android.app.Service{
	/**
	 * Forwards any broadcast to the service, wrapping the received intent under the extra key
	 * "b4a_internal_intent" so the start handler can recover it.
	 */
	public static class chuyendoi_m3u8_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (chuyendoi_m3u8) OnReceive **");
			// The explicit intent targets this service class, so the receiver never handles the
			// broadcast itself.
			android.content.Intent in = new android.content.Intent(context, chuyendoi_m3u8.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs read _act_downloaditemvideo and
     * _main through it, so they rely on the service instance being alive.
     */
    static chuyendoi_m3u8 mostCurrent;
	/**
	 * Shared by every instance in the process and created only by the first onCreate; later
	 * instances reuse it and just re-register themselves as its service.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return chuyendoi_m3u8.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The block runs once per process: globals, the sub table and ServiceHelper are set up
        // only while processBA is still null.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.jalrotro.video.gif.photo.pinterestdownloader", "com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Calls the main module's initializeProcessGlobals by reflection; any failure is
                // rethrown unchecked, so the service cannot be created without it.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's subs; handleStart later looks up
            // "service_start" in that table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper says creation may go ahead now, service_create runs here;
        // otherwise onStartCommand's wait-for-layout runnable raises it later, just before the
        // first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (chuyendoi_m3u8) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// The legacy start callback is routed into onStartCommand with zero flags and start
			// id, so both entry points share one path.
			onStartCommand(intent, 0, 0);
		}
   @Override
   public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
	   // If the starter helper accepts the start, it runs the runnable that calls handleStart; if
	   // it returns false, the runnable queued below does the deferred create and start instead.
	   if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
           public void run() {
               handleStart(intent);
           }
       })) {
           // The starter service is not ready yet: create and start once the layout is available.
           ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
               public void run() {
                   processBA.setActivityPaused(false);
                   BA.LogInfo("** Service (chuyendoi_m3u8) Create **");
                   processBA.raiseEvent(null, "service_create");
                   handleStart(intent);
                   // Removing the wait entry after it has run keeps the deferred create and start
                   // from being replayed.
                   ServiceHelper.StarterHelper.removeWaitForLayout();
               }
           });
       }
		
      processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
	  // START_NOT_STICKY lets Android leave the service stopped after killing it, instead of
	  // restarting it with a null intent.
	  return android.app.Service.START_NOT_STICKY;
   }
   @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (chuyendoi_m3u8) Start **");
    	// Only a service_start sub found in htSubs is raised; with none, a start does nothing
    	// beyond the log line.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The sub here takes an IntentWrapper, so this branch wraps the starting intent before
    		// raising the event.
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
        processBA.raiseEvent(null, "service_destroy");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // handler can still reach the service and other modules.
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
public static anywheresoftware.b4j.object.JavaObject _nt = null;
public static boolean _issuport = false;
public static barxdroid.NotificationBuilder.NotificationBuilder _notificationinfo = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.main _main = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice _downloadservice = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service_download _httputils2service_download = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemvideo _act_downloaditemvideo = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemimage _act_downloaditemimage = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemgif _act_downloaditemgif = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.starter _starter = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.activity_temp _activity_temp = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.tuphanlib _tuphanlib = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.clipboard_checker _clipboard_checker = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.statemanager _statemanager = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service _httputils2service = null;
/**
 * Holds the third element of the last command list passed to thuchienlenh and is forwarded with
 * each progress event.
 */
String tenfilehientai = "";
/**
 * Total media length in seconds, parsed from FFmpeg's Duration line; thuchienlenh resets it to 0.0
 * at the start of each run.
 */
double totalSecs = 0.0;
/**
 * Returning true lets the runtime go on with its default error handling after this sub.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
 //BA.debugLineNum = 44;BA.debugLine="Sub Application_Error(Error As Exception, StackTr";
 //BA.debugLineNum = 46;BA.debugLine="Return True";
return true;
}
/**
 * The message argument is not shown to the user: the notification is cancelled, a fixed toast
 * appears, and Alert_m3u8_onConfirm is queued on act_downloaditemvideo.
 */
public static String  _baoloi(String _loi) throws Exception{
_huythongbao();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sorry this video can not download now!"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"Alert_m3u8_onConfirm");
return "";
}
/**
 * Raised from FFmpeg's onStart with a null argument; it posts the first notification before any
 * progress is known.
 */
public static String  _batdau(String _path) throws Exception{
 //BA.debugLineNum = 55;BA.debugLine="Private Sub batdau(path As String)";
 //BA.debugLineNum = 57;BA.debugLine="Log(\"Bat dau\")";
anywheresoftware.b4a.keywords.Common.LogImpl("612189697","Bat dau",0);
 //BA.debugLineNum = 58;BA.debugLine="hienthongbao(\"Starting to download video\",\"Please";
_hienthongbao("Starting to download video","Please wait to start");
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return "";
}
/**
 * Replaces _nt with a fresh JavaObject bound to this service, so the reflective call reaches the
 * instance method checkhotro; its Boolean result is converted to a primitive.
 */
public static boolean  _checkhotro() throws Exception{
 //BA.debugLineNum = 25;BA.debugLine="Sub CheckHotro As Boolean";
_nt = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 26;BA.debugLine="nt.InitializeContext(Me)";
_nt.InitializeContext(processBA);
 //BA.debugLineNum = 27;BA.debugLine="Return nt.RunMethod(\"checkhotro\",Null)";
return BA.ObjectToBoolean(_nt.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * The first resume call runs the sub as far as its Sleep(0), then the runtime resumes it later on
 * the main thread.
 */
public static void  _finish(String _giatri) throws Exception{
ResumableSub_finish rsub = new ResumableSub_finish(null,_giatri);
rsub.resume(processBA, null);
}
/**
 * State 0 logs and yields through Sleep(0), returning with state 2; the runtime resumes it in
 * state 2, which runs DoEvents, queues Alert_m3u8_onConfirm and sets state -1 so the loop ends.
 */
public static class ResumableSub_finish extends BA.ResumableSub {
public ResumableSub_finish(com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLineNum = 80;BA.debugLine="Log(\"Chuyen doi thanh cong day ra finish!!!\")";
anywheresoftware.b4a.keywords.Common.LogImpl("611730945","Chuyen doi thanh cong day ra finish!!!",0);
 //BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 2;
return;
case 2:
this.state = -1;
 //BA.debugLineNum = 83;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
 //BA.debugLineNum = 84;BA.debugLine="CallSubDelayed(act_downloaditemvideo,\"Alert_m3u8";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"Alert_m3u8_onConfirm");
 //BA.debugLineNum = 85;BA.debugLine="End Sub";
break;

            }
        }
    
}
}
/**
 * Returns everything after the last slash, e.g. "/a/b/c.ts" gives "c.ts"; with no slash
 * lastIndexOf is -1, so the whole string comes back.
 */
public static String  _getfilename(String _string) throws Exception{
 //BA.debugLineNum = 109;BA.debugLine="Sub getfilename(string As String) As String";
 //BA.debugLineNum = 111;BA.debugLine="Return string.SubString(string.LastIndexOf(\"/\")+";
return _string.substring((int) (_string.lastIndexOf("/")+1));
}
/**
 * Returns the part before the last slash, e.g. "/a/b/c" gives "/a/b" and "/a" gives "/", because a
 * slash at index 0 keeps one character. With a trailing slash, "/a/b/" is cut to "/a/b" and then
 * cut again at index 4, so it stays "/a/b".
 */
public static String  _getpath(String _string) throws Exception{
String _duongdan = "";
 //BA.debugLineNum = 97;BA.debugLine="Sub getpath(string As String) As String";
 //BA.debugLineNum = 98;BA.debugLine="If string = \"/\" Then";
if ((_string).equals("/")) { 
 //BA.debugLineNum = 99;BA.debugLine="Return \"/\"";
return "/";
 }else {
 //BA.debugLineNum = 101;BA.debugLine="Dim duongdan As String =string";
_duongdan = _string;
 //BA.debugLineNum = 102;BA.debugLine="If string.LastIndexOf(\"/\") = string.Length-1 The";
if (_string.lastIndexOf("/")==_string.length()-1) { 
 //BA.debugLineNum = 103;BA.debugLine="duongdan = string.SubString2(0,string.LastIndex";
_duongdan = _string.substring((int) (0),_string.lastIndexOf("/"));
 };
 //BA.debugLineNum = 105;BA.debugLine="Return duongdan.SubString2(0,string.LastIndexOf(";
return _duongdan.substring((int) (0),_string.lastIndexOf("/")==0?1:_string.lastIndexOf("/"));
 }
}
/**
 * Re-initialises the shared builder on every call, so each call rebuilds the whole notification
 * with the new title and text. Notify uses the same id each time, so repeated progress calls
 * update one notification instead of adding more.
 */
public static String  _hienthongbao(String _tieude,String _noidung) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = null;
anywheresoftware.b4j.object.JavaObject _notificationmanager = null;
anywheresoftware.b4j.object.JavaObject _notificationchannel = null;
anywheresoftware.b4j.object.JavaObject _n = null;
 //BA.debugLineNum = 129;BA.debugLine="Private Sub hienthongbao(tieude As String, noidun";
 //BA.debugLineNum = 130;BA.debugLine="notificationinfo.Initialize(Me)";
_notificationinfo.Initialize(processBA);
 //BA.debugLineNum = 135;BA.debugLine="notificationinfo.SmallIcon(\"icon\")";
_notificationinfo.setSmallIcon("icon");
 //BA.debugLineNum = 137;BA.debugLine="notificationinfo.Activity(act_downloaditemvideo)";
_notificationinfo.setActivity(processBA,mostCurrent._act_downloaditemvideo.getObject());
 //BA.debugLineNum = 139;BA.debugLine="notificationinfo.ContentTitle(tieude)";
_notificationinfo.setContentTitle(_tieude);
 //BA.debugLineNum = 141;BA.debugLine="notificationinfo.ContentText(noidung)";
_notificationinfo.setContentText(_noidung);
 //BA.debugLineNum = 143;BA.debugLine="notificationinfo.OnGoingEvent(False)";
_notificationinfo.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 145;BA.debugLine="notificationinfo.DefaultSound(False)";
_notificationinfo.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 147;BA.debugLine="notificationinfo.DefaultLight(False)";
_notificationinfo.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 149;BA.debugLine="notificationinfo.DefaultVibrate(False)";
_notificationinfo.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 151;BA.debugLine="If Phone.SdkVersion>=26 Then";
if (Phone.getSdkVersion()>=26) { 
 //BA.debugLineNum = 152;BA.debugLine="Dim j As JavaObject = Me";
_j = new anywheresoftware.b4j.object.JavaObject();
// Wraps this service's context so getSystemService can be called on it by reflection.
_j.InitializeContext(processBA);
 //BA.debugLineNum = 153;BA.debugLine="Dim NotificationManager As JavaObject";
_notificationmanager = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 154;BA.debugLine="NotificationManager.InitializeStatic(\"android.ap";
_notificationmanager.InitializeStatic("android.app.NotificationManager");
 //BA.debugLineNum = 155;BA.debugLine="Dim NotificationChannel As JavaObject";
_notificationchannel = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 156;BA.debugLine="NotificationChannel.InitializeNewInstance(\"andr";
_notificationchannel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)("My Channel"),_notificationmanager.GetField("IMPORTANCE_DEFAULT")});
 //BA.debugLineNum = 157;BA.debugLine="NotificationManager =j.RunMethod(\"getSystemServi";
_notificationmanager.setObject(_j.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
 //BA.debugLineNum = 158;BA.debugLine="NotificationManager.RunMethod(\"createNotificatio";
_notificationmanager.RunMethod("createNotificationChannel",new Object[]{(Object)(_notificationchannel.getObject())});
 //BA.debugLineNum = 160;BA.debugLine="Dim n As JavaObject";
_n = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 161;BA.debugLine="n= notificationinfo.getObject";
_n.setObject(_notificationinfo.getObject());
 //BA.debugLineNum = 163;BA.debugLine="n.RunMethod(\"setChannelId\", Array(\"MyChannelId1";
_n.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 };
 //BA.debugLineNum = 168;BA.debugLine="notificationinfo.Notify(Me,19023)";
_notificationinfo.Notify(processBA,(int) (19023));
 //BA.debugLineNum = 169;BA.debugLine="End Sub";
return "";
}
/**
 * Uses the same id as hienthongbao's Notify, so it removes the notification that sub posted.
 */
public static String  _huythongbao() throws Exception{
 //BA.debugLineNum = 66;BA.debugLine="Private Sub huythongbao";
 //BA.debugLineNum = 67;BA.debugLine="notificationinfo.Cancel(Me, 19023)";
_notificationinfo.Cancel(processBA,(int) (19023));
 //BA.debugLineNum = 68;BA.debugLine="End Sub";
return "";
}
/**
 * Only logs the total seconds raised by thuchienlenh; the value itself is kept in totalSecs.
 */
public static String  _laygiatritongthoigian(double _secs) throws Exception{
 //BA.debugLineNum = 122;BA.debugLine="Private Sub laygiatritongthoigian(secs As Double)";
 //BA.debugLineNum = 123;BA.debugLine="Log(secs)";
anywheresoftware.b4a.keywords.Common.LogImpl("612255233",BA.NumberToString(_secs),0);
 //BA.debugLineNum = 127;BA.debugLine="End Sub";
return "";
}
/**
 * Passes only the total to hienthongbaopro, through CallSubNew2, with one argument.
 */
public static String  _layphantramchuyendoi(double _tong,String _tenfile) throws Exception{
 //BA.debugLineNum = 304;BA.debugLine="Private Sub layphantramchuyendoi(tong As Double, t";
 //BA.debugLineNum = 306;BA.debugLine="CallSubNew2(act_downloaditemvideo, \"hienthongbaop";
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_tong));
 //BA.debugLineNum = 308;BA.debugLine="End Sub";
return "";
}
/**
 * Gives the three statics their first values: an empty JavaObject, a false support flag and an
 * uninitialised notification builder.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 6;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 7;BA.debugLine="Dim nt As JavaObject";
_nt = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 8;BA.debugLine="Dim issuport As Boolean = False";
_issuport = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 9;BA.debugLine="Dim notificationinfo As NotificationBuilder";
_notificationinfo = new barxdroid.NotificationBuilder.NotificationBuilder();
 //BA.debugLineNum = 10;BA.debugLine="End Sub";
return "";
}
/**
 * Binds _nt to this service and records in _issuport whether FFmpeg is supported; checkhotro
 * builds a new _nt anyway, which ends bound to the same context.
 */
public static String  _service_create() throws Exception{
 //BA.debugLineNum = 32;BA.debugLine="Sub Service_Create";
 //BA.debugLineNum = 33;BA.debugLine="nt.InitializeContext(Me)";
_nt.InitializeContext(processBA);
 //BA.debugLineNum = 34;BA.debugLine="issuport = CheckHotro()";
_issuport = _checkhotro();
 //BA.debugLineNum = 37;BA.debugLine="End Sub";
return "";
}
public static String  _service_destroy() throws Exception{
 //BA.debugLineNum = 40;BA.debugLine="Sub Service_Destroy";
 //BA.debugLineNum = 42;BA.debugLine="End Sub";
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLineNum = 50;BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLineNum = 53;BA.debugLine="End Sub";
return "";
}
public static String  _service_taskremoved() throws Exception{
 //BA.debugLineNum = 48;BA.debugLine="Sub Service_TaskRemoved";
 //BA.debugLineNum = 49;BA.debugLine="End Sub";
return "";
}
/**
 * Raised from FFmpeg's onSuccess; the work runs as a resumable sub so it can yield between steps.
 */
public static void  _thanhcong(String _giatri) throws Exception{
ResumableSub_thanhcong rsub = new ResumableSub_thanhcong(null,_giatri);
rsub.resume(processBA, null);
}
/**
 * State 0 cancels the notification, starts main and yields; state 2 queues chuyen_thanh_cong on
 * act_downloaditemvideo and yields again; state 4 runs DoEvents and ends with state -1.
 */
public static class ResumableSub_thanhcong extends BA.ResumableSub {
public ResumableSub_thanhcong(com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 //BA.debugLineNum = 87;BA.debugLine="Log(\"Chuyen doi thanh cong day ra thanhcong!!!\")";
anywheresoftware.b4a.keywords.Common.LogImpl("611796481","Chuyen doi thanh cong day ra thanhcong!!!",0);
 //BA.debugLineNum = 88;BA.debugLine="huythongbao";
_huythongbao();
 //BA.debugLineNum = 92;BA.debugLine="StartActivity(main)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 //BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 2;
return;
case 2:
this.state = 3;
 //BA.debugLineNum = 94;BA.debugLine="CallSubDelayed (act_downloaditemvideo,\"chuyen_th";
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"chuyen_thanh_cong");
 //BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 4;
return;
case 4:
this.state = -1;
 //BA.debugLineNum = 96;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
break;

            }
        }
    
}
}
/**
 * Passes the underlying Java list to thuchienlenh by reflection through _nt, so Service_create
 * must have bound _nt to this service first.
 */
public static String  _thuchiencommand(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
 //BA.debugLineNum = 336;BA.debugLine="Public Sub thuchiencommand(list1 As List)";
 //BA.debugLineNum = 338;BA.debugLine="Dim jo As JavaObject";
_jo = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 339;BA.debugLine="jo = nt.RunMethod(\"thuchienlenh\", Array(list1))";
_jo.setObject(_nt.RunMethod("thuchienlenh",new Object[]{(Object)(_list1.getObject())}));
 //BA.debugLineNum = 341;BA.debugLine="End Sub";
return "";
}
/**
 * The percent is tiendo*100/tong, formatted with at most two decimals: tiendo 45.25 and tong 90.5
 * give "Downloading 50 %". Any exception is stored with setLastException instead of being thrown
 * to the caller.
 */
public static String  _truyenthongso(double _tiendo,double _tong,String _tenfile) throws Exception{
// Nothing is shown until a Duration line has given the total.
if (_tong<=0) return "";
try {
 //BA.debugLineNum = 311;BA.debugLine="Sub truyenthongso(tiendo As Double,tong As Double";
 //BA.debugLineNum = 313;BA.debugLine="CallSubNew3(act_downloaditemvideo, \"hienthongbao";
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",(Object)(_tiendo),(Object)(_tong));
 //BA.debugLineNum = 314;BA.debugLine="hienthongbao(\"Downloading video\",\"Downloading \" &";
_hienthongbao("Downloading video","Downloading "+anywheresoftware.b4a.keywords.Common.NumberFormat((_tiendo*100/(double)_tong),(int) (0),(int) (2))+" %");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
 //BA.debugLineNum = 318;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes a directory tree depth first: each child directory is emptied by recursion before its
 * own delete, and the directory itself is removed last through getpath and getfilename. Any
 * exception stops the walk and is stored with setLastException.
 */
public static String  _xoathumuc(String _dir) throws Exception{
anywheresoftware.b4a.objects.collections.List _DirList = null;
String _file = "";
int _i = 0;
int _limit3 = 0;
try {
 //BA.debugLineNum = 115;BA.debugLine="Sub xoathumuc(Dir As String)";
 //BA.debugLineNum = 117;BA.debugLine="Dim DirList As List";
 //BA.debugLineNum = 118;BA.debugLine="DirList = File.ListFiles(Dir)";
_DirList = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
 //BA.debugLineNum = 119;BA.debugLine="For i = 0 To DirList.Size - 1";
_limit3 = (int) (_DirList.getSize()-1);
// The bound is inclusive, so an empty listing gives a limit of -1 and the loop body never runs.
for (_i = 0; _i <= _limit3; _i++) {
 //BA.debugLineNum = 120;BA.debugLine="Dim File As String = DirList.Get(i)";
_file = BA.ObjectToString(_DirList.Get(_i));
 //BA.debugLineNum = 121;BA.debugLine="If File.IsDirectory(Dir , File) Then xoathumuc(f";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dir,_file)) { 
_xoathumuc(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file));};
 //BA.debugLineNum = 122;BA.debugLine="File.Delete(Dir, File)";
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_file);
 }
 //BA.debugLineNum = 123;BA.debugLine="File.Delete(getpath(Dir),getfilename(Dir))";
anywheresoftware.b4a.keywords.Common.File.Delete(_getpath(_dir),_getfilename(_dir));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
 };
 //BA.debugLineNum = 125;BA.debugLine="End Sub";
return "";
}

/**
 * Returns true only when parseInt accepts the text; null, empty or out-of-range input throws, is
 * caught and gives false.
 */
public boolean isInteger(String s) {
    boolean result = false;
    try {
        Integer.parseInt(s);
        result = true;
    } catch (Exception e) {
    }
    return result;
}

/**
 * Reflected into by the checkhotro sub through _nt; reports whether the FFmpeg library can run on
 * this device.
 */
public Boolean checkhotro() {
    return FFmpeg.getInstance(this).isSupported();
}

// Runs an FFmpeg command; progress and results are forwarded to the B4A subs as events.
public void thuchienlenh(ArrayList<String> list) {
    FFmpeg ffmpeg = FFmpeg.getInstance(this);
    // The list must hold at least three items, since its third element is read as the file name
    // before execute is called.
    String[] command = list.toArray(new String[list.size()]);
    tenfilehientai = list.get(2);
    // Each run starts with no total, until its own Duration line.
    totalSecs = 0.0;
    // The handler's callbacks run off the main thread, so each one uses
    // raiseEventFromDifferentThread to reach the B4A subs.
    ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
        @Override
        public void onStart() {
            // batdau takes one String parameter, so a one-element array holding null is passed as
            // its argument.
            processBA.raiseEventFromDifferentThread(this, null, 0, "batdau", false, new Object[]{null});
        }

        @Override
        public void onProgress(String message) {
            // Any line that fails to parse is skipped by the empty catch, so malformed output
            // never stops the run.
            try {
                if (message.contains("Duration:")) {
                    // Takes the text after "Duration: " up to the first ", " in the line, e.g.
                    // "Duration: 00:01:30.50, start" gives "00:01:30.50", which is 0*3600 + 1*60 +
                    // 30.5 = 90.5 seconds.
                    String[] parts = message.substring(message.indexOf("Duration: ") + 10, message.indexOf(", ")).split(":");
                    chuyendoi_m3u8.this.totalSecs = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                            + Double.parseDouble(parts[2]);
                    processBA.raiseEventFromDifferentThread(this, null, 0, "laygiatritongthoigian", false,
                            new Object[]{chuyendoi_m3u8.this.totalSecs});
                }
                // Only status lines carrying time, size and speed count as progress; the time sits
                // between " time=" and " bitrate", e.g. "time=00:00:45.25 bitrate" gives 45.25
                // seconds.
                if (message.contains(" time=") && message.contains("size=") && message.contains("speed=")) {
                    String[] parts = message.substring(message.indexOf(" time=") + 6, message.indexOf(" bitrate")).split(":");
                    double elapsed = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                            + Double.parseDouble(parts[2]);
                    processBA.raiseEventFromDifferentThread(this, null, 0, "truyenthongso", false,
                            new Object[]{elapsed, chuyendoi_m3u8.this.totalSecs, chuyendoi_m3u8.this.tenfilehientai});
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(String message) {
            // The FFmpeg output given on failure becomes baoloi's argument.
            processBA.raiseEventFromDifferentThread(this, null, 0, "baoloi", false, new Object[]{message});
        }

        @Override
        public void onSuccess(String message) {
            // Only a run that succeeded raises "thanhcong"; a failed one raises "baoloi" alone.
            processBA.raiseEventFromDifferentThread(this, null, 0, "thanhcong", false, new Object[]{null});
        }

        // No event is raised here, so success and failure each end only through their own
        // callback.
        @Override
        public void onFinish() {
        }
    });
}
}
