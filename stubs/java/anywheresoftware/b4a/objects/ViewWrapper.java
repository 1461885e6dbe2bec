// Stand-in for the B4A runtime's ViewWrapper (base of all view wrappers): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		View v = getObject();
		final String ev = this.eventName;
		if (ev.length() == 0)
			return;
		if (ba.subExists(ev + "_click"))
			v.setOnClickListener(x -> ba.raiseEventFromUI(x, ev + "_click"));
		if (ba.subExists(ev + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEventFromUI(x, ev + "_longclick");
				return true;
			});
	}

	/** Layout params an absolute parent (or none yet) can position; other parents keep their own. */
	static ViewGroup.LayoutParams params(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (!(p instanceof BALayout.LayoutParams) && (v.getParent() == null || v.getParent() instanceof BALayout)) {
			p = p == null ? new BALayout.LayoutParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight())
					: new BALayout.LayoutParams(v.getLeft(), v.getTop(), width(v), height(v));
			v.setLayoutParams(p);
		}
		return p;
	}

	public static int left(View v) {
		return v.getLayoutParams() instanceof BALayout.LayoutParams p ? p.left : v.getLeft();
	}

	public static int top(View v) {
		return v.getLayoutParams() instanceof BALayout.LayoutParams p ? p.top : v.getTop();
	}

	public static int width(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p != null && p.width >= 0)
			return p.width;
		if (v.getWidth() > 0)
			return v.getWidth();
		return v.getParent() instanceof View pv ? width(pv) : v.getResources().getDisplayMetrics().widthPixels;
	}

	public static int height(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p != null && p.height >= 0)
			return p.height;
		if (v.getHeight() > 0)
			return v.getHeight();
		return v.getParent() instanceof View pv ? height(pv) : v.getResources().getDisplayMetrics().heightPixels;
	}

	public static void setLayout(View v, int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = params(v);
		if (p instanceof BALayout.LayoutParams b) {
			b.left = left;
			b.top = top;
		}
		p.width = width;
		p.height = height;
		v.setLayoutParams(p);
	}

	public int getLeft() {
		return left(getObject());
	}

	public int getTop() {
		return top(getObject());
	}

	public int getWidth() {
		return width(getObject());
	}

	public int getHeight() {
		return height(getObject());
	}

	public void setLeft(int left) {
		View v = getObject();
		setLayout(v, left, top(v), width(v), height(v));
	}

	public void setTop(int top) {
		View v = getObject();
		setLayout(v, left(v), top, width(v), height(v));
	}

	public void setWidth(int width) {
		View v = getObject();
		setLayout(v, left(v), top(v), width, height(v));
	}

	public void setHeight(int height) {
		View v = getObject();
		setLayout(v, left(v), top(v), width(v), height);
	}

	public void SetLayout(int left, int top, int width, int height) {
		setLayout(getObject(), left, top, width, height);
	}

	/**
	 * The duration is ignored in this stub and the view jumps straight to the new layout, unlike
	 * B4A, which animates the change over duration milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		setLayout(getObject(), left, top, width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup g)
			g.removeView(getObject());
	}
}
