/*
 * Resolves a Pinterest pin address and extracts the pin's media details into public fields: the
 * canonical pin URL, the original image and its size, the pin id, creation time, source link, a
 * media type label and a list of downloadable video entries. A caller runs initialize with the
 * shared address, awaits laylinkthat to fill diachithat, then awaits thuchien, which downloads the
 * pin page, cuts out its embedded JSON and hands it to xulyjson. xulyjson fills the fields and,
 * depending on the pin's source link, awaits the Vimeo, Vine, Dailymotion or Instagram lookup,
 * each of which can replace danhsach_video_native with its own entries. Every network step is a
 * resumable sub: its public method starts a state object that suspends at each WaitFor and resumes
 * when the HTTP job or nested sub finishes.
 */
package com.sytatix.pdfconverter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * All resumable subs below read and write this instance's fields through their parent reference,
 * so one instance handles one address at a time; two overlapping runs on the same instance would
 * overwrite each other's results.
 */
public class class_pin_post extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table built by reflection the first time any instance initializes; being static,
     * it is reused by every later instance instead of being rebuilt.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only once per instance, then resets all globals by running
	 * class_globals, either directly through reflection when the shell-mode check is on or through
	 * raiseEvent2 otherwise. It runs on every initialize call, not just the first.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.class_pin_post");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", class_pin_post.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Address passed to initialize; laylinkthat reads it to choose between the pin.it path and the
 * pinterest.com/pin/ path.
 */
public String _diachiurlpostgoc = "";
/**
 * Canonical pin address set by laylinkthat, or "ERROR" for a link of neither supported form;
 * thuchien fetches it only when it is not "ERROR".
 */
public String _diachithat = "";
/**
 * Video entries found for the pin. The source lookups add maps with url, width, height, duration
 * and thumbnail keys, while pin-hosted videos are added as the raw video_list maps from the page
 * JSON. It stays an uninitialized wrapper until one of those paths calls Initialize.
 */
public anywheresoftware.b4a.objects.collections.List _danhsach_video_native = null;
/**
 * Pin id, original image URL and its pixel width and height, all read by xulyjson, the last three
 * from images.orig.
 */
public String _idpost = "";
public String _anh_goc = "";
public int _width_anh_goc = 0;
public int _height_anh_goc = 0;
/**
 * Value of the pin data's type field; xulyjson stops with "ERROR" unless it equals "pin".
 */
public String _typepin = "";
public String _created_at = "";
/**
 * Source link of the pin; the host it contains picks which external lookup xulyjson runs.
 */
public String _linkbainguon = "";
public String _typemedia = "";
/**
 * References to other modules of the package; none of the methods in this class reads them.
 */
public com.sytatix.pdfconverter.main _main = null;
public com.sytatix.pdfconverter.act_selectfile _act_selectfile = null;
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


public boolean  _checkyoutu(String _linkgoc) throws Exception{
		if (_linkgoc.toLowerCase().contains("://youtu.be/") || _linkgoc.toLowerCase().contains("youtube.com/")) {
			return true;
		} 
		else {
			return false;
		}
	}
/**
 * Resets every field to its empty value. danhsach_video_native becomes a new List wrapper that is
 * not yet initialized, which is why each path that fills it calls Initialize before Add. Runs from
 * innerInitialize, so anything stored before that call is lost.
 */
public String  _class_globals() throws Exception{
_diachiurlpostgoc = "";
_diachithat = "";
_danhsach_video_native = new anywheresoftware.b4a.objects.collections.List();
_idpost = "";
_anh_goc = "";
_width_anh_goc = 0;
_height_anh_goc = 0;
_typepin = "";
_created_at = "";
_linkbainguon = "";
 // image, video, gif or video-youtu
_typemedia = "";
return "";
}
public String  _getiddailymotion(String _url) throws Exception{
String _be = "";
String[] _mang = null;
if (_url.contains("//dai.ly/")) { 
_url = _url.replace("//dai.ly/","//www.dailymotion.com/video/");
 };
_be = "";
if (_url.contains("_")) { 
_be = _url.substring((int) (0),_url.indexOf("_"));
 }else {
_be = _url;
 };
_be = _be.replace("https://","").replace("http://","");
try {
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
// The split drops trailing empty pieces, so a final slash still leaves the last real segment at
// the end of the array. An empty input leaves no pieces at all, the index -1 throws and the catch
// returns "ERROR".
_be = _be+"/";
_mang = __c.Regex.Split("\\/",_be);
if (true) return _mang[_mang.length - 1];
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
if (true) return "ERROR";
 };
return "";
}
public String  _getidvimeo(String _url) throws Exception{
String _be = "";
String[] _mang = null;
_be = "";
if (_url.contains("?")) { 
_be = _url.substring((int) (0),_url.indexOf("?"));
 }else {
_be = _url;
 };
_be = _be.replace("https://","").replace("http://","");
try {
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_be = _be+"/";
_mang = __c.Regex.Split("\\/",_be);
if (true) return _mang[_mang.length - 1];
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
if (true) return "ERROR";
 };
return "";
}
public String  _getidvine(String _url) throws Exception{
String _be = "";
String[] _mang = null;
_be = _url.replace("https://","").replace("http://","");
try {
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_be = _be+"/";
_mang = __c.Regex.Split("\\/",_be);
if (true) return _mang[_mang.length - 1];
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
if (true) return "ERROR";
 };
return "";
}
/**
 * Starts the Dailymotion lookup and returns its wrapper at the first WaitFor; callers wait for
 * "complete" on it. The sub finishes with null, and its results go only into
 * danhsach_video_native.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlinkdaily(String _iddaily) throws Exception{
ResumableSub_getlinkdaily rsub = new ResumableSub_getlinkdaily(this,_iddaily);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for getlinkdaily: each case is one step and state names the next one. A return
 * right after WaitFor suspends the sub until the HTTP job arrives as result[0]. Locals and loop
 * counters are fields so they survive that suspension.
 */
public static class ResumableSub_getlinkdaily extends BA.ResumableSub {
public ResumableSub_getlinkdaily(com.sytatix.pdfconverter.class_pin_post parent,String _iddaily) {
this.parent = parent;
this._iddaily = _iddaily;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _iddaily;
anywheresoftware.b4a.BA.IterableList group10;
int groupLen10;
int index10;
int limit7;
int step7;
com.sytatix.pdfconverter.httpjob _j = null;
String _duongdanchuan = "";
anywheresoftware.b4a.objects.collections.Map _mapdaily = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _qualities = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _list_quality = null;
anywheresoftware.b4a.objects.collections.Map _mapchitietvideodaily = null;
anywheresoftware.b4a.objects.collections.Map _map1video = null;
int _width = 0;
int _height = 0;
String _sizesegment = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new com.sytatix.pdfconverter.httpjob();
_j._initialize(ba,"",parent);
// Fetches the embed page for the id; the page text carries the qualities JSON read below.
_j._download("https://www.dailymotion.com/embed/video/"+_iddaily);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
// Resumes in state 19 with the finished job, which then moves on to the success check in state 1.
this.state = 19;
return;
case 19:
this.state = 1;
_j = (com.sytatix.pdfconverter.httpjob) result[0];
if (true) break;

case 1:
this.state = 18;
if (_j._success) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
_duongdanchuan = "";
_mapdaily = new anywheresoftware.b4a.objects.collections.Map();
_mapdaily.Initialize();
_hehe = new anywheresoftware.b4a.objects.collections.JSONParser();
// Parses only the text between the qualities key and the reporting key, which must form one JSON
// object; if either marker is absent, laychuoigiua returns an empty string instead.
_hehe.Initialize(parent._laychuoigiua(_j._getstring(),",\"qualities\":",",\"reporting\":"));
_qualities = new anywheresoftware.b4a.objects.collections.Map();
_qualities.Initialize();
_qualities = _hehe.NextObject();
// The list is reset only after the qualities object has been read, so entries from an earlier step
// are replaced only at this point.
parent._danhsach_video_native.Initialize();
if (true) break;

case 4:
this.state = 15;
step7 = 1;
// Outer loop over the quality keys by index, from 0 to size - 1; with an empty map the limit is -1
// and state 20 skips straight to the end.
limit7 = (int) (_qualities.getSize()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 6:
this.state = 7;
_list_quality = new anywheresoftware.b4a.objects.collections.List();
_list_quality.Initialize();
// Each quality value is a list of maps, one per format, walked by the inner loop.
_list_quality.setObject((java.util.List)(_qualities.GetValueAt(_i)));
if (true) break;

case 7:
this.state = 14;
_mapchitietvideodaily = new anywheresoftware.b4a.objects.collections.Map();
group10 = _list_quality;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 22;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Only entries whose type is video/mp4 are kept; any other type falls through to the next item.
if ((_mapchitietvideodaily.Get((Object)("type"))).equals((Object)("video/mp4"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_map1video = new anywheresoftware.b4a.objects.collections.Map();
_map1video.Initialize();
_map1video.Put((Object)("url"),_mapchitietvideodaily.Get((Object)("url")));
_map1video.Put((Object)("duration"),(Object)(""));
_map1video.Put((Object)("thumbnail"),(Object)(""));
_width = 0;
_height = 0;
_sizesegment = "";
 // width and height are read from the fifth path segment of the video url
_sizesegment = anywheresoftware.b4a.keywords.Common.Regex.Split("\\/",BA.ObjectToString(_mapchitietvideodaily.Get((Object)("url"))))[(int) (4)];
_sizesegment = _sizesegment.replace("-","_").replace("x","_");
// For a fifth piece such as "H264-1280x720", the replacements give "H264_1280_720", so piece 1 is
// the width 1280 and piece 2 the height 720.
_width = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("\\_",_sizesegment)[(int) (1)]);
_height = (int) Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("\\_",_sizesegment)[(int) (2)]);
_map1video.Put((Object)("width"),(Object)(_width));
_map1video.Put((Object)("height"),(Object)(_height));
// getObject adds the underlying map rather than the wrapper, so readers of the list get plain
// maps.
parent._danhsach_video_native.Add(_map1video.getObject());
if (true) break;

case 13:
this.state = 23;
if (true) break;

case 14:
this.state = 21;
if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = -1;
// The job is released on both the success and the failure path before the sub ends with null.
_j._release();
if (true) break;

case 20:
this.state = 15;
// Loop test in For form: with step 1 the body in state 6 runs while i is at most the limit, and
// state 21 adds the step.
if ((step7>0 && _i <= limit7) || (step7<0 && _i >= limit7)) this.state = 6;
if (true) break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 22:
this.state = 14;
// Inner For Each over the current quality list; index10 is advanced in state 23 after each item.
if (index10 < groupLen10) {
this.state = 9;
_mapchitietvideodaily.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group10.Get(index10)));
}if (true) break;

case 23:
this.state = 22;
index10++;
if (true) break;

            }
        }
    }
}
/**
 * Starts the Instagram lookup. Only /p/ post links are fetched, and the sub completes with null in
 * every case, leaving its findings in typemedia and danhsach_video_native.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlinkinstagram(String _diachigoc) throws Exception{
ResumableSub_getlinkinstagram rsub = new ResumableSub_getlinkinstagram(this,_diachigoc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getlinkinstagram extends BA.ResumableSub {
public ResumableSub_getlinkinstagram(com.sytatix.pdfconverter.class_pin_post parent,String _diachigoc) {
this.parent = parent;
this._diachigoc = _diachigoc;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _diachigoc;
com.sytatix.pdfconverter.httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _mapinstagram = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
if (_diachigoc.toLowerCase().contains("instagram.com/p/") || _diachigoc.toLowerCase().contains("instagr.am/p/")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_j = new com.sytatix.pdfconverter.httpjob();
_j._initialize(ba,"",parent);
_j._download(_diachigoc);
// The request object is created by _download, so the User-Agent header is set after that call.
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Android; Linux armv7l; rv:5.0) Gecko/20110615 Firefox/5.0 Fennec/5.0");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 21;
return;
case 21:
this.state = 4;
_j = (com.sytatix.pdfconverter.httpjob) result[0];
if (true) break;

case 4:
this.state = 19;
if (_j._success) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
 break;

case 7:
this.state = 16;
// The og:type meta tag decides the kind: a value starting with video takes the video branch,
// instapp:photo marks an image, and anything else leaves typemedia as it was.
if (_j._getstring().contains("property=\"og:type\" content=\"video")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 16;
parent._typemedia = "video";
parent._danhsach_video_native.Initialize();
_mapinstagram = new anywheresoftware.b4a.objects.collections.Map();
_mapinstagram.Initialize();
// Each value is cut from a meta tag or a JSON fragment with laychuoigiua2, which yields "" when a
// marker is missing; width and height are stored as the strings found in the page, not as numbers.
_mapinstagram.Put((Object)("url"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video\" content=\"","\" />")));
_mapinstagram.Put((Object)("thumbnail"),(Object)(parent._laychuoigiua2(_j._getstring(),"thumbnail_src\":\"","\"}}}]},")));
_mapinstagram.Put((Object)("duration"),(Object)(""));
_mapinstagram.Put((Object)("width"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video:width\" content=\"","\" />")));
_mapinstagram.Put((Object)("height"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video:height\" content=\"","\" />")));
parent._danhsach_video_native.Add(_mapinstagram.getObject());
 if (true) break;

case 11:
this.state = 12;
 break;

case 12:
this.state = 15;
if (_j._getstring().contains("property=\"og:type\" content=\"instapp:photo")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// A photo post adds nothing to the list, so entries left by an earlier step stay.
parent._typemedia = "image";
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 20;
_j._release();
 if (true) break;

case 20:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Starts the Vimeo lookup; unlike the other source lookups it completes with "OK", on both the
 * success and the failure path.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlinkvimeo(String _idvimeo) throws Exception{
ResumableSub_getlinkvimeo rsub = new ResumableSub_getlinkvimeo(this,_idvimeo);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getlinkvimeo extends BA.ResumableSub {
public ResumableSub_getlinkvimeo(com.sytatix.pdfconverter.class_pin_post parent,String _idvimeo) {
this.parent = parent;
this._idvimeo = _idvimeo;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _idvimeo;
anywheresoftware.b4a.BA.IterableList group6;
int groupLen6;
int index6;
com.sytatix.pdfconverter.httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _mapvimeo = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
anywheresoftware.b4a.objects.collections.Map _files = null;
anywheresoftware.b4a.objects.collections.List _progressive = null;
anywheresoftware.b4a.objects.collections.Map _maptam = null;
anywheresoftware.b4a.objects.collections.Map _mapvimeoitem = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new com.sytatix.pdfconverter.httpjob();
_j._initialize(ba,"",parent);
// Fetches the player page for the id, which embeds the config JSON read below.
_j._download("https://player.vimeo.com/video/"+_idvimeo);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 11;
return;
case 11:
this.state = 1;
_j = (com.sytatix.pdfconverter.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_j._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_mapvimeo = new anywheresoftware.b4a.objects.collections.Map();
_mapvimeo.Initialize();
_hehe = new anywheresoftware.b4a.objects.collections.JSONParser();
_hehe.Initialize(parent._laychuoigiua(_j._getstring(),",\"request\":",",\"player_url\":"));
_md = new anywheresoftware.b4a.objects.collections.Map();
_md.Initialize();
_md = _hehe.NextObject();
_files = new anywheresoftware.b4a.objects.collections.Map();
_files.Initialize();
_files.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_md.Get((Object)("files"))));
_progressive = new anywheresoftware.b4a.objects.collections.List();
_progressive.Initialize();
_progressive.setObject((java.util.List)(_files.Get((Object)("progressive"))));
// Reset only on a successful fetch, so a failed request leaves the list from earlier steps
// untouched.
parent._danhsach_video_native.Initialize();
if (true) break;

case 4:
this.state = 7;
_maptam = new anywheresoftware.b4a.objects.collections.Map();
group6 = _progressive;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 12;
if (true) break;

case 6:
this.state = 13;
_mapvimeoitem = new anywheresoftware.b4a.objects.collections.Map();
_mapvimeoitem.Initialize();
// Width and height are copied as found in the JSON; duration and thumbnail stay empty.
_mapvimeoitem.Put((Object)("url"),_maptam.Get((Object)("url")));
_mapvimeoitem.Put((Object)("width"),_maptam.Get((Object)("width")));
_mapvimeoitem.Put((Object)("duration"),(Object)(""));
_mapvimeoitem.Put((Object)("thumbnail"),(Object)(""));
_mapvimeoitem.Put((Object)("height"),_maptam.Get((Object)("height")));
parent._danhsach_video_native.Add(_mapvimeoitem.getObject());
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
_j._release();
// Release and return "OK" form the single exit shared by both branches.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");
return;

case 12:
this.state = 7;
if (index6 < groupLen6) {
this.state = 6;
_maptam.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group6.Get(index6)));
}if (true) break;

case 13:
this.state = 12;
index6++;
 if (true) break;

            }
        }
    }
}
/**
 * Starts the Vine lookup against the archive JSON for the id; the sub completes with null.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlinkvine(String _idvine) throws Exception{
ResumableSub_getlinkvine rsub = new ResumableSub_getlinkvine(this,_idvine);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getlinkvine extends BA.ResumableSub {
public ResumableSub_getlinkvine(com.sytatix.pdfconverter.class_pin_post parent,String _idvine) {
this.parent = parent;
this._idvine = _idvine;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _idvine;
com.sytatix.pdfconverter.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
anywheresoftware.b4a.objects.collections.Map _mapvine = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new com.sytatix.pdfconverter.httpjob();
_j._initialize(ba,"",parent);
_j._download("https://archive.vine.co/posts/"+_idvine+".json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (com.sytatix.pdfconverter.httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_hehe = new anywheresoftware.b4a.objects.collections.JSONParser();
_hehe.Initialize(_j._getstring());
parent._danhsach_video_native.Initialize();
_md = new anywheresoftware.b4a.objects.collections.Map();
_md.Initialize();
_md = _hehe.NextObject();
_mapvine = new anywheresoftware.b4a.objects.collections.Map();
_mapvine.Initialize();
// Two entries are added on success, low quality first and normal quality second; the width key
// carries the quality label and height is empty, so width is not numeric for Vine entries.
_mapvine.Put((Object)("url"),_md.Get((Object)("videoLowURL")));
_mapvine.Put((Object)("width"),(Object)("Low Quality"));
_mapvine.Put((Object)("thumbnail"),_md.Get((Object)("thumbnailUrl")));
_mapvine.Put((Object)("duration"),(Object)(""));
_mapvine.Put((Object)("height"),(Object)(""));
parent._danhsach_video_native.Add(_mapvine.getObject());
_mapvine = new anywheresoftware.b4a.objects.collections.Map();
_mapvine.Initialize();
_mapvine.Put((Object)("url"),_md.Get((Object)("videoUrl")));
_mapvine.Put((Object)("width"),(Object)("Normal Quality"));
_mapvine.Put((Object)("thumbnail"),_md.Get((Object)("thumbnailUrl")));
_mapvine.Put((Object)("duration"),(Object)(""));
_mapvine.Put((Object)("height"),(Object)(""));
parent._danhsach_video_native.Add(_mapvine.getObject());
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
_j._release();
 if (true) break;

            }
        }
    }
}
/**
 * Starts the pin.it short-link request; laylinkthat awaits it and treats the returned string as an
 * address.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _giamalinkpinit(String _diachigoc) throws Exception{
ResumableSub_giamalinkpinit rsub = new ResumableSub_giamalinkpinit(this,_diachigoc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_giamalinkpinit extends BA.ResumableSub {
public ResumableSub_giamalinkpinit(com.sytatix.pdfconverter.class_pin_post parent,String _diachigoc) {
this.parent = parent;
this._diachigoc = _diachigoc;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _diachigoc;
com.sytatix.pdfconverter.httpjob_download _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new com.sytatix.pdfconverter.httpjob_download();
// Uses the download job type, named "he", and sets the Host header to the short-link host once
// _download has built the request.
_j._initialize(ba,"he",parent);
_j._download(_diachigoc);
_j._getrequest().SetHeader("Host","pin.it");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (com.sytatix.pdfconverter.httpjob_download) result[0];
if (true) break;

case 1:
this.state = 6;
// Both branches release the job and complete the sub right away, so state 6 is never reached
// through them.
if (_j._success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 // the error message of the short link request is handed back to the caller
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_j._errormessage);
return;

case 5:
this.state = 6;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");
return;

case 6:
this.state = -1;
_j._release();
 if (true) break;

            }
        }
    }
}
/**
 * innerInitialize runs class_globals, which clears every field, so the address is stored only
 * after it; calling initialize again on the same instance also clears any earlier results.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _diachiurl) throws Exception{
innerInitialize(_ba);
_diachiurlpostgoc = _diachiurl;
return "";
}
/**
 * Returns the text from the first occurrence of chuoi1 up to the next chuoi2 after it, with every
 * copy of chuoi1 removed. For "a,X1,Yb" with ",X" and ",Y" the substring runs from index 1 to 4,
 * giving ",X1", which becomes "1". A missing marker gives index -1, substring throws and "" is
 * returned.
 */
public String  _laychuoigiua(String _chuoigoc,String _chuoi1,String _chuoi2) throws Exception{
try {
if (true) return _chuoigoc.substring(_chuoigoc.indexOf(_chuoi1),_chuoigoc.indexOf(_chuoi2,_chuoigoc.indexOf(_chuoi1))).replace(_chuoi1, "");
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
if (true) return "";
 };
return "";
}
/**
 * Same code as laychuoigiua; the Instagram lookup, thuchien and xulyjson's callers use this copy,
 * the Dailymotion and Vimeo lookups the other.
 */
public String  _laychuoigiua2(String _chuoigoc,String _chuoi1,String _chuoi2) throws Exception{
try {
if (true) return _chuoigoc.substring(_chuoigoc.indexOf(_chuoi1),_chuoigoc.indexOf(_chuoi2,_chuoigoc.indexOf(_chuoi1))).replace(_chuoi1, "");
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
if (true) return "";
 };
return "";
}
/**
 * Resolves diachiurlpostgoc to a canonical pinterest.com/pin/ address and stores it in diachithat.
 * Links that are neither pin.it nor pinterest.com/pin/ store "ERROR". The result is returned with
 * "&amp;" unescaped to "&".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _laylinkthat() throws Exception{
ResumableSub_laylinkthat rsub = new ResumableSub_laylinkthat(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_laylinkthat extends BA.ResumableSub {
public ResumableSub_laylinkthat(com.sytatix.pdfconverter.class_pin_post parent) {
this.parent = parent;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// pin.it short links need a network request, while full pin addresses are rewritten locally with
// no request.
if (parent._diachiurlpostgoc.toLowerCase().contains("://pin.it/")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._giamalinkpinit(parent._diachiurlpostgoc));
this.state = 13;
return;
case 13:
this.state = 12;
// The string returned by giamalinkpinit goes through travediachithat; when it has fewer than five
// slash pieces, travediachithat returns it with a slash appended.
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("616056323",_result,0);
parent._diachithat = parent._travediachithat(_result);
 if (true) break;

case 5:
this.state = 6;
 break;

case 6:
this.state = 11;
if (parent._diachiurlpostgoc.toLowerCase().contains("pinterest.com/pin/")) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
parent._diachithat = parent._travediachithat(parent._diachiurlpostgoc);
 if (true) break;

case 10:
this.state = 11;
parent._diachithat = "ERROR";
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
// All three branches meet here, so the returned value is diachithat with "&amp;" unescaped, while
// the field itself keeps any "&amp;".
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,parent._diachithat.replace("&amp;","&"));
return;

            }
        }
    }
}
/**
 * Records the sender and reports that this class dispatches no sub by name itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler for the jobdone event; the finished jobs are taken by the WaitFor calls in the
 * resumable subs.
 */
public void  _jobdone(com.sytatix.pdfconverter.httpjob _job) throws Exception{
return;
}
public void  _complete(String _result) throws Exception{
return;
}
/**
 * Starts the page fetch for diachithat. laylinkthat must finish first, because right after
 * initialize diachithat is "" and passes the "ERROR" test. Completes with "OK" once a request was
 * made and with null when diachithat is "ERROR".
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _thuchien() throws Exception{
ResumableSub_thuchien rsub = new ResumableSub_thuchien(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_thuchien extends BA.ResumableSub {
public ResumableSub_thuchien(com.sytatix.pdfconverter.class_pin_post parent) {
this.parent = parent;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _diachi = "";
com.sytatix.pdfconverter.httpjob _j = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// Only an "ERROR" address skips the fetch; the sub then goes to state 10 and ends with a null
// result.
if ((parent._diachithat).equals("ERROR") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_diachi = parent._diachithat;
_j = new com.sytatix.pdfconverter.httpjob();
_j._initialize(ba,"",parent);
_j._download(_diachi);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 11;
return;
case 11:
this.state = 4;
_j = (com.sytatix.pdfconverter.httpjob) result[0];
if (true) break;

case 4:
this.state = 9;
if (_j._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
 // the pin page embeds its data as JSON in the initial-state script tag
// The end marker consumed the closing braces, so "}}" is appended to make the JSON whole again.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._xulyjson(parent._laychuoigiua2(_j._getstring(),"application/json\" id='initial-state'>","}}</script>")+"}}"));
this.state = 12;
return;
case 12:
this.state = 9;
// Whatever xulyjson returned, this sub completes with "OK" after releasing the job.
_result = (String) result[0];
 if (true) break;

case 8:
this.state = 9;
 if (true) break;

case 9:
this.state = 10;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");
return;

case 10:
this.state = -1;
 if (true) break;

            }
        }
    }
}
public String  _travediachithat(String _diachi) throws Exception{
try {
_diachi = _diachi+"/";
if (true) return "https://www.pinterest.com/pin/"+__c.Regex.Split("\\/",_diachi)[(int) (4)];
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
if (true) return _diachi;
 };
return "";
}
/**
 * Parses the pin page JSON into the parent's fields; completes with "ERROR" when the pin data type
 * is not "pin", otherwise with "OK" after all source checks.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _xulyjson(String _dauvao) throws Exception{
ResumableSub_xulyjson rsub = new ResumableSub_xulyjson(this,_dauvao);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_xulyjson extends BA.ResumableSub {
public ResumableSub_xulyjson(com.sytatix.pdfconverter.class_pin_post parent,String _dauvao) {
this.parent = parent;
this._dauvao = _dauvao;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _dauvao;
int limit23;
int step23;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _resources = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _pinpageresource = null;
anywheresoftware.b4a.objects.collections.Map _mappin = null;
anywheresoftware.b4a.objects.collections.Map _datapin = null;
anywheresoftware.b4a.objects.collections.Map _images = null;
anywheresoftware.b4a.objects.collections.Map _videos = null;
anywheresoftware.b4a.objects.collections.Map _video_list = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapvideo_item = null;
anywheresoftware.b4a.objects.collections.Map _orig = null;
String _resultvimeo = "";
String _resultvine = "";
String _resultdaily = "";
String _resultinstagram = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_dauvao);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_resources = new anywheresoftware.b4a.objects.collections.Map();
// Walks resources.data.PinPageResource, then takes the first value of that map whatever its key;
// that value's data map holds the pin.
_resources.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("resources"))));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_resources.Get((Object)("data"))));
_pinpageresource = new anywheresoftware.b4a.objects.collections.Map();
_pinpageresource.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_data.Get((Object)("PinPageResource"))));
_mappin = new anywheresoftware.b4a.objects.collections.Map();
_mappin.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pinpageresource.GetValueAt((int) (0))));
_datapin = new anywheresoftware.b4a.objects.collections.Map();
_datapin.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mappin.Get((Object)("data"))));
anywheresoftware.b4a.keywords.Common.LogImpl("616384013",BA.ObjectToString(_datapin),0);
// The label defaults to image before any check, so it is already set even when the non-pin early
// return happens.
parent._typemedia = "image";
parent._typepin = BA.ObjectToString(_datapin.Get((Object)("type")));
if (true) break;

case 1:
this.state = 6;
if ((parent._typepin).equals("pin") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");
return;

case 6:
this.state = 7;
_images = new anywheresoftware.b4a.objects.collections.Map();
_images.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_datapin.Get((Object)("images"))));
_videos = new anywheresoftware.b4a.objects.collections.Map();
_videos.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_datapin.Get((Object)("videos"))));
if (true) break;

case 7:
this.state = 18;
// A missing videos key leaves the wrapper holding null, which IsInitialized reports as false, so
// image pins skip the whole video block.
if (_videos.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("616384022",BA.NumberToString(_videos.getSize()),0);
if (true) break;

case 10:
this.state = 17;
if (_videos.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent._typemedia = "video";
_video_list = new anywheresoftware.b4a.objects.collections.Map();
_video_list.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_videos.Get((Object)("video_list"))));
parent._danhsach_video_native.Initialize();
if (true) break;

case 13:
this.state = 16;
step23 = 1;
// Loops over the video_list values by index; each format map is added as is, so these entries keep
// the pin JSON's own keys rather than the shape the source lookups build.
limit23 = (int) (_video_list.getSize()-1);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 15:
this.state = 41;
_mapvideo_item = new anywheresoftware.b4a.objects.collections.Map();
_mapvideo_item.Initialize();
_mapvideo_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_video_list.GetValueAt(_i)));
parent._danhsach_video_native.Add(_mapvideo_item.getObject());
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
// These fields are read for every pin, video or not, so images.orig has to be present in the data.
parent._idpost = BA.ObjectToString(_datapin.Get((Object)("id")));
_orig = new anywheresoftware.b4a.objects.collections.Map();
_orig.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_images.Get((Object)("orig"))));
parent._width_anh_goc = (int) (BA.ObjectToNumber(_orig.Get((Object)("width"))));
parent._anh_goc = BA.ObjectToString(_orig.Get((Object)("url")));
parent._height_anh_goc = (int) (BA.ObjectToNumber(_orig.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("616384041","Link goc : "+parent._anh_goc,0);
parent._created_at = BA.ObjectToString(_datapin.Get((Object)("created_at")));
parent._linkbainguon = BA.ObjectToString(_datapin.Get((Object)("link")));
anywheresoftware.b4a.keywords.Common.LogImpl("616384044","Link baiviet goc "+parent._linkbainguon,0);
if (true) break;

case 19:
this.state = 22;
// The source link checks run one after another and are not exclusive: each match sets typemedia
// and may replace danhsach_video_native, so a later match overrides an earlier one. Vimeo and Vine
// ids come from the last path segment of the link.
if (parent._linkbainguon.toLowerCase().contains("vimeo.com/")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._typemedia = "video";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getlinkvimeo(parent._getidvimeo(parent._linkbainguon)));
this.state = 42;
return;
case 42:
this.state = 22;
_resultvimeo = (String) result[0];
 if (true) break;

case 22:
this.state = 25;
if (parent._linkbainguon.toLowerCase().contains("vine.co/")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
parent._typemedia = "video";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getlinkvine(parent._getidvine(parent._linkbainguon)));
this.state = 43;
return;
case 43:
this.state = 25;
_resultvine = (String) result[0];
 if (true) break;

case 25:
this.state = 28;
// Both the full dailymotion.com form and the dai.ly short form lead here; getiddailymotion turns
// either into the bare id.
if (parent._linkbainguon.toLowerCase().contains("dailymotion.com/") || parent._linkbainguon.toLowerCase().contains("dai.ly/")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent._typemedia = "video";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getlinkdaily(parent._getiddailymotion(parent._linkbainguon)));
this.state = 44;
return;
case 44:
this.state = 28;
_resultdaily = (String) result[0];
 if (true) break;

case 28:
this.state = 31;
// The Instagram lookup sets typemedia itself, and only for video or photo posts.
if (parent._linkbainguon.toLowerCase().contains("instagram.com/p/") || parent._linkbainguon.toLowerCase().contains("instagr.am/p/")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getlinkinstagram(parent._linkbainguon));
this.state = 45;
return;
case 45:
this.state = 31;
_resultinstagram = (String) result[0];
 if (true) break;

case 31:
this.state = 34;
// A YouTube link only relabels the pin as video-youtu; no lookup fetches its streams here.
if (parent._checkyoutu(parent._linkbainguon)) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._typemedia = "video-youtu";
 if (true) break;

case 34:
this.state = 39;
// The GIF test comes last, so an original image whose URL ends in .gif is labeled gif even after a
// video branch matched.
if (parent._anh_goc.toLowerCase().endsWith(".gif")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
parent._typemedia = "gif";
 if (true) break;

case 39:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("616384070","Xong",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");
return;

case 40:
this.state = 16;
if ((step23>0 && _i <= limit23) || (step23<0 && _i >= limit23)) this.state = 15;
if (true) break;

case 41:
this.state = 40;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

            }
        }
    }
}
/**
 * Parses an alternative layout with a top-level resourceDataCache list and reads the data map of
 * its first entry, but stores nothing in the parent and completes with null.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _xulyjson_old(String _dauvao) throws Exception{
ResumableSub_xulyjson_old rsub = new ResumableSub_xulyjson_old(this,_dauvao);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_xulyjson_old extends BA.ResumableSub {
public ResumableSub_xulyjson_old(com.sytatix.pdfconverter.class_pin_post parent,String _dauvao) {
this.parent = parent;
this._dauvao = _dauvao;
}
com.sytatix.pdfconverter.class_pin_post parent;
String _dauvao;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _resourcedatacache = null;
anywheresoftware.b4a.objects.collections.Map _mapgoc = null;
anywheresoftware.b4a.objects.collections.Map _data = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
// The state is set to -1 before the work, so after this single step the loop ends the sub.
this.state = -1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_dauvao);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_resourcedatacache = new anywheresoftware.b4a.objects.collections.List();
_resourcedatacache.setObject((java.util.List)(_root.Get((Object)("resourceDataCache"))));
_mapgoc = new anywheresoftware.b4a.objects.collections.Map();
_mapgoc.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_resourcedatacache.Get((int) (0))));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mapgoc.Get((Object)("data"))));
 if (true) break;

            }
        }
    }
}
}
