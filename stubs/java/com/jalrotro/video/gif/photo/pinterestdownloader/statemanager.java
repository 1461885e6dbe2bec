// Stand-in for the B4X library code module StateManager (its settings part), written from its callers in this project.
// Settings live in File.DirInternal/settings.properties, read again in each new process.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class statemanager {
public static Properties _settings = null;

public static String  _process_globals() throws Exception{
_settings = null;
return "";
}
private static java.io.File _settingsfile() throws Exception{
return new java.io.File(Common.File.getDirInternal(), "settings.properties");
}
private static Properties _load() throws Exception{
if (_settings == null) {
_settings = new Properties();
if (_settingsfile().exists()) {
try (FileInputStream _in = new FileInputStream(_settingsfile())) {
_settings.load(_in);
}
}
}
return _settings;
}
// A key that was never set gives "".
public static String  _getsetting(BA _ba, String _key) throws Exception{
return _load().getProperty(_key, "");
}
public static String  _setsetting(BA _ba, String _key, String _value) throws Exception{
_load().setProperty(_key, _value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
try (FileOutputStream _out = new FileOutputStream(_settingsfile())) {
_load().store(_out, null);
}
return "";
}
}
