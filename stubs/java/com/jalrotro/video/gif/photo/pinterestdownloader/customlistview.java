// Stand-in for the B4X library class module CustomListView (xCustomListView), written from its callers in this project:
// a vertical ScrollView of item panels with values. Raises <event>_ItemClick(index, value) when an item is tapped
// (views inside an item keep their own clicks), <event>_VisibleRangeChanged(first, last) after items are added, the
// list is resized or scrolled, and <event>_ScrollChanged(offset) on scroll.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.customlistview");
			if (htSubs == null) {
				ba.loadHtSubs(customlistview.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public String _meventname = "";
	public Object _mcallback = null;
	public B4XViewWrapper _mbase = null;
	public ScrollView _sv = null;
	// One child per item: a panel holding the caller's panel, so that a tap on the item reaches item_click.
	public LinearLayout _itemsholder = null;
	public ArrayList<Object> _values = null;
	public int _defaulttextbackgroundcolor = 0;
	public int _firstvisible = 0;
	public int _lastvisible = 0;
	public boolean _rangepending = false;

	public String _class_globals() throws Exception{
		_meventname = "";
		_mcallback = null;
		_mbase = new B4XViewWrapper();
		_values = new ArrayList<Object>();
		_defaulttextbackgroundcolor = Colors.Black;
		_firstvisible = -1;
		_lastvisible = -1;
		_rangepending = false;
		return "";
	}

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception{
		innerInitialize(_ba);
		_meventname = _eventname;
		_mcallback = _callback;
		return "";
	}

	/**
	 * The scroll view follows the base's size, including changes made after creation by designer
	 * scripts or the parent.
	 */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception{
		// This stub ignores the label and the property map. xCustomListView takes the divider,
		// pressed colour and text style from them, so items here have no dividers and no pressed
		// colour.
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
		View _basev = (View) _mbase.getObject();
		_sv = new ScrollView(_basev.getContext());
		_itemsholder = new LinearLayout(_basev.getContext());
		_itemsholder.setOrientation(LinearLayout.VERTICAL);
		_sv.addView(_itemsholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		_mbase.AddView(_sv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_basev.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if (r - l == or - ol && b - t == ob - ot) return;
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _sv)).SetLayoutAnimated(0, 0, 0, r - l, b - t);
			_postrange();
		});
		_sv.setOnScrollChangeListener((v, x, y, ox, oy) -> {
			_raise("_ScrollChanged", y);
			_updaterange();
		});
		return "";
	}

	public B4XViewWrapper _asview() throws Exception{
		return _mbase;
	}

	// The item's height is the panel's height when it is added.
	public String _add(B4XViewWrapper _pnl, Object _value) throws Exception{
		int _w = _pnl.getWidth();
		int _h = _pnl.getHeight();
		B4XViewWrapper _item = B4XViewWrapper.XUI.CreatePanel(ba, "item");
		_item.AddView((View) _pnl.getObject(), 0, 0, _w, _h);
		_itemsholder.addView((View) _item.getObject(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _h));
		_values.add(_value);
		_postrange();
		return "";
	}

	/**
	 * Each text item gets a fixed 60 dip height and white text. xCustomListView measures the text
	 * and grows the item to fit it, and takes the text colour from the designer label.
	 */
	public String _addtextitem(Object _text, Object _value) throws Exception{
		int _h = Common.DipToCurrent(60);
		B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_pnl.setColor(_defaulttextbackgroundcolor);
		_pnl.SetLayoutAnimated(0, 0, 0, _mbase.getWidth(), _h);
		TextView _lbl = new TextView(_sv.getContext());
		_lbl.setText(BA.ObjectToCharSequence(_text));
		_lbl.setTextColor(Colors.White);
		_lbl.setTextSize(16);
		_lbl.setGravity(Gravity.CENTER_VERTICAL);
		_pnl.AddView(_lbl, 0, 0, _mbase.getWidth(), _h);
		_add(_pnl, _value);
		return "";
	}

	public String _clear() throws Exception{
		_itemsholder.removeAllViews();
		_values.clear();
		_sv.scrollTo(0, 0);
		_firstvisible = -1;
		_lastvisible = -1;
		return "";
	}

	public int _getsize() throws Exception{
		return _values.size();
	}

	public B4XViewWrapper _getpanel(int _index) throws Exception{
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) _itemsholder.getChildAt(_index)).getChildAt(0));
	}

	public Object _getvalue(int _index) throws Exception{
		return _values.get(_index);
	}

	// The index of the item that holds the view, or -1 when the view is not in the list.
	public int _getitemfromview(B4XViewWrapper _v) throws Exception{
		Object _o = _v.getObject();
		while (_o instanceof View && ((View) _o).getParent() != _itemsholder) _o = ((View) _o).getParent();
		return _o instanceof View ? _itemsholder.indexOfChild((View) _o) : -1;
	}

	public String _jumptoitem(int _index) throws Exception{
		int _y = 0;
		for (int _i = 0; _i < _index; _i++) _y += _itemsholder.getChildAt(_i).getLayoutParams().height;
		final int _top = _y;
		_sv.post(() -> _sv.scrollTo(0, _top));
		return "";
	}

	public String _item_click() throws Exception{
		int _index = _getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
		if (_index >= 0) Common.CallSubNew3(ba, _mcallback, _meventname + "_ItemClick", _index, _values.get(_index));
		return "";
	}

	// Several adds in a row give one check, once the caller is done.
	private void _postrange() {
		if (_rangepending) return;
		_rangepending = true;
		BA.handler.post(() -> {
			_rangepending = false;
			_updaterange();
		});
	}

	private void _updaterange() {
		int _height = _sv.getHeight() > 0 ? _sv.getHeight() : _mbase.getHeight();
		int _top = _sv.getScrollY(), _y = 0, _first = -1, _last = -1;
		for (int _i = 0; _i < _itemsholder.getChildCount(); _i++) {
			int _h = _itemsholder.getChildAt(_i).getLayoutParams().height;
			if (_first < 0 && _y + _h > _top) _first = _i;
			if (_y < _top + _height) _last = _i;
			_y += _h;
		}
		if (_first < 0 || (_first == _firstvisible && _last == _lastvisible)) return;
		_firstvisible = _first;
		_lastvisible = _last;
		_raise("_VisibleRangeChanged", _first, _last);
	}

	private void _raise(String _event, Object... _args) {
		try {
			if (_args.length == 1) Common.CallSubNew2(ba, _mcallback, _meventname + _event, _args[0]);
			else Common.CallSubNew3(ba, _mcallback, _meventname + _event, _args[0], _args[1]);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
