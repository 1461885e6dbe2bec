package com.sytatix.pdfconverter;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The files already in the app's folder (starter's shared folder), read when the instance is
 * initialized.
 */
public class cls_converted_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // ba is built once per instance, but class_globals runs on every call, so each _initialize
        // starts from a new, uninitialized list.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.cls_converted_file");
            // The sub table is loaded by the first instance and shared by all others through the
            // static htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _list_file_downloaded = null;
public String  _class_globals() throws Exception{
_list_file_downloaded = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Fills the list with a map per file, newest first: "ten" is the name and "ngaygio" the time it
 * was last changed, in ms as text. With no file the list stays uninitialized.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
String _thumuc = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
innerInitialize(_ba);
_thumuc = starter._provider._sharedfolder;
{
final BA.IterableList group4 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_thumuc);
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
String _ten = BA.ObjectToString(group4.Get(index4));
// Folders in the shared folder are left out of the list.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_thumuc,_ten)) { 
continue;};
if (_list_file_downloaded.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_list_file_downloaded.Initialize();};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("ten"),(Object)(_ten));
_m.Put((Object)("ngaygio"),(Object)(BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.LastModified(_thumuc,_ten))));
_list_file_downloaded.Add((Object)(_m.getObject()));
 }
};
if (_list_file_downloaded.IsInitialized()) { 
// Times are compared as numbers, newest first. For example, "1700" sorts before "1500", and "1000"
// sorts after "999" even though text order would put it first.
java.util.Collections.sort(_list_file_downloaded.getObject(), (a, b) -> Long.compare(thoigian(b), thoigian(a)));};
return "";
}
/**
 * Throws if a map's "ngaygio" is not a number; only maps built in _initialize reach this.
 */
private static long thoigian(Object _m) {
return Long.parseLong(String.valueOf(((java.util.Map<?, ?>) _m).get("ngaygio")));
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
