// Stand-in for the B4X class module DoubleTapToClose, written from its callers in this project:
// the first Back shows the message as a toast, a second Back within 2 seconds finishes the current activity.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.os.SystemClock;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class doubletaptoclose extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.doubletaptoclose");
			if (htSubs == null) {
				ba.loadHtSubs(doubletaptoclose.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public String _message = "";
	public long _lasttap = 0L;

	public String _class_globals() throws Exception{
		_message = "";
		_lasttap = 0L;
		return "";
	}

	public String _initialize(BA _ba, String _msg) throws Exception{
		innerInitialize(_ba);
		_message = _msg;
		return "";
	}

	// Uptime rather than wall-clock time, so the 2 seconds follow the main looper's clock.
	public String _taptoclose() throws Exception{
		long _now = SystemClock.uptimeMillis();
		if (_lasttap > 0 && _now - _lasttap < 2000) {
			_lasttap = 0L;
			BA _activityba = getActivityBA();
			if (_activityba != null && _activityba.activity != null) _activityba.activity.finish();
		}
		else {
			_lasttap = _now;
			Common.ToastMessageShow(BA.ObjectToCharSequence(_message), false);
		}
		return "";
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
