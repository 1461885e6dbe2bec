// Stand-in for the B4X class module AutoTextSizeLabel, written from its callers in this project:
// a designer label whose text size shrinks, from the designer's size, until the text fits the view.
package com.sytatix.pdfconverter;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class autotextsizelabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.autotextsizelabel");
			if (htSubs == null) {
				ba.loadHtSubs(autotextsizelabel.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public B4XViewWrapper _mbase = null;
	public TextView _mlbl = null;
	public float _maxtextsize = 0f;

	public String _class_globals() throws Exception{
		_mbase = new B4XViewWrapper();
		_mlbl = null;
		_maxtextsize = 0f;
		return "";
	}

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception{
		innerInitialize(_ba);
		return "";
	}

	// The designer's label, with its text, colour and size, is put over the whole base.
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception{
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
		_mlbl = (TextView) _lbl.getObject();
		_maxtextsize = _mlbl.getTextSize() / _mlbl.getResources().getDisplayMetrics().scaledDensity;
		_mbase.AddView(_mlbl, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		((View) _mbase.getObject()).addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if (r - l == or - ol && b - t == ob - ot) return;
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mlbl)).SetLayoutAnimated(0, 0, 0, r - l, b - t);
			_mlbl.post(this::_fit);
		});
		_fit();
		return "";
	}

	public String _settext(String _value) throws Exception{
		_mlbl.setText(_value);
		_fit();
		return "";
	}

	public String _gettext() throws Exception{
		return _mlbl.getText().toString();
	}

	// Steps down half a point at a time; the last size tried is kept when nothing fits.
	private void _fit() {
		int _w = _mbase.getWidth() - _mlbl.getPaddingLeft() - _mlbl.getPaddingRight();
		int _h = _mbase.getHeight() - _mlbl.getPaddingTop() - _mlbl.getPaddingBottom();
		CharSequence _text = _mlbl.getText();
		if (_w <= 0 || _h <= 0) return;
		TextPaint _paint = new TextPaint(_mlbl.getPaint());
		float _size = _maxtextsize;
		for (; _size > 4; _size -= 0.5f) {
			_paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, _size, _mlbl.getResources().getDisplayMetrics()));
			if (StaticLayout.Builder.obtain(_text, 0, _text.length(), _paint, _w).build().getHeight() <= _h) break;
		}
		_mlbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, _size);
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
