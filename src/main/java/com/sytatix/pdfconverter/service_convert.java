/*
 * Converts the file named by _tenfilevao by uploading it to the server in main._maychu and then
 * downloading the resulting PDF. Starting the service calls _chuyendoi, which queues an upload
 * with event prefix "upfile" on uploadservice. _upfile_complete then queues a download with prefix
 * "dd" on downloadservice. _dd_complete writes the PDF to the starter's shared folder. Both stages
 * drive act_selectfile's progress value and label, and a failure at either stage asks it to
 * restore itself and show an error.
 */
package com.sytatix.pdfconverter;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class service_convert 
    extends Service {
    static service_convert 
	mostCurrent;
	
    public Common __c = null;
    /**
     * Joined with act_selectfile._dinhdangvao to name the cache file that _dd_complete deletes.
     */
    public static String _maid = "";
    /**
     * Input file name: it goes into the upload query as is, and its base name gives the upload id
     * and the PDF name.
     */
    public static String _tenfilevao = "";
    /**
     * Appended unchanged as the thamso value of the upload URL.
     */
    public static String _thamso = "";
    public main _main = null;
    public act_selectfile _act_selectfile = null;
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

	public static BA processBA;
    private ServiceHelper _service; 
	public static Class<?> getObject() {
		return service_convert.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Same one-time process setup as in httputils2service_download: the static processBA
        // outlives each service instance.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.pdfconverter", "com.sytatix.pdfconverter.service_convert");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.pdfconverter.service_convert", processBA, _service, Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (service_convert) Create ***");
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
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (service_convert) Create **");
                    processBA.raiseEvent(null, "service_create");
                    
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (service_convert) Start **");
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
		BA.LogInfo("** Service (service_convert) Destroy **");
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
public static class service_convert_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (service_convert) OnReceive **");
        Intent in = new Intent(context, service_convert.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
    }
}
// Uploads the input file to the conversion server.
public static String  _chuyendoi() throws Exception{
uploadservice._uploaddata _j = null;
_j = new uploadservice._uploaddata();
// Example: with _tenfilevao "doc/report.docx" the query holds name=doc/report.docx&id=report; all
// values are concatenated as they are.
_j.url = mostCurrent._main._maychu+"upload?type=file&name="+_tenfilevao+"&id="+_getbasename(_tenfilevao)+"&thamso="+_thamso;
_j.EventName = "upfile";
// EventName "upfile" with this class as Target matches the _upfile_progress and _upfile_complete
// subs below.
_j.Target = service_convert.getObject();
// The file to upload is taken from the internal cache folder under its own name.
_j.thumuc = Common.File.getDirInternalCache();
_j.tenfile = _tenfilevao;
// CallSubDelayed2 queues StartUpload rather than calling it, so _chuyendoi returns before the
// upload begins.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._uploadservice.getObject()),"StartUpload",(Object)(_j));
return "";
}
// Saves the converted PDF to the shared folder and cleans up.
public static String  _dd_complete(httpjob_download _job) throws Exception{
File.OutputStreamWrapper _out = null;
NotificationWrapper _n = null;
Common.LogImpl("67995393","Job completed: "+BA.ObjectToString(_job._success),0);
_out = new File.OutputStreamWrapper();
// A failed download writes nothing and is reported as upfile_complete reports a failed upload.
if (_job._success) { 
// The output is named after the input's base name, e.g. "report.docx" becomes "report.pdf"; False
// overwrites any earlier file of that name.
_out = Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_getbasename(_tenfilevao)+".pdf",Common.False);
Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
Common.LogImpl("67995397","Tai xong roi nhe'",0);
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"khoiphucchofiletieptheo");
// The flag is set before img_back_Click is queued, so that sub sees it as True.
mostCurrent._main._quayvetuchuyendoi = Common.True;
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"img_back_Click");
_out.Close();
 }else {
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"khoiphucchofiletieptheo");
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"thongbaoloi");
 };
// Both branches release the job and try to delete the cached input; a failed delete is only
// recorded as the last exception.
_job._release();
try {
Common.File.Delete(Common.File.getDirInternalCache(),_maid+mostCurrent._act_selectfile._dinhdangvao);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
// Removes the "Converting" notification.
_n = new NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setVibrate(Common.False);
_n.setSound(Common.False);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(Common.Application.getLabelName()),BA.ObjectToCharSequence("Converting ..."),(Object)(mostCurrent._main.getObject()));
// The cancel is matched by the id 998819; the icon, sound, vibration and text set above post
// nothing themselves.
_n.Cancel((int) (998819));
return "";
}
public static String  _dd_progress(long _current,long _total) throws Exception{
// Example: 333 of 1000 bytes logs 33.3 and sends 33 to setgiatri after truncation to long. A total
// of 0 makes the ratio Infinity or NaN, which casts to Long.MAX_VALUE or 0.
Common.LogImpl("67929863",BA.NumberToString(((double) (_current)/(double)_total)*100),0);
Common.CallSubNew2(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"setgiatri",(Object)((long) ((_current/(double)_total)*100)));
Common.LogImpl("67929866",Common.NumberFormat((double) (_current)/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat((double) (_total)/(double)1024,(int) (0),(int) (0))+"KB",0);
// Sizes are whole KB, so 1536000 of 3072000 bytes reads "Downloading 1500KB / 3000KB".
Common.CallSubNew2(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"settextgiatri","Downloading "+Common.NumberFormat((double) (_current)/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat((double) (_total)/(double)1024,(int) (0),(int) (0))+"KB");
return "";
}
public static String  _getbasename(String _path) throws Exception{
String _filename = "";
// "/sdcard/a.b/report.docx" gives "report.docx" and then "report"; "archive.tar.gz" gives
// "archive.tar"; a name without a dot comes back whole.
_filename = _getfilename(_path);
if (_filename.lastIndexOf(".") < 0) return _filename;
return _filename.substring((int) (0),_filename.lastIndexOf("."));
}
public static String  _getfilename(String _path) throws Exception{
// With no "/" lastIndexOf gives -1, so the substring starts at 0 and the whole path returns; a
// trailing "/" gives "".
return _path.substring((int) (_path.lastIndexOf("/")+1));
}
public static String  _process_globals() throws Exception{
_maid = "";
_tenfilevao = "";
_thamso = "";
return "";
}
// Random number between min and max with the given number of decimals; when _khong_0 is set a zero result is drawn again.
public static double  _randomnumber(double _min,double _max,int _sodo_le,boolean _khong_0) throws Exception{
double _mi = 0;
double _ma = 0;
double _le = 0;
double _kqua = 0;
// The bounds are rounded to whole numbers first, so min 1.4 and max 5.6 become 1 and 6.
_mi = Common.Round(_min);
_ma = Common.Round(_max);
_le = 0;
if (_sodo_le>0) { 
// With 2 decimals, Rnd(0,100)/100 gives 0.00 to 0.99, because Rnd excludes its upper bound.
_le = Common.Rnd((int) (0),(int) (Common.Power(10,_sodo_le)))/(double)Common.Power(10,_sodo_le);};
if (_mi==_ma) { 
// Equal rounded bounds return that whole number with no decimal part added.
return Common.Round(_mi);};
if (_mi<_ma) { 
// After the swap _mi holds the larger bound and _ma the smaller, whatever order the caller used.
double _i = 0;
_i = _mi;
_mi = _ma;
_ma = _i;};
// With bounds 1 and 6 and one decimal, Rnd(0,5)+1 gives 1 to 5 and the decimal adds 0.0 to 0.9.
// Results therefore run from 1.0 to 5.9 and never reach the larger bound.
_kqua = ((Common.Rnd((int) (0),(int) (_mi-_ma))+_ma)+_le);
if (_kqua==0 && _khong_0) { 
// The retry passes (smaller, larger) and so keeps the same range. A range that can only produce
// zero (0 and 1 with no decimals) gives its larger bound.
_kqua = (_mi-_ma>1 || _sodo_le>0) ? _randomnumber(_ma,_mi,_sodo_le,_khong_0) : _mi;};
return _kqua;
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Each start of the service begins a new upload of the current _tenfilevao.
_chuyendoi();
return "";
}
// After the upload, downloads the converted PDF or reports the error.
public static String  _upfile_complete(httpjob_uploaddata _job) throws Exception{
downloadservice._downloaddata _r = null;
Common.LogImpl("67864321","Upload thanh cong: "+BA.ObjectToString(_job._success),0);
Common.CallSubNew2(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"settextgiatri","Converting.... ");
_job._release();
if (_job._success) { 
_r = new downloadservice._downloaddata();
// Example: "Report.DOCX" is fetched as "report.pdf" directly under _maychu.
_r.url = mostCurrent._main._maychu+_getbasename(_tenfilevao.toLowerCase())+".pdf";
// The prefix "dd" pairs with _dd_progress and _dd_complete.
_r.EventName = "dd";
_r.Target = service_convert.getObject();
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"StartDownload",(Object)(_r));
 }else {
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"khoiphucchofiletieptheo");
Common.CallSubDelayed(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"thongbaoloi");
 };
return "";
}
public static String  _upfile_progress(long _current,long _total) throws Exception{
Common.LogImpl("67798790",BA.NumberToString(((double) (_current)/(double)_total)*100),0);
// Same percentage and KB arithmetic as _dd_progress, labelled "Uploading".
Common.CallSubNew2(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"setgiatri",(Object)((long) ((_current/(double)_total)*100)));
Common.LogImpl("67798792",Common.NumberFormat((double) (_current)/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat((double) (_total)/(double)1024,(int) (0),(int) (0))+"KB",0);
Common.CallSubNew2(processBA,(Object)(mostCurrent._act_selectfile.getObject()),"settextgiatri","Uploading "+Common.NumberFormat((double) (_current)/(double)1024,(int) (0),(int) (0))+"KB / "+Common.NumberFormat((double) (_total)/(double)1024,(int) (0),(int) (0))+"KB");
return "";
}
}
