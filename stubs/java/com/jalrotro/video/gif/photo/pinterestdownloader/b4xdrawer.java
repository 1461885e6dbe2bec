// Stand-in for the B4X library class module B4XDrawer, written from its callers in this project:
// a left panel that slides over the centre panel, with a dark layer over the centre that closes it when tapped.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.b4xdrawer");
			if (htSubs == null) {
				ba.loadHtSubs(b4xdrawer.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper _centerpanel = null;
	public B4XViewWrapper _darkpanel = null;
	public B4XViewWrapper _leftpanel = null;
	public int _sidewidth = 0;
	public boolean _leftopen = false;

	public String _class_globals() throws Exception{
		_mbase = new B4XViewWrapper();
		_centerpanel = new B4XViewWrapper();
		_darkpanel = new B4XViewWrapper();
		_leftpanel = new B4XViewWrapper();
		_sidewidth = 0;
		_leftopen = false;
		return "";
	}

	/**
	 * No event is raised, so the callback and event name are not kept. The left panel waits off
	 * screen, hidden, until it is opened.
	 */
	public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _sidewidthpx) throws Exception{
		innerInitialize(_ba);
		_mbase = _parent;
		_sidewidth = _sidewidthpx;
		_centerpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_darkpanel = B4XViewWrapper.XUI.CreatePanel(ba, "dark");
		_leftpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
		// Taps on empty parts of the open drawer must not fall through to the dark layer.
		((View) _leftpanel.getObject()).setClickable(true);
		_darkpanel.setColor(0x80000000);
		_darkpanel.setVisible(false);
		_leftpanel.setVisible(false);
		_mbase.AddView((View) _centerpanel.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_mbase.AddView((View) _darkpanel.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_mbase.AddView((View) _leftpanel.getObject(), -_sidewidth, 0, _sidewidth, _mbase.getHeight());
		return "";
	}

	public B4XViewWrapper _getcenterpanel() throws Exception{
		return _centerpanel;
	}

	public B4XViewWrapper _getleftpanel() throws Exception{
		return _leftpanel;
	}

	public boolean _getleftopen() throws Exception{
		return _leftopen;
	}

	public String _setleftopen(boolean _open) throws Exception{
		if (_open == _leftopen) return "";
		_leftopen = _open;
		_darkpanel.setVisible(_open);
		if (_open) {
			_leftpanel.setVisible(true);
			_leftpanel.SetLayoutAnimated(200, 0, 0, _sidewidth, _leftpanel.getHeight());
		}
		else {
			_leftpanel.SetLayoutAnimated(0, -_sidewidth, 0, _sidewidth, _leftpanel.getHeight());
			_leftpanel.setVisible(false);
		}
		return "";
	}

	public String _resize(int _width, int _height) throws Exception{
		_centerpanel.SetLayoutAnimated(0, 0, 0, _width, _height);
		_darkpanel.SetLayoutAnimated(0, 0, 0, _width, _height);
		_leftpanel.SetLayoutAnimated(0, _leftopen ? 0 : -_sidewidth, 0, _sidewidth, _height);
		return "";
	}

	public String _dark_click() throws Exception{
		_setleftopen(false);
		return "";
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
