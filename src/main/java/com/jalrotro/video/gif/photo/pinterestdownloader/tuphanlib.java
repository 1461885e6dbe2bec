package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 * Helpers shared by both apps (the converter's tuphanlib extends this class), so nothing here names
 * an app: the package comes from BA.applicationContext.
 */
public class tuphanlib {
public static String _emaildev = "";
public static String  _process_globals() throws Exception{
_emaildev = "developer@example.com";
return "";
}
// Short links (://pin.it/) and full pin pages (pinterest.com/pin/), in any case.
public static boolean  _check_pin_url(BA _ba,String _url) throws Exception{
// Both tests run on a lower-cased copy, while _timlinkpin returns the word with its case
// unchanged.
String _s = _url.toLowerCase();
return _s.matches("https?://\\S*") && (_s.contains("://pin.it/") || _s.contains("pinterest.com/pin/"));
}
// The first word of the text that is a pin link, or "" when there is none.
public static String  _timlinkpin(BA _ba,String _text) throws Exception{
// Words are split on whitespace runs. Empty or blank text yields no pin word, so "" is returned.
for (String _tu : Common.Regex.Split("\\s+",_text.trim())) {
if (_check_pin_url(_ba,_tu)) return _tu;
}
return "";
}
public static boolean  _checkinternet(BA _ba) throws Exception{
android.net.ConnectivityManager _cm = (android.net.ConnectivityManager) BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
android.net.NetworkInfo _ni = _cm.getActiveNetworkInfo();
// A missing active network counts as offline.
return _ni != null && _ni.isConnected();
}
public static String  _rateapp(BA _ba) throws Exception{
return _rateapptructiep(_ba);
}
public static String  _rateapptructiep(BA _ba) throws Exception{
// Opens this app's own store page, using the package name of whichever app is running.
return _moreapps(_ba,"market://details?id="+BA.applicationContext.getPackageName());
}
public static String  _moreapps(BA _ba,String _link) throws Exception{
IntentWrapper _in = new IntentWrapper();
_in.Initialize(IntentWrapper.ACTION_VIEW,_link);
return _mointent(_ba,_in);
}
public static String  _installproapp(BA _ba,String _link) throws Exception{
return _moreapps(_ba,_link);
}
public static String  _email(BA _ba,String _tieude,String _noidung) throws Exception{
IntentWrapper _in = new IntentWrapper();
// SENDTO with a mailto: URI limits the chooser to mail apps.
_in.Initialize("android.intent.action.SENDTO","mailto:"+_emaildev);
_in.PutExtra("android.intent.extra.SUBJECT",(Object)(_tieude));
_in.PutExtra("android.intent.extra.TEXT",(Object)(_noidung));
return _mointent(_ba,_in);
}
// A device with no app for the intent gets a log line, not a crash.
public static String  _mointent(BA _ba,IntentWrapper _in) throws Exception{
try {
Common.StartActivity(_ba,_in.getObject());
 } 
       catch (Exception e) {
			// The error is kept as the last exception so the caller can still read it.
			_ba.setLastException(e);
Common.LogImpl("6tuphanlib","No app for "+_in.getObject(),0);
 };
return "";
}
}
