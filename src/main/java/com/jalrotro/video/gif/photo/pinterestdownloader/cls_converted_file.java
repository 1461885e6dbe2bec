/*
 * Builds _list_file_downloaded when _initialize is called. innerInitialize sets up the BA and the
 * class globals, then _napdanhsach lists main._fulllinkfolder_app and inserts one map per plain
 * file in time order, skipping subdirectories.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The files already downloaded into main's app folder, read at once in Initialize: a list of maps
 * with "ten" (the file name) and "ngaygio" (its time in ms, as text), newest first. With no folder
 * or no file the list stays uninitialized.
 */
public class cls_converted_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances, so the sub table is loaded by reflection only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.cls_converted_file");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.jalrotro.video.gif.photo.pinterestdownloader.cls_converted_file.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public List _list_file_downloaded = null;
public String  _class_globals() throws Exception{
_list_file_downloaded = new List();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_napdanhsach(main._fulllinkfolder_app);
return "";
}
public String  _napdanhsach(String _thumuc) throws Exception{
List _ds = null;
String _ten = "";
long _thoigian = 0L;
Map _m = null;
int _vt = 0;
// An empty folder path, or a listing that is not initialized, leaves the list as it was.
if ((_thumuc).equals("")) { 
return "";};
_ds = Common.File.ListFiles(_thumuc);
if (_ds.IsInitialized()==Common.False) { 
return "";};
for (int _i = 0; _i < _ds.getSize(); _i++) {
_ten = BA.ObjectToString(_ds.Get(_i));
if (Common.File.IsDirectory(_thumuc,_ten)) { 
continue;};
if (_list_file_downloaded.IsInitialized()==Common.False) { 
_list_file_downloaded.Initialize();};
_thoigian = Common.File.LastModified(_thumuc,_ten);
_m = new Map();
_m.Initialize();
_m.Put((Object)("ten"),(Object)(_ten));
_m.Put((Object)("ngaygio"),(Object)(BA.NumberToString(_thoigian)));
// Insertion keeps the list newest first.
_vt = 0;
// Example: with existing times 300 then 100 and a new time of 200, index 0 holds 300 ≥ 200 so _vt
// becomes 1, then 100 < 200 stops the loop and the map goes in at 1. Because the test is ≥, equal
// times go after the existing ones. Stored times are compared as parsed doubles of their text.
while (_vt < _list_file_downloaded.getSize() && Double.parseDouble(BA.ObjectToString(((Map.MyMap)(_list_file_downloaded.Get(_vt))).get("ngaygio"))) >= _thoigian) { 
_vt = _vt + 1;
 }
_list_file_downloaded.InsertAt(_vt,(Object)(_m.getObject()));
 }
return "";
}
/**
 * No sub is reachable by name through this delegator; it only records the sender.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
