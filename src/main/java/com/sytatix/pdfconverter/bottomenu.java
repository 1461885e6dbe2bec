/*
 * Draws a bottom menu bar: a list of text items spread evenly across a base panel, with the
 * selected item shown as a raised round bitmap in a separate image view. _initialize must run
 * first, because it runs _class_globals, fills the colors and creates the selector and strip
 * panels. After that, _designercreateview or _base_resize docks the bar to the bottom of its
 * parent. _addmenu and _setposition change the shared item list and index and rebuild everything
 * through _invalidate. A label click slides the selector, plays one of two pixel transitions and a
 * swinging animation, then calls the callback's eventname_Selected sub with the index.
 */
package com.sytatix.pdfconverter;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapcreator;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds the menu state that the drawing, click and animation routines share. Subs are found by
 * name through the static htSubs table, and callSub resolves none itself.
 */
public class bottomenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so it is filled once, by the first instance's innerInitialize, and shared by all
	 * later instances.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	
	public String _meventname = "";
	/**
	 * Object that receives the eventname_Selected call after a click. It is paired with
	 * _meventname.
	 */
	public Object _mcallback = null;

	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	public int _backgroundcolor = 0;
	public int _transitiontype = 0;
	/**
	 * Each entry is a Map with keys CharText (String) and Font (B4XFont). The index in this list
	 * is the tag given to that item's label.
	 */
	public List _chrmenu = null;
	/**
	 * Index of the selected item. _invalidate compares it with each index, and it is passed to the
	 * Selected callback.
	 */
	public int _positiones = 0;
	/**
	 * Size fields are in pixels: _class_globals converts them from dip values.
	 */
	public int _panelheight = 0;
	public int _imageviewlsize = 0;
	public int _labelsize = 0;
	public int _bordersize = 0;
	/**
	 * Colored strip that fills the lower part of the bar behind the labels.
	 */
	public B4XViewWrapper _secondpanel = null;
	/**
	 * Image view that shows the selected-item bitmap. It is removed and re-added on every
	 * _invalidate.
	 */
	public B4XViewWrapper _slct = null;
    /**
     * Fill for the strip, the small balls and the bitmap background.
     */
    public int _maumoi = 0;
    /**
     * Fill of the round area behind the selected text.
     */
    public int _mauball = 0;
    public int _mautext = 0;
	public main _main = null;
	public act_selectfile _act_selectfile = null;
	public service_convert _service_convert = null;
	public downloadservice _downloadservice = null;
	public httputils2service_download _httputils2service_download = null;
	public httputils2service_uploaddata _httputils2service_uploaddata = null;
	public uploadservice _uploadservice = null;
	public starter _starter = null;
	public clipboard_checker _clipboard_checker = null;
	public tuphanlib _tuphanlib = null;
	public statemanager _statemanager = null;
	public activity_temp _activity_temp = null;
	public act_downloaditemimage _act_downloaditemimage = null;
	public act_downloaditemgif _act_downloaditemgif = null;
	public act_downloaditemvideo _act_downloaditemvideo = null;
	public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
	public httputils2service _httputils2service = null;

	/**
	 * On the first call it creates the BA for this instance. The first instance also builds the
	 * shared sub table. Either path then runs _class_globals, by reflection in shell mode or as
	 * the class_globals event otherwise, resetting every field to its default.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.sytatix.pdfconverter.bottomenu");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.sytatix.pdfconverter.bottomenu.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	/**
	 * Appends an item and redraws the whole bar at once, so adding n items rebuilds the views n
	 * times. BringToFront keeps the bar above sibling views added later.
	 */
	public String _addmenu(String _charstr,B4XViewWrapper.B4XFont _cautruc) throws Exception{
		Map _mp = new Map();
		_mp.Initialize();
		_mp.Put("CharText", _charstr);
		_mp.Put("Font", _cautruc);
		
		_chrmenu.Add(_mp.getObject());
		_invalidate();
		_mbase.BringToFront();
		
		return ""; 
		
	}
	
	/**
	 * The width and height arguments are not used. The bar always takes the parent's full width
	 * and _panelheight, pinned to the bottom. For example, a parent 1920 px tall with a 160 px
	 * panel gives top = 1760.
	 */
	public String _base_resize(double _width,double _height) throws Exception{
		
		_mbase.SetLayoutAnimated(0, 0, _mbase.getParent().getHeight()-_panelheight, _mbase.getParent().getWidth(), _panelheight);

		_invalidate();
		
		return "";
	}
	
	public String _chalamgica() throws Exception{
		
		return "De them cho no vui thoi";
	}

	/**
	 * Runs from innerInitialize before _initialize assigns its own values. With a density of 2,
	 * the sizes become panel 160, image view 120, label 80 and border 40 px.
	 */
	public String _class_globals() throws Exception{
		_meventname = "";
		_mcallback = new Object();
		_mbase = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_backgroundcolor = 0;
		_transitiontype = 0;
		_chrmenu = new List();
		_positiones = 0;
		_panelheight = __c.DipToCurrent((int) 80);
		_imageviewlsize = __c.DipToCurrent((int) 60);
		_labelsize = __c.DipToCurrent((int) 40);
		_bordersize = __c.DipToCurrent((int) 20);
		_secondpanel = new B4XViewWrapper();
		_slct = new B4XViewWrapper();
        _maumoi = 0;
        _mauball = 0;
        _mautext = 0;
		
		return "";
	}
	
	/**
	 * Only empties the list. Views stay on screen until _invalidate runs, and _positiones keeps
	 * its old value.
	 */
	public String _clear() throws Exception{
		
		_chrmenu.Clear();
		
		return "";
	}

	
	/**
	 * A square label _bordersize wide whose corner radius is half that size, so it draws as a
	 * filled circle. The border width is 0, so the white border color does not show.
	 */
	public B4XViewWrapper _creaball() throws Exception{
		B4XViewWrapper _b4xb;
		
		LabelWrapper _lb = new LabelWrapper();
		 _lb.Initialize(ba, "");
		 _b4xb = new B4XViewWrapper();
		 _b4xb.setObject(_lb.getObject());
		 _b4xb.SetLayoutAnimated(0, 0, 0, _bordersize, _bordersize);
		 
		 _b4xb.SetColorAndBorder(_maumoi, 0, Colors.White, _bordersize/2);
		
		return _b4xb;
	}
	
	/**
	 * Corner radius _imageviewlsize/2 makes the view round when sized to the image size. The
	 * border is _bordersize/2 wide in _backgroundcolor. The event name given here decides which
	 * click sub fires.
	 */
	public B4XViewWrapper _creaimageview(String _eventname, int w,int h) throws Exception{
		ImageViewWrapper _imb = new ImageViewWrapper();
		 _imb.Initialize(ba, _eventname);
		 B4XViewWrapper _b4xb = new B4XViewWrapper();
		 _b4xb.setObject(_imb.getObject());
		 _b4xb.SetColorAndBorder(_mautext, _bordersize/2, _backgroundcolor, _imageviewlsize/2);
		
		return _b4xb;
	}
	
	public B4XViewWrapper _crealabel(String _name, String _text, int _color, B4XViewWrapper.B4XFont _font) throws Exception{
		LabelWrapper _lb = new LabelWrapper();
		_lb.Initialize(ba, _name);
		B4XViewWrapper _b4xlb = new B4XViewWrapper();
		_b4xlb.setObject(_lb.getObject());
		_b4xlb.setText(BA.ObjectToCharSequence(_text));
		_b4xlb.setTextColor(_color);
		_b4xlb.setFont(_font);
		_b4xlb.SetTextAlignment("CENTER", "CENTER");
		
		return _b4xlb;
	}
	
	/**
	 * Divides by the bitmap scale so the creator works in logical pixels. For example, a 320x320
	 * bitmap at scale 2 gives a 160x160 creator.
	 */
	public bitmapcreator _createbc(B4XViewWrapper.B4XBitmapWrapper _bm) throws Exception{
		bitmapcreator _result = new bitmapcreator();
		_result._initialize(ba,(int) (_bm.getWidth()/_bm.getScale()), (int) (_bm.getHeight()/_bm.getScale()));
		_result._copypixelsfrombitmap(_bm);
		
		return _result;
	}
	
	/**
	 * Starts the swing animation and returns at once, so the caller does not wait for it to
	 * finish.
	 */
	public void _dangles(B4XViewWrapper _lb)throws Exception{
		new ResumableSub_Dangles(this, _lb).resume(ba, null);
	}
	
	/**
	 * Called with the designer's base view. It reads the BackGroundColor property, docks the bar
	 * like _base_resize and draws the items.
	 */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception{
		_mbase.setObject(_base);
		 _backgroundcolor = _xui.PaintOrColorToColor(_props.Get("BackGroundColor"));
		_mbase.SetLayoutAnimated(0, 0, _mbase.getParent().getHeight()-_panelheight, _mbase.getParent().getWidth(), _panelheight);
		_invalidate();

		return "";
	}
	
	/**
	 * Builds an off-screen panel and returns its snapshot to use as the selector image. With image
	 * 120 and border 40 px, the panel is 160x160. A 160x60 strip covers its top half. Balls at x =
	 * -20 and x = 140, y = 40, mark the two side edges. The round text label sits at x = 20,
	 * 120x120.
	 */
	public B4XViewWrapper.B4XBitmapWrapper _generatebitmapselected(String _text, int _textcolor, B4XViewWrapper.B4XFont _font) throws Exception{
		B4XViewWrapper.B4XBitmapWrapper _result = null;
		//base panel
		B4XViewWrapper _pn = new B4XViewWrapper();
		// CreatePanel replaces the wrapper created on the line above.
		_pn = _xui.CreatePanel(ba, "");
		
		
		B4XViewWrapper _pn1 = new B4XViewWrapper();
		_pn1 = _xui.CreatePanel(ba, "");
		//label text
		B4XViewWrapper _t1 = new B4XViewWrapper();
		_t1 = _crealabel("", _text, _textcolor, _font);
		//ball
		B4XViewWrapper _l1 = _creaball();
		B4XViewWrapper _l2 = _creaball();
		
		_pn.SetLayoutAnimated(0, 0, 0, _imageviewlsize +_bordersize, _imageviewlsize +_bordersize);
		_pn.setColor(_maumoi);
		_pn.AddView((View)(_pn1.getObject()), 0, 0, _imageviewlsize +_bordersize, (int) (_imageviewlsize/2.0));
		_pn1.setColor(_maumoi);
		_pn.AddView((View)(_l1.getObject()), (int) (-_bordersize/2.0), (int) (((_imageviewlsize-_bordersize)/2.0)), _bordersize, _bordersize);
		_pn.AddView((View)(_l2.getObject()), (int) (_imageviewlsize+(_bordersize/2.0)), (int) (((_imageviewlsize-_bordersize)/2.0)), _bordersize, _bordersize);
		// Fixed size 22 overrides any size carried by the item's font.
		_t1.setTextSize((float) (22));
		_pn.AddView((View)(_t1.getObject()),(int)( _bordersize/2.0), 0, _imageviewlsize, _imageviewlsize);
		// The label's corner radius is half its side, so the text sits on a circle in _mauball.
		// The border color is _maumoi but the border width is 0.
		_t1.SetColorAndBorder(_mauball, 0, _maumoi, (int) (_imageviewlsize/2.0));
		
		// Snapshot captures the panel as laid out at this moment, so every view and color must be
		// set before this line.
		_result = _pn.Snapshot();
		
		return _result;
	}
	
	
	public int _getposition() throws Exception{
		
		return _positiones;
	}
	
	/**
	 * Must be called before any other method. It runs _class_globals first, so the values set
	 * below are not overwritten later.
	 */
	public String _initialize(BA _ba,Object _cb,String _ev) throws Exception{
		
		innerInitialize(_ba);
		_meventname = _ev;
		_mcallback = _cb;
		_chrmenu.Initialize();
		
		_maumoi = _xui.Color_RGB(14, 18, 45);
		_mauball = _xui.Color_RGB(194, 10, 34);
		_mautext = Colors.Black;
		
		// The event name Slct routes clicks on the selector to _slct_click.
		_slct = _creaimageview("Slct", _imageviewlsize, _imageviewlsize);
		
		_secondpanel = _xui.CreatePanel(ba, "");
		_secondpanel.setColor(_maumoi);
		
		return "";
	}
	
	/**
	 * Rebuilds every view from _chrmenu. Each item gets an equal slot and its label is centered in
	 * the slot. For example, base width 1080 with 4 items gives slots of 270 px and centers at
	 * 135, 405, 675 and 945. With an empty list, the float division gives a non-finite width
	 * instead of throwing, and the loop adds no labels.
	 */
	public String _invalidate() throws Exception {
		B4XViewWrapper _lb = new B4XViewWrapper();
		
		Map _mp = new Map();
		int _i = 0;
		float _label_width = (float) ((double) _mbase.getWidth()/(_chrmenu.getSize()));
		// Vertical start of the strip. With image 120 and border 40, it is (120 - 40)/2 = 40, so
		// the strip runs from y 40 to the panel bottom. The selector circle, drawn from y 0, rises
		// above it.
		int _top = (int) (((_imageviewlsize-_bordersize)/2.0));
		int _label_x = (int) (_label_width/2.0);
		
		// Clears earlier labels, the strip and the selector so repeated calls do not stack views.
		// The strip and selector are added back below.
		_mbase.RemoveAllViews();
		_mbase.setColor(_backgroundcolor);
		_mbase.AddView((View)(_secondpanel.getObject()), 0, _top, _mbase.getWidth(), _panelheight-_top);
		_secondpanel.setColor(_maumoi);
		
		for(_i = 0;_i <=_chrmenu.getSize()-1; _i++) {
			_mp.setObject((Map.MyMap) (_chrmenu.Get(_i)));
			_lb = new B4XViewWrapper();
			
			// unselected items are drawn in gray (0xFF888888)
			_lb = _crealabel("Label", BA.ObjectToString(_mp.Get("CharText")), android.graphics.Color.GRAY, (B4XViewWrapper.B4XFont) _mp.Get("Font"));
			// Label_Click reads this tag back to find the item index.
			_lb.setTag(_i);
			// Labels are created with the event name Label, so a tap runs _label_click. With a 135
			// px center and an 80 px label, left = 95.
			_mbase.AddView((View)(_lb.getObject()), (int) (_label_x-(_labelsize/2.0)), _bordersize, _labelsize, _labelsize);
			
			// If _positiones is not a valid index, no selector is drawn.
			if (_i == _positiones) {
				_slct.SetBitmap(_generatebitmapselected(BA.ObjectToString(_mp.Get("CharText")), Colors.White, (B4XViewWrapper.B4XFont) _mp.Get("Font")).getObject());
				// Centers the selector on the slot. With a 135 px center and a 160 px selector,
				// left = 55.
				_mbase.AddView((View)(_slct.getObject()), (int) (_label_x-((_imageviewlsize+_bordersize)/2.0)), 0, _imageviewlsize+_bordersize, _imageviewlsize+_bordersize);
			}
			
			// Keeps a float width but moves an int position, so each step truncates the running
			// total.
			_label_x = (int) (_label_x+_label_width);
			
		}
		
		return "";
	}
	
	public void _label_click()throws Exception{
		new ResumableSub_Label_Click(this).resume(ba, null);
	}
	
	
	/**
	 * Calls Android View methods through JavaObject. The pivot is the view's center. x and y are
	 * rotations about the horizontal and vertical axes in degrees, and deg is rotation in the
	 * screen plane. A camera distance scaled by screen density keeps the same 3D depth look on
	 * different screens.
	 */
	public String _rotate(B4XViewWrapper _dv,float _x,float _y,float _deg) throws Exception {
		JavaObject _jo = new JavaObject();
		_jo.setObject((java.lang.Object)(_dv.getObject()));
		float _w = (float) (_dv.getWidth()/2.0);
		float _h = (float) (_dv.getHeight()/2.0);
		float _vitri = (float) (BA.ObjectToNumber(_jo.RunMethod("getCameraDistance", (java.lang.Object[]) (Common.Null))));
		 
		_jo.RunMethod("setCameraDistance", new Object[] {1280*__c.Density});
		_jo.RunMethod("setPivotX", new Object[] {_w});
		_jo.RunMethod("setPivotY", new Object[] {_h});
		_jo.RunMethod("setRotationX", new Object[] {_x});
		_jo.RunMethod("setRotationY", new Object[] {_y});
		_jo.RunMethod("setRotation", new Object[] {_deg});
		
		return "";
	}
	
	/**
	 * Stores the color only. The bar shows it at the next _invalidate.
	 */
	public String _setbackgroundcolor(int _col) throws Exception{
		_backgroundcolor = _xui.PaintOrColorToColor(_col);
		
		return "";
	}
	
	/**
	 * Indices past the last item are ignored and nothing is redrawn. A negative value passes the
	 * check and then matches no item, so no selector is shown.
	 */
	public String _setposition(int _n) throws Exception{
		if(_n <= _chrmenu.getSize() - 1) {
			_positiones = _n;
			_invalidate();
		}
		
		return "";
	}
	
	/**
	 * Target of the Slct event name given to the selector in _initialize. It takes no action.
	 */
	public String _slct_click() throws Exception{
		
		
		return "";
	}
	
	/**
	 * Starts the scatter-and-gather transition and returns a wrapper that a caller can wait on.
	 * Label_Click does not wait on it.
	 */
	public Common.ResumableSubWrapper _transitionanimated(final int _duration,final B4XViewWrapper.B4XBitmapWrapper _bmp,final B4XViewWrapper _b4xlb)throws Exception{
		 ResumableSub_TransitionAnimated res = new ResumableSub_TransitionAnimated(
		 this, _duration, _bmp, _b4xlb);
		 res.resume(ba, null);
		 return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), res);
		 
	}
	
	/**
	 * Starts the per-pixel cross-fade from one bitmap to another and returns a wrapper for
	 * waiting.
	 */
	public Common.ResumableSubWrapper  _transitionanimated2(final int _duration,final B4XViewWrapper.B4XBitmapWrapper _frombmp,final B4XViewWrapper.B4XBitmapWrapper _tobmp,final B4XViewWrapper _b4xlb)throws Exception{
		 ResumableSub_TransitionAnimated2 res = new ResumableSub_TransitionAnimated2(
		 this, _duration, _frombmp, _tobmp, _b4xlb);
		 res.resume(ba, null);
		 return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), res);
		 
	}
	
	/**
	 * Stores the sender so Sender(ba) can read it, then reports SubNotFound. No sub is dispatched
	 * through this method.
	 */
	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
	
	/**
	 * Cross-fades every pixel from _frombmp toward _tobmp until _duration ms have passed, showing
	 * a frame about every 16 ms (5 ms on iOS). Each case is one step. Setting state and breaking
	 * continues the while loop at that step. Setting state after Sleep and returning lets the
	 * runtime resume at that state later.
	 */
	public static class ResumableSub_TransitionAnimated2 extends BA.ResumableSub {
		 public ResumableSub_TransitionAnimated2(
		 com.sytatix.pdfconverter.bottomenu parent,int _duration,
		 B4XViewWrapper.B4XBitmapWrapper _frombmp,
		 B4XViewWrapper.B4XBitmapWrapper _tobmp,B4XViewWrapper _b4xlb) {
		 this.parent = parent;
		 this._duration = _duration;
		 this._frombmp = _frombmp;
		 this._tobmp = _tobmp;
		 this._b4xlb = _b4xlb;
		 }
		 com.sytatix.pdfconverter.bottomenu parent;
		 int _duration;
		 B4XViewWrapper.B4XBitmapWrapper _frombmp;
		 B4XViewWrapper.B4XBitmapWrapper _tobmp;
		 B4XViewWrapper _b4xlb;
		 
		 /**
		  * Locals are fields so they survive across the Sleep returns.
		  */
		 bitmapcreator _frombc = null;
		 bitmapcreator _tobc = null;
		 bitmapcreator _target = null;
		 long _starttime = 0L;
		 long _endtime = 0L;
		 bitmapcreator._argbcolor _fromclr = null;
		 bitmapcreator._argbcolor _toclr = null;
		 float _progress = 0f;
		 int _x = 0;
		 int _y = 0;
		 
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					 parent.__c.ReturnFromResumableSub(this,null);return;
				case 0:
					state = 1;
					 _frombc = parent._createbc(_frombmp);
					 _tobc = parent._createbc(_tobmp);
					 _target = new bitmapcreator();
					 // The target takes the from-bitmap's size, and the pixel loops use the same
					 // bounds.
					 _target._initialize(ba,_frombc._mwidth,_frombc._mheight);
					 _starttime = DateTime.getNow();
					 _endtime = _starttime+_duration;
					 _fromclr = new bitmapcreator._argbcolor();
					 _toclr = new bitmapcreator._argbcolor() ;
					 if (true) break;
				case 1:
					//while
					state = 18;
					// Frames repeat only while the clock is before _endtime. With the 10 ms
					// duration used by Label_Click, this usually means one frame or none.
					if (DateTime.getNow()<_endtime) {
						state = 3;
					}
					if (true) break;
				case 3:
					state = 4;
					 // Fraction of the duration already elapsed. For example, 4 ms into 10 ms
					 // gives 0.4.
					 _progress = (float) ((DateTime.getNow()-_starttime)/(double)_duration);
					 if (true) break;
				case 4:
					//for
					state = 11;
					stepX = 1;
					limitX = _frombc._mwidth-1 ;
					_x = (int) (0) ;
					state = 19;
					break;
				case 6:
					state = 7;
					 if (true) break;
				case 7:
					//for
					state = 10;
					stepY = 1;
					limitY = _frombc._mheight-1 ;
					_y = (int) (0) ;
					state = 21;
					continue;
				case 9:
					state = 22;
					 _frombc._getargb(_x,_y,_fromclr);
					 _tobc._getargb(_x,_y,_toclr);
					 // Linear blend per channel, written into _toclr. _toclr is reread from _tobc
					 // for each pixel, so results never build up across pixels. For example, alpha
					 // 255 to 0 at 0.4 gives 255 + 0.4 × (-255) = 153.
					 _toclr.a = (int) (_fromclr.a+_progress*(_toclr.a-_fromclr.a));
					 _toclr.r = (int) (_fromclr.r+_progress*(_toclr.r-_fromclr.r));
					 _toclr.g = (int) (_fromclr.g+_progress*(_toclr.g-_fromclr.g));
					 _toclr.b = (int) (_fromclr.b+_progress*(_toclr.b-_fromclr.b));
					 _target._setargb(_x,_y,_toclr);
					 if (true) break;
				case 10:
					state = 20;
					if (true) break;
				case 11:
					state = 12;
					 // Shows the finished frame before sleeping so it appears during the pause.
					 _b4xlb.SetBitmap(_target._getbitmap().getObject());
					 if (true) break;
				case 12:
					state = 17;
					// Frame delay: 5 ms on iOS, otherwise 16 ms, about 60 frames per second.
					if (parent._xui.getIsB4i()) { 
					state = 14;
					}else {
					state = 16;}
					if (true) break;
				case 14:
					state = 17;
					parent.__c.Sleep(ba,this,5);
					state = 23;
					return;
				case 16:
					state = 17;
					parent.__c.Sleep(ba,this,16);
					state = 24;
					return;
				case 17:
					state = 1;
					if (true) break;
				case 18:
					state = -1;
					 // Shows the last blended frame and completes the sub with true for any
					 // waiter.
					 _b4xlb.SetBitmap(_target._getbitmap().getObject());
					 parent.__c.ReturnFromResumableSub(this,true);
					 return;
				case 19:
					state = 11;
					// General for-loop test that works for either step sign. Here the step is
					// always 1.
					if ((stepX>0 && _x<=limitX) || (stepX<0 && _x>=limitX)) { 
					state = 6;
					}
					if (true) break;
				case 20:
					state = 19;
					_x = _x + 0 + stepX;
					if (true) break;
				case 21:
					state = 10;
					if ((stepY>0 && _y<=limitY) || (stepY<0 && _y>=limitY)) { 
					state = 9;
					}
					if (true) break;
				case 22:
					state = 21;
					_y = _y + 0 + stepY;
					if (true) break;
				case 23:
					state = 17;
					;
					if (true) break;
				case 24:
					state = 17;
					;
					 if (true) break;
					 
				}
			}
		}
		int stepX;
		int limitX;
		int stepY;
		int limitY;
		 }
	
	/**
	 * Cuts the bitmap into 6x6-pixel groups and moves each from a start point back to its own
	 * place over _duration/20 frames. Groups in a middle band start on a random line inside the
	 * image, and all others start in place. A fresh frame is drawn from the moving groups every 16
	 * ms (5 ms on iOS), and the original bitmap is shown at the end.
	 */
	public static class ResumableSub_TransitionAnimated extends BA.ResumableSub {
		 public ResumableSub_TransitionAnimated(
		 com.sytatix.pdfconverter.bottomenu parent,int _duration,
		 B4XViewWrapper.B4XBitmapWrapper _bmp,B4XViewWrapper _b4xlb) {
		 this.parent = parent;
		 this._duration = _duration;
		 this._bmp = _bmp;
		 this._b4xlb = _b4xlb;
		 }
		 com.sytatix.pdfconverter.bottomenu parent;
		 int _duration;
		 B4XViewWrapper.B4XBitmapWrapper _bmp;
		 B4XViewWrapper _b4xlb;
		 
		     bitmapcreator _source =null;
		     int _numberofsteps =0;
		     int _steps =0;
		     int _groupsize =0;
		     int _w =0;
		     int _h =0;
		     _bcepixelgroup[][] _pgs =null;
		     bitmapcreator _target =null;
		     int _x =0;
		     int _y =0;
		     _bcepixelgroup _pg =null;
		     B4XCanvas.B4XRect _r =null;
		     int _i =0;
		 
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					 parent.__c.ReturnFromResumableSub(this,null);return;
				case 0:
					state = 1;
					 _source = parent._createbc(_bmp);
					 // One frame per 20 ms. For example, 400 ms gives 20 steps. The 10 ms used by
					 // Label_Click gives 0 steps, so the frame loop does not run and only the
					 // final bitmap is shown.
					 _numberofsteps = (int) (_duration/20.0);
					 _steps = _numberofsteps;
					 _groupsize = 6;
					 // Grid size in groups, truncated. A 160-pixel logical side gives 26 groups,
					 // and the last 4 pixels are not drawn.
					 _w = (int) (_bmp.getWidth()/_bmp.getScale()/(double)_groupsize);
					 _h = (int) (_bmp.getHeight()/_bmp.getScale()/(double)_groupsize);
					 // Column array first. Each column is then filled with _h fresh group objects.
					 _pgs = new _bcepixelgroup[_w][];
					{
					final int step3 = 1;
					final int limit3 = _pgs.length;
					for (int groupi_index = (int)(0) ;(step3 > 0 && groupi_index < limit3) || (step3 < 0 && groupi_index > limit3);groupi_index += step3 ) {
					 _pgs[groupi_index] = new _bcepixelgroup[_h];
					{
					final int step4 = 1;
					final int limit4 = _h-1;
					for (int groupj_index = (int)(0) ;(step4 > 0 && groupj_index <= limit4) || (step4 < 0 && groupj_index >= limit4);groupj_index += step4 ) {
					  _pgs[groupi_index][groupj_index] = new _bcepixelgroup();
					}
					}
					 }
					}
					 _target = new bitmapcreator();
					 // Target size is a whole number of groups. For example, 26 × 6 = 156.
					 _target._initialize(ba,(int) (_w*_groupsize),(int) (_h*_groupsize));
					 if (true) break;
				case 1:
					//for
					state = 24;
					stepx11 = 1;
					limitx11 = _w-1 ;
					_x = (int) (0) ;
					state = 43;
					break;
				case 3:
					state = 4;
					 if (true) break;
				case 4:
					//for
					state = 23;
					stepy4 = 1;
					limity4 = _h-1 ;
					_y = (int) (0) ;
					state = 45;
					continue;
				case 6:
					state = 7;
					 // Each group's source corner is its grid position times 6. This case then
					 // goes straight into the region test.
					 _pg = _pgs[_x][_y];
					 _pg.SrcX = (int) (_x*_groupsize);
					 _pg.SrcY = (int) (_y*_groupsize);
				case 7:
					//if
					state = 22;
					// Middle band of the grid. With 26 by 26 groups, it is columns 9 to 17 and
					// rows 6 to 12.
					if (_x>_w*0.33 && _x<_w*0.66 && _y>_h*0.2 && _y<_h*0.5) { 
					state = 9;
					}else {
					state = 21;}
					if (true) break;
				case 9:
					state = 10;
					;
					if (true) break;
				case 10:
					//select
					state = 19;
					// Rnd with an upper bound of 4 gives 0 to 3, choosing one of four lines. These
					// are the vertical lines at 25% and 75% of the width and the horizontal lines
					// at 25% and 75% of the height, each at a random point on the line.
					switch (BA.switchObjectToInt( parent.__c.Rnd((int) (0),(int) (4)),(int) (0),(int) (1),(int) (2),(int) (3))) {
					case 0:
						state = 12;
						break;
					case 1:
						state = 14;
						break;
					case 2:
						state = 16;
						break;
					case 3:
						state = 18;
						break;
					}
					if (true) break;
				case 12:
					state = 19;
					 _pg.x = (float) (_target._mwidth*0.25);
					 _pg.y = parent.__c.Rnd((int) (_target._mheight*0.25),(int) (_target._mheight*0.75));
					 if (true) break;
				case 14:
					state = 19;
					 _pg.x = (float) (_target._mwidth*0.75);
					 _pg.y = parent.__c.Rnd((int) (_target._mheight*0.25),(int) (_target._mheight*0.75));
					 if (true) break;
				case 16:
					state = 19;
					 _pg.x = parent.__c.Rnd((int) (_target._mwidth*0.25),(int) (_target._mwidth*0.75));
					 _pg.y = (float) (_target._mheight*0.25);
					 if (true) break;
				case 18:
					state = 19;
					 _pg.x = parent.__c.Rnd((int) (_target._mwidth*0.25),(int) (_target._mwidth*0.75));
					 _pg.y = (float) (_target._mheight*0.75);
					 if (true) break;
				case 19:
					state = 22;
					;
					if (true) break;
				case 21:
					state = 22;
					 // Groups outside the band start at their own place, so their motion per frame
					 // is 0.
					 _pg.x = (float) (_x*_groupsize);
					 _pg.y = (float) (_y*_groupsize);
				case 22:
					state = 46;
					 // Dividing the distance by the frame count makes the group arrive exactly at
					 // its source after _steps moves. For example, SrcX 60 from x 39 over 20 steps
					 // gives dx 1.05.
					 _pg.dx = (float) ((_pg.SrcX-_pg.x)/(double)_steps);
					 _pg.dy = (float) ((_pg.SrcY-_pg.y)/(double)_steps);
					 if (true) break;
				case 23:
					state = 44;
					if (true) break;
				case 24:
					state = 25;
					 _r = new B4XCanvas.B4XRect();
					_r.Initialize((float) (0),(float) (0),(float) (0),(float) (0));
					 if (true) break;
				case 25:
					//for
					state = 42;
					stepi25 = 1;
					limiti25 = _steps-1 ;
					_i = (int) (0) ;
					state = 47;
					break;
				case 27:
					state = 28;
					 // Clears the whole target to transparent before each frame so earlier
					 // positions leave no trail.
					 _target._fillrect((int) (0),_target._targetrect);
					 if (true) break;
				case 28:
					//for
					state = 35;
					stepx28 = 1;
					limitx28 = _w-1 ;
					_x = (int) (0) ;
					state = 49;
					break;
				case 30:
					state = 31;
					 if (true) break;
				case 31:
					//for
					state = 34;
					step31 = 1;
					limit31 = _h-1 ;
					_y = (int) (0) ;
					state = 51;
					continue;
				case 33:
					state = 52;
					 _pg = _pgs[_x][_y];
					 // The group moves before it is drawn, so the last frame, after _steps moves,
					 // puts it at its source.
					 _pg.x = (float) (_pg.x+_pg.dx);
					 _pg.y = (float) (_pg.y+_pg.dy);
					_r.setLeft((int) (_pg.SrcX));
					_r.setRight((int) (_pg.SrcX+_groupsize));
					_r.setTop((int) (_pg.SrcY));
					_r.setBottom((int) (_pg.SrcY+_groupsize));
					 // Copies the group's 6x6 source square to its current position, rounded down
					 // to whole pixels.
					 _target._drawbitmapcreator(_source,_r,(int) (_pg.x),(int) (_pg.y),true);
					 if (true) break;
				case 34:
					state = 50;
					if (true) break;
				case 35:
					state = 36;
					 _b4xlb.SetBitmap(_target._getbitmap().getObject());
					 if (true) break;
				case 36:
					state = 41;
					if (parent._xui.getIsB4i()) { 
					state = 38;
					}else {
					state = 40;}
					if (true) break;
				case 38:
					state = 41;
					parent.__c.Sleep(ba,this,5);
					state = 53;
					return;
				case 40:
					state = 41;
					parent.__c.Sleep(ba,this,16);
					state = 54;
					return;
				case 41:
					state = 48;
					;
					if (true) break;
				case 42:
					state = -1;
					 // Replaces the last drawn frame with the original bitmap, including any
					 // pixels dropped by the grid truncation.
					 _b4xlb.SetBitmap(_bmp.getObject());
					 parent.__c.ReturnFromResumableSub(this,true);
					 return;
				case 43:
					state = 24;
					if ((stepx11>0 && _x<=limitx11) || (stepx11<0 && _x>=limitx11)) { 
					state = 3;
					}
					if (true) break;
				case 44:
					state = 43;
					_x = _x + 0 +stepx11;
					if (true) break;
				case 45:
					state = 23;
					if ((stepy4>0 && _y<=limity4) || (stepy4<0 && _y>=limity4)) { 
					state = 6;
					}
					if (true) break;
				case 46:
					state = 45;
					_y = _y + 0 +stepy4 ;
					if (true) break;
				case 47:
					state = 42;
					if ((stepi25>0 && _i<=limiti25) || (stepi25<0 && _i>=limiti25)) { 
					state = 27;
					}
					if (true) break;
				case 48:
					state = 47;
					_i = _i + 0 + stepi25 ;
					if (true) break;
				case 49:
					state = 35;
					if ((stepx28>0 && _x<=limitx28) || (stepx28<0 && _x>=limitx28)) { 
					state = 30;
					}
					if (true) break;
				case 50:
					state = 49;
					_x = _x + 0 +stepx28;
					if (true) break;
				case 51:
					state = 34;
					if ((step31>0 && _y<=limit31) || (step31<0 && _y>=limit31)) { 
					state = 33;
					}
					if (true) break;
				case 52:
					state = 51;
					_y = _y + 0 + step31;
					if (true) break;
				case 53:
					state = 41;
					;
					if (true) break;
				case 54:
					state = 41;
					;
					 if (true) break;
					
				}
			}
		}
		int stepi25;
		int limiti25;
		int stepx28;
		int limitx28;
		int stepx11;
		int limitx11;
		int stepy4;
		int limity4;
		int step31;
		int limit31;
		 }
	
	/**
	 * Handles a tap on an item label. It slides the selector to the item over 200 ms, plays a
	 * transition, then starts the swing after another 200 ms. Finally it raises the Selected
	 * callback, which fires while the swing is still running.
	 */
	public static class ResumableSub_Label_Click extends BA.ResumableSub {
		 public ResumableSub_Label_Click(com.sytatix.pdfconverter.bottomenu parent) {
		 this.parent = parent;
		 }
		 com.sytatix.pdfconverter.bottomenu parent;
		 
		 B4XViewWrapper _b4xl = null;
		 int _i = 0;
		 float _label_width = 0f;
		 int _left = 0;
		 Map _m = null;
		 
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					 _b4xl = new B4XViewWrapper();
					 // The sender is the tapped label. Its tag, set in _invalidate, is the item
					 // index.
					 _b4xl.setObject(parent.__c.Sender( ba ));
					 _i = (int) (BA.ObjectToNumber(_b4xl.getTag()));
					 _label_width = (float) ((double) parent._mbase.getWidth()/(parent._chrmenu.getSize()));
					 // Same left position as _invalidate uses for the selector. For example, index
					 // 1 with 270 px slots and a 160 px selector gives 1.5 × 270 - 80 = 325.
					 _left = (int) (((_i+0.5)*_label_width)- ((parent._imageviewlsize+parent._bordersize)/2.0));
					 _m = new Map();
					 _m.setObject((Map.MyMap) (parent._chrmenu.Get(_i)));
					 
					 // Sets the new index before any animation, so _getposition already returns it
					 // during the animations.
					 parent._positiones = _i;
					 parent._slct.BringToFront();
					 // Shows an empty selector (no text) while it slides.
					 parent._slct.SetBitmap(parent._generatebitmapselected("", Colors.White, parent._xui.CreateDefaultBoldFont((float) (16))).getObject());
					 parent._slct.SetLayoutAnimated(200, _left, 0, parent._imageviewlsize+parent._bordersize, parent._imageviewlsize+parent._bordersize);
					 // The sleep matches the 200 ms slide, so the transition starts after the
					 // selector arrives.
					 parent.__c.Sleep(ba, this, 200);
					 state = 13;
					 return;
				case 1:
					//if
					state = 6;
					// Type 0 uses the scatter-and-gather transition. Any other value uses the
					// cross-fade from the empty selector to the item's selector.
					if(parent._transitiontype == 0) {
					state = 3;
					}else {
					state = 5;}
					if (true) break;
				case 3:
					state = 6;
					 // Not waited on. The transition and this sub's next sleep run side by side.
					 parent._transitionanimated(10, parent._generatebitmapselected(BA.ObjectToString(_m.Get("CharText")), Colors.White, (B4XViewWrapper.B4XFont) _m.Get("Font")), parent._slct);
					 if (true) break;
				case 5:
					state = 6;
					 parent._transitionanimated2(10, parent._generatebitmapselected("", Colors.White, parent._xui.CreateDefaultBoldFont((float) (16))), parent._generatebitmapselected(BA.ObjectToString(_m.Get("CharText")), Colors.White, (B4XViewWrapper.B4XFont) _m.Get("Font")), parent._slct);
					 if (true) break;
				case 6:
					state = 7;
					 parent.__c.Sleep(ba, this, 200);
					 state = 14;
					 return;
				case 7:
					//if
					state = 12;
					// The callback is made only if the target has eventname_Selected taking one
					// argument. For example, event name Menu calls Menu_Selected with the index.
					// If no such sub exists, the click is silently not reported.
					if(parent._xui.SubExists(ba, parent._mcallback, parent._meventname+"_Selected", (int) (1))) {
					state = 9;
					}
					if (true) break;
				case 9:
					state = 12;
					 parent.__c.CallSubNew2(ba, parent._mcallback, parent._meventname+"_Selected", parent._positiones);
					 if (true) break;
				case 12:
					state = -1;
					if (true) break;
				case 13:
					state = 1;
					if (true) break;
				case 14:
					state = 7;
					 parent._dangles(_b4xl);
					 if (true) break;
				}
			}
		}
		 }
	
	/**
	 * Swings the selector about a horizontal axis in 15° steps, 40 ms apart: 0 to -45, then -45 to
	 * 45, then 45 back to 0. That is 15 frames in about 600 ms. While it runs, the tapped label's
	 * text is white. Afterwards the selector goes back into the base panel and the temporary
	 * panels are removed.
	 */
	public static class ResumableSub_Dangles extends BA.ResumableSub {
		 public ResumableSub_Dangles(com.sytatix.pdfconverter.bottomenu parent, B4XViewWrapper _lb) {
		 this.parent = parent;
		 this._lb = _lb;
		 }
		 com.sytatix.pdfconverter.bottomenu parent;
		 B4XViewWrapper _lb;
		 
		 int _height = 0;
		 int _top = 0;
		 B4XViewWrapper _paneldanglese = null;
		 B4XViewWrapper _panelsupport = null;
		 int _i = 0;
		 
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					 // Picks a holder panel whose center lines up with the strip's top edge. With
					 // selector 160, image 120 and border 40, height = 160 - 40 = 120 and top = 40
					 // - 120 = -80. The holder is 240 tall from y -80, so its center pivot is at y
					 // 40.
					 _height = (int) (parent._slct.getHeight()- (parent._imageviewlsize - parent._bordersize)/2.0);
					 _top = (int) (((parent._imageviewlsize - parent._bordersize)/2.0)-_height);
					 
					 _paneldanglese = new B4XViewWrapper();
					 _paneldanglese = parent._xui.CreatePanel(ba, "");
					 _panelsupport = new B4XViewWrapper();
					 _panelsupport = parent._xui.CreatePanel(ba, "");
					 // Full-size overlay added last, so the swinging selector draws above the
					 // labels.
					 parent._mbase.AddView((View)(_panelsupport.getObject()), 0, 0, parent._mbase.getWidth(), parent._mbase.getHeight());
					 _lb.setTextColor(Colors.White);
					 
					 // the selector is moved into a taller panel so it can swing around its top edge
					 _panelsupport.AddView((View)(_paneldanglese.getObject()), parent._slct.getLeft(), _top, parent._slct.getWidth(), _height*2);
					 parent._slct.RemoveViewFromParent();
					 // Offsetting by -_top (80 in the example) keeps the selector at y 0 in base
					 // coordinates, so it does not jump when re-parented.
					 _paneldanglese.AddView((View)(parent._slct.getObject()), 0, -_top, parent._slct.getWidth(), parent._slct.getHeight());
					 if (true) break;
				case 1:
					//for: 0 down to -45
					state = 4;
					step10 = -15;
					limit10 = -45;
					_i = 0;
					state = 11;
					break;
				case 3:
					state = 12;
					 // Only the x rotation changes, and _rotate pivots at the holder's center, the
					 // strip's edge.
					 parent._rotate(_paneldanglese,_i, 0, 0.00f);
					 parent.__c.Sleep(ba, this, 40);
					 state = 13;
					 return;
				case 4:
					//for: -45 up to 45
					state = 7;
					step14 = 15;
					limit14 = 45;
					_i = -45;
					state = 14;
					break;
				case 6:
					state = 15;
					 parent._rotate(_paneldanglese,_i, 0, 0.00f);
					 parent.__c.Sleep(ba, this, 40);
					 state = 16;
					 return;
				case 7:
					//for: 45 down to 0
					state = 10;
					step18 = -15;
					limit18 = 0;
					_i = 45;
					state = 17;
					break;
				case 9:
					state = 18;
					 parent._rotate(_paneldanglese,_i, 0, 0.00f);
					 parent.__c.Sleep(ba, this, 40);
					 state = 19;
					 return;
				case 10:
					state = -1;
					 // Sets the label back to the gray that _invalidate uses for items.
					 _lb.setTextColor(android.graphics.Color.GRAY);
					 parent._slct.RemoveViewFromParent();
					 // Puts the selector back at its position before the swing, then removes the
					 // temporary holder and overlay.
					 parent._mbase.AddView((View)(parent._slct.getObject()), _paneldanglese.getLeft(), 0, parent._slct.getWidth(), parent._slct.getHeight());
					 _paneldanglese.RemoveViewFromParent();
					 _panelsupport.RemoveViewFromParent();
					 if (true) break;
				case 11:
					state = 4;
					// Counts down from 0 while _i stays at or above -45: 0, -15, -30, -45.
					if ((step10>0 && _i<=limit10) || (step10<0 && _i>=limit10)) {
					state = 3;
					}
					if (true) break;
				case 12:
					state = 11;
					_i = _i + 0 + step10;
					if (true) break;
				case 13:
					state = 12;
					if (true) break;
				case 14:
					state = 7;
					if ((step14>0 && _i<=limit14) || (step14<0 && _i>=limit14)) {
					state = 6;
					}
					if (true) break;
				case 15:
					state = 14;
					_i = _i + 0 + step14;
					if (true) break;
				case 16:
					state = 15;
					if (true) break;
				case 17:
					state = 10;
					if ((step18>0 && _i<=limit18) || (step18<0 && _i>=limit18)) {
					state = 9;
					}
					if (true) break;
				case 18:
					state = 17;
					_i = _i + 0 + step18;
					if (true) break;
				case 19:
					state = 18;
					if (true) break;
				}
			}
		}
		int step10;
		int limit10;
		int step14;
		int limit14;
		int step18;
		int limit18;
		 }
	
	/**
	 * State of one 6x6 pixel group in the scatter transition. SrcX and SrcY are the group's
	 * top-left corner in the source bitmap. x and y are its current drawing position, and dx and
	 * dy are its movement per frame.
	 */
	public static class _bcepixelgroup{
		public boolean IsInitialized;
		public int SrcX;
		public int SrcY;
		public float x;
		public float y;
		public float dx;
		public float dy;
		public void Initialize() {
			IsInitialized = true;
			SrcX = 0;
			SrcY = 0;
			x = 0f;
			y = 0f;
			dx = 0f;
			dy = 0f;
		}
		@Override
		public String toString() {
			// Builds the text form through the runtime's generic type formatter.
			return BA.TypeToString(this, false);
		}}
}
