// Stand-in for the B4A runtime's B4XViewWrapper (cross-platform view wrapper) with XUI, B4XBitmapWrapper and B4XFont: written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Wraps an Android view for cross-platform use and adds small font, bitmap and XUI helper classes;
 * each member casts the wrapped object on every call, so the object must already be a View,
 * TextView or ViewGroup as that member needs.
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private TextView text() {
		return (TextView) getObject();
	}

	public int getLeft() {
		return ViewWrapper.left(view());
	}

	public int getTop() {
		return ViewWrapper.top(view());
	}

	public int getWidth() {
		return ViewWrapper.width(view());
	}

	public int getHeight() {
		return ViewWrapper.height(view());
	}

	/**
	 * This stub ignores the duration and sets the new place and size at once, unlike B4A, which
	 * animates the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		ViewWrapper.setLayout(view(), left, top, width, height);
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		if (view().getBackground() instanceof GradientDrawable g)
			g.setColor(color);
		else
			view().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		view().setBackground(g);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public B4XViewWrapper getParent() {
		B4XViewWrapper p = new B4XViewWrapper();
		if (view().getParent() instanceof View v)
			p.setObject(v);
		return p;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper v = new B4XViewWrapper();
		v.setObject(((ViewGroup) getObject()).getChildAt(index));
		return v;
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public void RemoveViewFromParent() {
		if (view().getParent() instanceof ViewGroup g)
			g.removeView(view());
	}

	public void BringToFront() {
		view().bringToFront();
	}

	public void LoadLayout(String name, BA ba) {
		LayoutBuilder.loadLayout(name, ba, (ViewGroup) getObject(), getWidth(), getHeight());
	}

	public void setText(CharSequence s) {
		text().setText(s);
	}

	public void setTextColor(int color) {
		text().setTextColor(color);
	}

	public void setTextSize(float size) {
		text().setTextSize(size);
	}

	public void setFont(B4XFont font) {
		text().setTypeface(font.typeface);
		text().setTextSize(font.size);
	}

	/** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		int v = switch (vertical.toUpperCase(BA.cul)) {
			case "TOP" -> Gravity.TOP;
			case "BOTTOM" -> Gravity.BOTTOM;
			default -> Gravity.CENTER_VERTICAL;
		};
		int h = switch (horizontal.toUpperCase(BA.cul)) {
			case "LEFT" -> Gravity.LEFT;
			case "RIGHT" -> Gravity.RIGHT;
			default -> Gravity.CENTER_HORIZONTAL;
		};
		text().setGravity(v | h);
	}

	public void SetBitmap(Object bitmap) {
		if (getObject() instanceof ImageView iv)
			iv.setImageBitmap((Bitmap) bitmap);
		else
			view().setBackground(new android.graphics.drawable.BitmapDrawable(view().getResources(), (Bitmap) bitmap));
	}

	/** Draws the view, laid out at its current size, into a new bitmap. */
	public B4XBitmapWrapper Snapshot() {
		View v = view();
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		if (v.getWidth() != w || v.getHeight() != h) {
			v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			v.layout(getLeft(), getTop(), getLeft() + w, getTop() + h);
		}
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		B4XBitmapWrapper r = new B4XBitmapWrapper();
		r.setObject(b);
		return r;
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}

		/** Bitmaps made here are in pixels. */
		public float getScale() {
			return 1;
		}
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class XUI {
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper v = new B4XViewWrapper();
			v.setObject(p.getObject());
			return v;
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		public B4XFont CreateDefaultBoldFont(float size) {
			return new B4XFont(Typeface.DEFAULT_BOLD, size);
		}

		public int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		/** A colour int, a colour string such as "#FF0E122D", or a ColorDrawable. */
		public int PaintOrColorToColor(Object o) {
			if (o instanceof Number n)
				return n.intValue();
			if (o instanceof ColorDrawable d)
				return d.getColor();
			return Color.parseColor(String.valueOf(o));
		}

		public boolean getIsB4i() {
			return false;
		}

		public boolean SubExists(BA ba, Object target, String sub, int numberOfParameters) {
			return BA.subExists(target, sub);
		}
	}
}
