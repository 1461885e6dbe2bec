/*
 * Turns a Pinterest pin link into the pin's page address, downloads that page, and fills this
 * object's public fields with the pin's original image, its media type and any video variants.
 * _initialize stores the link. Waiting on _laylinkthat sets _diachithat, and _thuchien reads it,
 * so _laylinkthat must finish first. _thuchien downloads the page and waits on _xulyjson, which
 * parses the page's JSON and, depending on the pin's source link, waits on one of the Vimeo, Vine,
 * Dailymotion or Instagram fetchers that refill _danhsach_video_native. Each asynchronous step is
 * a BA resumable sub whose state number chooses the next block after an HTTP job or nested sub
 * completes.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * callSub at the end returns SubNotFound for every name, so event lookup relies on the htSubs
 * method table built in innerInitialize.
 */
public class class_pin_post extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance: the first initialization fills it through loadHtSubs,
     * and later instances pass the same table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when this instance has none, so calling _initialize again keeps the same
     * BA. The class_globals call below sits outside that check, so every call resets all data
     * fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The link given to _initialize. _laylinkthat accepts it only when it contains "://pin.it/" or
 * "pinterest.com/pin/", matched case-insensitively.
 */
public String _diachiurlpostgoc = "";
/**
 * Set by _laylinkthat to a pin page address, or to "ERROR" when the link matched neither form.
 * _thuchien skips its download when the value is "ERROR".
 */
public String _diachithat = "";
/**
 * Each fetcher calls Initialize on this list before adding to it, so whichever fetcher runs last
 * decides its contents. Entries taken from the pin's own video_list are the parsed JSON maps as
 * they are. The other fetchers build maps with url, width, height, thumbnail and duration keys.
 */
public anywheresoftware.b4a.objects.collections.List _danhsach_video_native = null;
public String _idpost = "";
public String _anh_goc = "";
public int _width_anh_goc = 0;
public int _height_anh_goc = 0;
/**
 * The "type" field of the pin data. Any value other than "pin" makes _xulyjson return "ERROR".
 */
public String _typepin = "";
/**
 * The pin's "link" field. Its host decides which external fetcher _xulyjson waits on.
 */
public String _linkbainguon = "";
/**
 * _xulyjson sets this to "image" first. It becomes "video" for a non-empty video_list or a Vimeo,
 * Vine or Dailymotion link, and the Instagram fetcher sets "video" or "image". A YouTube link
 * gives "video-youtu". An original image URL ending in ".gif" gives "gif". That check runs last,
 * so it overrides all the others.
 */
public String _typemedia = "";
public com.jalrotro.video.gif.photo.pinterestdownloader.main _main = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.downloadservice _downloadservice = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service_download _httputils2service_download = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemvideo _act_downloaditemvideo = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemimage _act_downloaditemimage = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.act_downloaditemgif _act_downloaditemgif = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.starter _starter = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.activity_temp _activity_temp = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.tuphanlib _tuphanlib = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.clipboard_checker _clipboard_checker = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.statemanager _statemanager = null;
public com.jalrotro.video.gif.photo.pinterestdownloader.httputils2service _httputils2service = null;
public boolean  _checkyoutu(String _s) throws Exception{
if (_s.toLowerCase().contains("://youtu.be/") || _s.toLowerCase().contains("youtube.com/")) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * The List wrapper is created without Initialize, which is why every fetcher calls Initialize
 * before it adds entries.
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
_linkbainguon = "";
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
try { _mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
// The appended "/" yields no extra element because the split drops trailing empty strings. An
// input that leaves nothing, such as "", splits to an empty array, and index -1 then lands in the
// catch, which returns "ERROR".
_mang = __c.Regex.Split("\\/",_be+"/");
if (true) return _mang[(int) (_mang.length-1)];
 } 
       catch (Exception e27) {
			ba.setLastException(e27);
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
try { _mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_mang = __c.Regex.Split("\\/",_be+"/");
if (true) return _mang[(int) (_mang.length-1)];
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
if (true) return "ERROR";
 };
return "";
}
public String  _getidvine(String _url) throws Exception{
String _be = "";
String[] _mang = null;
_be = _url;
_be = _be.replace("https://","").replace("http://","");
try { _mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_mang = __c.Regex.Split("\\/",_be+"/");
if (true) return _mang[(int) (_mang.length-1)];
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
if (true) return "ERROR";
 };
return "";
}
/**
 * Starts the sub at once. The first resume runs until its first WaitFor, and the returned wrapper
 * lets a caller wait for "complete".
 */
public Common.ResumableSubWrapper  _getlinkdaily(String _iddaily) throws Exception{
ResumableSub_getlinkdaily rsub = new ResumableSub_getlinkdaily(this,_iddaily);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches the Dailymotion embed page for the id and reads the JSON object between ',"qualities":'
 * and ',"reporting":'. From each quality's list of streams it keeps only the "video/mp4" entries.
 * It always finishes through state -1, so the waiting caller receives null.
 */
public static class ResumableSub_getlinkdaily extends BA.ResumableSub {
public ResumableSub_getlinkdaily(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _iddaily) {
this.parent = parent;
this._iddaily = _iddaily;
}
/**
 * Values that must survive between resumes are kept as fields rather than locals, because each
 * WaitFor returns out of resume.
 */
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _iddaily;
httpjob _j = null;
String _duongdanchuan = "";
anywheresoftware.b4a.objects.collections.Map _mapdaily = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _md2 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _list_quality = null;
anywheresoftware.b4a.objects.collections.Map _mapchitietvideodaily = null;
BA.IterableList group20;
int index20;
int groupLen20;
int step11;
int limit11;
anywheresoftware.b4a.objects.collections.Map _map1video = null;
int _w1 = 0;
int _h1 = 0;
String _sizesegment = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. A return leaves the loop until
    // WaitFor resumes it with the event's arguments in result.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download("https://www.dailymotion.com/embed/video/"+_iddaily);
// The job raises jobdone, and WaitFor resumes this sub at state 19 with the finished job as
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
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
// _laychuoigiua returns the text between the two markers, or "" when either marker is missing.
_hehe.Initialize(parent._laychuoigiua(_j._getstring(),",\"qualities\":",",\"reporting\":"));
_md2 = new anywheresoftware.b4a.objects.collections.Map();
_md2.Initialize();
_md2 = _hehe.NextObject();
// The list is emptied only when the download succeeded. A failed job leaves any earlier entries in
// place.
parent._danhsach_video_native.Initialize();
if (true) break;

case 4:
//for
this.state = 15;
// Walks the quality keys by index from 0 to size-1. An empty map gives limit -1, so state 20 goes
// straight to 15.
step11 = 1;
limit11 = (int) (_md2.getSize()-1);
_i = (int) (0) ;
this.state = 20;
if (true) break;

case 20:
this.state = 15;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
if (true) break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 6:
this.state = 7;
_list_quality = new anywheresoftware.b4a.objects.collections.List();
_list_quality.Initialize();
// Each value in the qualities map is a list of stream maps, one per format.
_list_quality.setObject((java.util.List)(_md2.GetValueAt(_i)));
if (true) break;

case 7:
//for
this.state = 14;
_mapchitietvideodaily = new anywheresoftware.b4a.objects.collections.Map();
group20 = _list_quality;
index20 = 0;
groupLen20 = group20.getSize();
this.state = 22;
if (true) break;

case 22:
this.state = 14;
if (index20 < groupLen20) {
this.state = 9;
_mapchitietvideodaily.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group20.Get(index20)));}
if (true) break;

case 23:
this.state = 22;
index20++;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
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
_w1 = 0;
_h1 = 0;
_sizesegment = "";
// The fifth path segment of the stream URL holds the size, e.g. "H264-1280x720"
_sizesegment = parent.__c.Regex.Split("\\/",BA.ObjectToString(_mapchitietvideodaily.Get((Object)("url"))))[(int) (4)];
// Example: "H264-1280x720" becomes "H264_1280_720". Splitting on "_" gives ["H264","1280","720"],
// so the width is 1280 and the height is 720. A stream URL without that shape throws here, and no
// try catches it in this sub.
_sizesegment = _sizesegment.replace("-","_").replace("x","_");
_w1 = (int) (Double.parseDouble(parent.__c.Regex.Split("\\_",_sizesegment)[(int) (1)]));
_h1 = (int) (Double.parseDouble(parent.__c.Regex.Split("\\_",_sizesegment)[(int) (2)]));
_map1video.Put((Object)("width"),(Object)(_w1));
_map1video.Put((Object)("height"),(Object)(_h1));
parent._danhsach_video_native.Add((Object)(_map1video.getObject()));
 if (true) break;

case 13:
this.state = 23;
;
 if (true) break;

case 14:
this.state = 21;
;
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = -1;
;
// Both the success and failure paths pass through here, so the job is released exactly once before
// the sub ends.
_j._release();
if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _getlinkinstagram(String _link) throws Exception{
ResumableSub_getlinkinstagram rsub = new ResumableSub_getlinkinstagram(this,_link);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Acts only on Instagram post links, requesting the page with a mobile browser User-Agent. A page
 * whose og:type starts with video becomes one list entry: the og:video URL, thumbnail_src, and
 * og:video width and height kept as strings. A photo page only sets _typemedia to "image". Any
 * other page changes nothing.
 */
public static class ResumableSub_getlinkinstagram extends BA.ResumableSub {
public ResumableSub_getlinkinstagram(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _link) {
this.parent = parent;
this._link = _link;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _link;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _mapinstagram = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 20;
// A link that is not a post link jumps to state 20, skipping both the request and the release, and
// the sub ends with null.
if (_link.toLowerCase().contains("instagram.com/p/") || _link.toLowerCase().contains("instagr.am/p/")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_link);
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Android; Linux armv7l; rv:5.0) Gecko/20110615 Firefox/5.0 Fennec/5.0");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 21;
return;
case 21:
this.state = 4;
_j = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 19;
if (_j._success) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
//if
this.state = 16;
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
// _laychuoigiua2 returns "" when a marker is absent, so missing tags produce empty strings in the
// entry rather than an error.
_mapinstagram.Put((Object)("url"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video\" content=\"","\" />")));
_mapinstagram.Put((Object)("thumbnail"),(Object)(parent._laychuoigiua2(_j._getstring(),"thumbnail_src\":\"","\"}}}]},")));
_mapinstagram.Put((Object)("duration"),(Object)(""));
_mapinstagram.Put((Object)("width"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video:width\" content=\"","\" />")));
_mapinstagram.Put((Object)("height"),(Object)(parent._laychuoigiua2(_j._getstring(),"og:video:height\" content=\"","\" />")));
parent._danhsach_video_native.Add((Object)(_mapinstagram.getObject()));
 if (true) break;

// This case has no break and falls through into case 12.
case 11:
this.state = 12;

case 12:
//if
this.state = 15;
if (_j._getstring().contains("property=\"og:type\" content=\"instapp:photo")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent._typemedia = "image";
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = 19;
;
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = 20;
;
_j._release();
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Intentionally empty. The jobdone events in this class are taken by the WaitFor calls pending in
 * the resumable subs.
 */
public void  _jobdone(httpjob _j) throws Exception{
}
public Common.ResumableSubWrapper  _getlinkvimeo(String _idvimeo) throws Exception{
ResumableSub_getlinkvimeo rsub = new ResumableSub_getlinkvimeo(this,_idvimeo);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches the Vimeo player page for the id and reads the JSON between ',"request":' and
 * ',"player_url":'. It then takes files.progressive and adds one entry per progressive file, using
 * its url, width and height.
 */
public static class ResumableSub_getlinkvimeo extends BA.ResumableSub {
public ResumableSub_getlinkvimeo(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _idvimeo) {
this.parent = parent;
this._idvimeo = _idvimeo;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _idvimeo;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.Map _mapvimeo = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
anywheresoftware.b4a.objects.collections.Map _md1 = null;
anywheresoftware.b4a.objects.collections.List _md2 = null;
anywheresoftware.b4a.objects.collections.Map _maptam = null;
BA.IterableList group85;
int index85;
int groupLen85;
anywheresoftware.b4a.objects.collections.Map _map1vimeo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download("https://player.vimeo.com/video/"+_idvimeo);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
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
// A missing marker yields "" here, and NextObject is not wrapped in a try within this sub.
_hehe.Initialize(parent._laychuoigiua(_j._getstring(),",\"request\":",",\"player_url\":"));
_md = new anywheresoftware.b4a.objects.collections.Map();
_md.Initialize();
_md = _hehe.NextObject();
_md1 = new anywheresoftware.b4a.objects.collections.Map();
_md1.Initialize();
_md1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_md.Get((Object)("files"))));
_md2 = new anywheresoftware.b4a.objects.collections.List();
_md2.Initialize();
_md2.setObject((java.util.List)(_md1.Get((Object)("progressive"))));
parent._danhsach_video_native.Initialize();
_maptam = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 4:
//for
this.state = 7;
group85 = _md2;
index85 = 0;
groupLen85 = group85.getSize();
this.state = 12;
if (true) break;

case 12:
this.state = 7;
if (index85 < groupLen85) {
this.state = 6;
_maptam.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group85.Get(index85)));}
if (true) break;

case 13:
this.state = 12;
index85++;
if (true) break;

case 6:
this.state = 13;
_map1vimeo = new anywheresoftware.b4a.objects.collections.Map();
_map1vimeo.Initialize();
_map1vimeo.Put((Object)("url"),_maptam.Get((Object)("url")));
_map1vimeo.Put((Object)("width"),_maptam.Get((Object)("width")));
_map1vimeo.Put((Object)("duration"),(Object)(""));
_map1vimeo.Put((Object)("thumbnail"),(Object)(""));
_map1vimeo.Put((Object)("height"),_maptam.Get((Object)("height")));
parent._danhsach_video_native.Add((Object)(_map1vimeo.getObject()));
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
_j._release();
if (true) { 
// Reached after both success and failure, so a waiting caller always gets "OK" unless an exception
// escapes.
parent.__c.ReturnFromResumableSub(this,(Object)("OK"));return;}
if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _getlinkvine(String _idvine) throws Exception{
ResumableSub_getlinkvine rsub = new ResumableSub_getlinkvine(this,_idvine);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads the post's JSON from the Vine archive and adds two entries, low quality first and normal
 * second. Both use the same thumbnailUrl. The sub ends through state -1, so the caller receives
 * null.
 */
public static class ResumableSub_getlinkvine extends BA.ResumableSub {
public ResumableSub_getlinkvine(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _idvine) {
this.parent = parent;
this._idvine = _idvine;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _idvine;
httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _hehe = null;
anywheresoftware.b4a.objects.collections.Map _md = null;
anywheresoftware.b4a.objects.collections.Map _mapvine = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download("https://archive.vine.co/posts/"+_idvine+".json");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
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
_mapvine.Put((Object)("url"),_md.Get((Object)("videoLowURL")));
// The width key carries a quality label instead of a number here, and height is left empty.
_mapvine.Put((Object)("width"),(Object)("Low Quality"));
_mapvine.Put((Object)("thumbnail"),_md.Get((Object)("thumbnailUrl")));
_mapvine.Put((Object)("duration"),(Object)(""));
_mapvine.Put((Object)("height"),(Object)(""));
parent._danhsach_video_native.Add((Object)(_mapvine.getObject()));
_mapvine = new anywheresoftware.b4a.objects.collections.Map();
_mapvine.Initialize();
_mapvine.Put((Object)("url"),_md.Get((Object)("videoUrl")));
_mapvine.Put((Object)("width"),(Object)("Normal Quality"));
_mapvine.Put((Object)("thumbnail"),_md.Get((Object)("thumbnailUrl")));
_mapvine.Put((Object)("duration"),(Object)(""));
_mapvine.Put((Object)("height"),(Object)(""));
parent._danhsach_video_native.Add((Object)(_mapvine.getObject()));
 if (true) break;

case 5:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
    }
}
public Common.ResumableSubWrapper  _giamalinkpinit(String _diachigoc) throws Exception{
ResumableSub_giamalinkpinit rsub = new ResumableSub_giamalinkpinit(this,_diachigoc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Requests the short pin.it link with an explicit Host header. Only the outcome of that request is
 * read, and no body is parsed. _laylinkthat passes the returned string to _travediachithat.
 */
public static class ResumableSub_giamalinkpinit extends BA.ResumableSub {
public ResumableSub_giamalinkpinit(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _diachigoc) {
this.parent = parent;
this._diachigoc = _diachigoc;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _diachigoc;
httpjob_download _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new httpjob_download();
_j._initialize(ba,"he",parent);
_j._download(_diachigoc);
_j._getrequest().SetHeader("Host","pin.it");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob_download) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// Only a failed job yields a usable result: its error message is handed back
if (_j._success==parent.__c.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The job is released before returning, because the return ends the sub without running state 6.
_j._release();
if (true) { 
parent.__c.ReturnFromResumableSub(this,(Object)(_j._errormessage));return;}
 if (true) break;

case 5:
this.state = 6;
_j._release();
if (true) { 
parent.__c.ReturnFromResumableSub(this,(Object)("ERROR"));return;}
 if (true) break;

case 6:
this.state = -1;
;
_j._release();
if (true) break;

            }
        }
    }
}
/**
 * innerInitialize runs class_globals, which clears _diachiurlpostgoc. The link must therefore be
 * stored after it, or it would be wiped.
 */
public String  _initialize(BA _ba,String _url) throws Exception{
innerInitialize(_ba);
_diachiurlpostgoc = _url;
return "";
}
/**
 * Example: in 'a,"q":{x},"r":1' with begin ',"q":' and end ',"r":', the slice runs from the begin
 * marker to the first end marker after it, giving ',"q":{x}'. Removing the begin marker leaves
 * "{x}". A missing begin or end makes indexOf return -1, substring throws, and the catch returns
 * "". Every copy of begin inside the slice is removed, not just the leading one.
 */
public String  _laychuoigiua(String _chuoigoc,String _begin,String _end) throws Exception{
String _s = "";
_s = "";
try { _s = _chuoigoc.substring(_chuoigoc.indexOf(_begin),_chuoigoc.indexOf(_end,_chuoigoc.indexOf(_begin))).replace(_begin,"");
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
_s = "";
 };
if (true) return _s;
return "";
}
/**
 * Same steps and results as _laychuoigiua, including "" when either marker is missing.
 */
public String  _laychuoigiua2(String _chuoigoc,String _begin,String _end) throws Exception{
String _s = "";
_s = "";
try { _s = _chuoigoc.substring(_chuoigoc.indexOf(_begin),_chuoigoc.indexOf(_end,_chuoigoc.indexOf(_begin))).replace(_begin,"");
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
_s = "";
 };
if (true) return _s;
return "";
}
public Common.ResumableSubWrapper  _laylinkthat() throws Exception{
ResumableSub_laylinkthat rsub = new ResumableSub_laylinkthat(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Chooses the address by link form. A pin.it link goes through _giamalinkpinit, and the returned
 * string goes through _travediachithat. A pinterest.com/pin/ link goes through _travediachithat
 * directly. Anything else sets "ERROR". The final state returns _diachithat with "&amp;" turned
 * back into "&".
 */
public static class ResumableSub_laylinkthat extends BA.ResumableSub {
public ResumableSub_laylinkthat(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent) {
this.parent = parent;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _result2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 12;
if (parent._diachiurlpostgoc.toLowerCase().contains("://pin.it/")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._giamalinkpinit(parent._diachiurlpostgoc)));
this.state = 13;
return;
case 13:
this.state = 12;
// This is the failed job's error message when the request failed, or "ERROR" when it succeeded.
// Either string is then reduced by _travediachithat.
_result2 = (String) result[0];
;
parent.__c.LogImpl("614483459",_result2,0);
parent._diachithat = parent._travediachithat(_result2);
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
//if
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
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) { 
// Every branch passes through here, so the caller always receives _diachithat, including "ERROR",
// after the entity replacement.
parent.__c.ReturnFromResumableSub(this,(Object)(parent._diachithat.replace("&amp;","&")));return;}
if (true) break;

            }
        }
    }
}
/**
 * Intentionally empty. The complete events are taken by the pending WaitFor calls.
 */
public void  _complete(String _result) throws Exception{
}
public Common.ResumableSubWrapper  _thuchien() throws Exception{
ResumableSub_thuchien rsub = new ResumableSub_thuchien(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads the pin page at _diachithat and waits for _xulyjson to parse it. It returns "OK" once
 * a download was attempted, whether or not it succeeded. When _diachithat is "ERROR" it makes no
 * request and ends with null.
 */
public static class ResumableSub_thuchien extends BA.ResumableSub {
public ResumableSub_thuchien(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent) {
this.parent = parent;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _diachi = "";
httpjob _j = null;
String _result2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 10;
// _diachithat is compared exactly. An empty value, which is what class_globals leaves when
// _laylinkthat has not run, is still downloaded.
if ((parent._diachithat.equals("ERROR"))==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_diachi = parent._diachithat;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_diachi);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 11;
return;
case 11:
this.state = 4;
_j = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 9;
if (_j._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// The end marker's "}}" is excluded from the slice, so it is appended back to close the JSON. When
// the markers are missing, the slice is "" and _xulyjson receives just "}}", whose parse failure
// ends in its catch.
this.state = 9;
// The pin data sits in the page's initial-state JSON block
parent.__c.WaitFor("complete", ba, this, (Object)(parent._xulyjson(parent._laychuoigiua2(_j._getstring(),"application/json\" id='initial-state'>","}}</script>")+"}}")));
this.state = 12;
return;
case 12:
this.state = 9;
_result2 = (String) result[0];
;
 if (true) break;

case 8:
this.state = 9;
 if (true) break;

case 9:
this.state = 10;
;
// The job is released on both paths before "OK" is returned.
_j._release();
if (true) { 
parent.__c.ReturnFromResumableSub(this,(Object)("OK"));return;}
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _travediachithat(String _s) throws Exception{
String[] _mang = null;
try { _s = _s+"/";
_mang = new String[(int) (0)];
java.util.Arrays.fill(_mang,"");
_mang = __c.Regex.Split("\\/",_s);
// Keeps only the pin id, the fifth segment of the address
if (true) return "https://www.pinterest.com/pin/"+_mang[(int) (4)];
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
if (true) return _s;
 };
return "";
}
public Common.ResumableSubWrapper  _xulyjson(String _dauvao) throws Exception{
ResumableSub_xulyjson rsub = new ResumableSub_xulyjson(this,_dauvao);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Walks resources.data.PinPageResource, then its first value's data, to reach the pin. It records
 * the id, the original image and the source link, and copies any native videos. It then waits on
 * whichever external fetchers the source link's host matches. It returns "OK", "ERROR" for a
 * non-pin, or null after an exception handled in state 44.
 */
public static class ResumableSub_xulyjson extends BA.ResumableSub {
public ResumableSub_xulyjson(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _dauvao) {
this.parent = parent;
this._dauvao = _dauvao;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
String _dauvao;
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
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 45;
// While catchState is 44, any exception raised in states 3 through 42 is routed by the catch at
// the bottom to state 44 instead of propagating.
this.catchState = 44;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 44;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_dauvao);
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_resources = new anywheresoftware.b4a.objects.collections.Map();
_resources.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("resources"))));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_resources.Get((Object)("data"))));
_pinpageresource = new anywheresoftware.b4a.objects.collections.Map();
_pinpageresource.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_data.Get((Object)("PinPageResource"))));
_mappin = new anywheresoftware.b4a.objects.collections.Map();
// Takes the first entry by position, whatever its key is.
_mappin.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pinpageresource.GetValueAt((int) (0))));
_datapin = new anywheresoftware.b4a.objects.collections.Map();
_datapin.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mappin.Get((Object)("data"))));
parent.__c.LogImpl("614811150",BA.ObjectToString(_datapin),0);
// The default "image" is set before the type check, so a non-pin result also leaves _typemedia as
// "image".
parent._typemedia = "image";
parent._typepin = BA.ObjectToString(_datapin.Get((Object)("type")));
if (true) break;

case 4:
//if
this.state = 9;
if (!parent._typepin.equals("pin")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
if (true) { 
parent.__c.ReturnFromResumableSub(this,(Object)("ERROR"));return;}
 if (true) break;

case 9:
this.state = 10;
;
_images = new anywheresoftware.b4a.objects.collections.Map();
_images.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_datapin.Get((Object)("images"))));
_videos = new anywheresoftware.b4a.objects.collections.Map();
_videos.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_datapin.Get((Object)("videos"))));
if (true) break;

case 10:
//if
this.state = 21;
// setObject with a missing "videos" value leaves the wrapper uninitialized, so pins without videos
// skip the whole video block.
if (_videos.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
parent.__c.LogImpl("614811159",BA.NumberToString(_videos.getSize()),0);
if (true) break;

case 13:
//if
this.state = 20;
if (_videos.getSize()>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._typemedia = "video";
_video_list = new anywheresoftware.b4a.objects.collections.Map();
_video_list.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_videos.Get((Object)("video_list"))));
parent._danhsach_video_native.Initialize();
if (true) break;

case 16:
//for
this.state = 19;
// Counts down. With three video_list entries, i runs 2, 1, 0, so the list ends up in reverse key
// order. An empty map starts at -1 and adds nothing.
step22 = -1;
limit22 = (int) (0);
_i = (int) (_video_list.getSize()-1) ;
this.state = 46;
if (true) break;

case 46:
this.state = 19;
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 18;
if (true) break;

case 47:
this.state = 46;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 18:
this.state = 47;
_mapvideo_item = new anywheresoftware.b4a.objects.collections.Map();
_mapvideo_item.Initialize();
_mapvideo_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_video_list.GetValueAt(_i)));
parent._danhsach_video_native.Add((Object)(_mapvideo_item.getObject()));
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 22;
;
// ObjectToNumber converts the JSON width and height, which may be integer or floating values,
// before they are truncated to int.
parent._idpost = BA.ObjectToString(_datapin.Get((Object)("id")));
_orig = new anywheresoftware.b4a.objects.collections.Map();
_orig.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_images.Get((Object)("orig"))));
parent._width_anh_goc = (int) (BA.ObjectToNumber(_orig.Get((Object)("width"))));
parent._anh_goc = BA.ObjectToString(_orig.Get((Object)("url")));
parent._height_anh_goc = (int) (BA.ObjectToNumber(_orig.Get((Object)("height"))));
parent.__c.LogImpl("614811178","Link goc : "+parent._anh_goc,0);
parent._linkbainguon = BA.ObjectToString(_datapin.Get((Object)("link")));
parent.__c.LogImpl("614811181","Link baiviet goc "+parent._linkbainguon,0);
if (true) break;

case 22:
//if
this.state = 25;
// These host checks are separate ifs, not else-ifs. A link matching more than one runs each
// matching fetcher in turn, and each fetcher that succeeds re-initializes _danhsach_video_native,
// so the last one wins.
if (parent._linkbainguon.toLowerCase().contains("vimeo.com/")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
parent._typemedia = "video";
parent.__c.WaitFor("complete", ba, this, (Object)(parent._getlinkvimeo(parent._getidvimeo(parent._linkbainguon))));
this.state = 48;
return;
case 48:
this.state = 25;
_resultvimeo = (String) result[0];
;
 if (true) break;

case 25:
//if
this.state = 28;
if (parent._linkbainguon.toLowerCase().contains("vine.co/")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent._typemedia = "video";
parent.__c.WaitFor("complete", ba, this, (Object)(parent._getlinkvine(parent._getidvine(parent._linkbainguon))));
this.state = 49;
return;
case 49:
this.state = 28;
_resultvine = (String) result[0];
;
 if (true) break;

case 28:
//if
this.state = 31;
if (parent._linkbainguon.toLowerCase().contains("dailymotion.com/") || parent._linkbainguon.toLowerCase().contains("dai.ly/")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
parent._typemedia = "video";
parent.__c.WaitFor("complete", ba, this, (Object)(parent._getlinkdaily(parent._getiddailymotion(parent._linkbainguon))));
this.state = 50;
return;
case 50:
this.state = 31;
_resultdaily = (String) result[0];
;
 if (true) break;

case 31:
//if
this.state = 34;
// _typemedia is left to the Instagram fetcher, which sets it from the page's og:type.
if (parent._linkbainguon.toLowerCase().contains("instagram.com/p/") || parent._linkbainguon.toLowerCase().contains("instagr.am/p/")) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._getlinkinstagram(parent._linkbainguon)));
this.state = 51;
return;
case 51:
this.state = 34;
_resultinstagram = (String) result[0];
;
 if (true) break;

case 34:
//if
this.state = 37;
if (parent._checkyoutu(parent._linkbainguon)==parent.__c.True) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
parent._typemedia = "video-youtu";
 if (true) break;

case 37:
//if
this.state = 42;
// This check runs last, so a ".gif" original image overrides any video type set above.
if (parent._anh_goc.toLowerCase().endsWith(".gif")) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 42;
parent._typemedia = "gif";
 if (true) break;

case 42:
this.state = 45;
;
parent.__c.LogImpl("614811207","Xong",0);
if (true) { 
parent.__c.ReturnFromResumableSub(this,(Object)("OK"));return;}
 if (true) break;

case 44:
this.state = 45;
this.catchState = 0;
// Reached only through the catch. After the message box and the _tuphanlib._email call, state 45
// ends the sub with a null result.
parent.__c.Msgbox(BA.ObjectToCharSequence("Sorry this pin can not downloaded now.Please email to me to fix"),BA.ObjectToCharSequence("Email to me"),parent.getActivityBA());
parent._tuphanlib._email(parent.getActivityBA(),"This pin can not download from "+parent.__c.Application.getLabelName()+"-"+BA.NumberToString(parent.__c.Application.getVersionCode()),parent._diachithat);
 if (true) break;

case 45:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
} 
       catch (Exception e0) {
			
// catchState 0 means no try region is active, so the exception is rethrown to the resumer.
// Otherwise it jumps to the handler state and records the exception on the BA.
if (catchState == 0) {
    throw e0;
}
else {
    state = catchState;
ba.setLastException(e0);}
            }
        }
    }
}
public Common.ResumableSubWrapper  _xulyjson_old(String _dauvao) throws Exception{
ResumableSub_xulyjson_old rsub = new ResumableSub_xulyjson_old(this,_dauvao);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Parses resourceDataCache[0].data into fields of this sub and ends. It sets nothing on the parent
 * and completes with null.
 */
public static class ResumableSub_xulyjson_old extends BA.ResumableSub {
public ResumableSub_xulyjson_old(com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent,String _dauvao) {
this.parent = parent;
this._dauvao = _dauvao;
}
com.jalrotro.video.gif.photo.pinterestdownloader.class_pin_post parent;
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
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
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
/**
 * Records the sender for Sender lookups and reports SubNotFound for every method name.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
