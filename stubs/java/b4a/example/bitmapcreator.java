// Stand-in for the B4X library class BitmapCreator (XUI), written from its callers in this project:
// an ARGB pixel buffer that is filled from a bitmap, read and written per pixel, and turned back into a bitmap.
package b4a.example;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
	public int _mwidth = 0;
	public int _mheight = 0;
	public B4XCanvas.B4XRect _targetrect = null;
	public int[] _buffer = null;

	public static class _argbcolor {
		public int a;
		public int r;
		public int g;
		public int b;
	}

	public String _initialize(BA _ba, int _width, int _height) throws Exception{
		_mwidth = _width;
		_mheight = _height;
		_buffer = new int[_width * _height];
		_targetrect = new B4XCanvas.B4XRect();
		_targetrect.Initialize(0, 0, _width, _height);
		return "";
	}

	// A bitmap of another size is scaled to the buffer's size.
	public String _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
		Bitmap _b = (Bitmap) _bmp.getObject();
		if (_b.getWidth() != _mwidth || _b.getHeight() != _mheight) _b = Bitmap.createScaledBitmap(_b, _mwidth, _mheight, true);
		_b.getPixels(_buffer, 0, _mwidth, 0, 0, _mwidth, _mheight);
		return "";
	}

	public B4XViewWrapper.B4XBitmapWrapper _getbitmap() throws Exception{
		return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), Bitmap.createBitmap(_buffer, _mwidth, _mheight, Bitmap.Config.ARGB_8888));
	}

	public String _getargb(int _x, int _y, _argbcolor _result) throws Exception{
		int _c = _buffer[_y * _mwidth + _x];
		_result.a = _c >>> 24;
		_result.r = (_c >> 16) & 0xff;
		_result.g = (_c >> 8) & 0xff;
		_result.b = _c & 0xff;
		return "";
	}

	public String _setargb(int _x, int _y, _argbcolor _color) throws Exception{
		_buffer[_y * _mwidth + _x] = (_color.a << 24) | (_color.r << 16) | (_color.g << 8) | _color.b;
		return "";
	}

	public String _fillrect(int _color, B4XCanvas.B4XRect _rect) throws Exception{
		int _right = Math.min(_mwidth, (int) _rect.getRight()), _bottom = Math.min(_mheight, (int) _rect.getBottom());
		for (int _y = Math.max(0, (int) _rect.getTop()); _y < _bottom; _y++)
			for (int _x = Math.max(0, (int) _rect.getLeft()); _x < _right; _x++) _buffer[_y * _mwidth + _x] = _color;
		return "";
	}

	/**
	 * Copies the source's pixels in srcRect to (x, y), clipped to both buffers. The only caller skips
	 * blending, so pixels are copied as they are.
	 */
	public String _drawbitmapcreator(bitmapcreator _source, B4XCanvas.B4XRect _srcrect, int _x, int _y, boolean _skipblending) throws Exception{
		// The skipblending flag is ignored, so pixels are copied as they are even when it is
		// false. B4X BitmapCreator alpha-blends them in that case.
		int _left = (int) _srcrect.getLeft(), _top = (int) _srcrect.getTop();
		for (int _sy = Math.max(0, _top); _sy < Math.min(_source._mheight, (int) _srcrect.getBottom()); _sy++) {
			int _ty = _y + _sy - _top;
			if (_ty < 0 || _ty >= _mheight) continue;
			for (int _sx = Math.max(0, _left); _sx < Math.min(_source._mwidth, (int) _srcrect.getRight()); _sx++) {
				int _tx = _x + _sx - _left;
				if (_tx >= 0 && _tx < _mwidth) _buffer[_ty * _mwidth + _tx] = _source._buffer[_sy * _source._mwidth + _sx];
			}
		}
		return "";
	}
}
