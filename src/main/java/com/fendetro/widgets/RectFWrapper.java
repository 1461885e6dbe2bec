/*
 * Wraps android.graphics.RectF for B4A; Initialize must run first, and each method then forwards
 * to the wrapped rectangle, with numbered names standing in for overloads.
 */
package com.fendetro.widgets;

import android.graphics.RectF;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@BA.ShortName("RectF")
@BA.Hide
public class RectFWrapper extends AbsObjectWrapper<RectF> {

	public float left, right, top, bottom;

	public RectFWrapper() {
	}
	

	public void Initialize(float left, float top, float right, float bottom) {
		setObject(new RectF(left, top, right, bottom));
	}

	public void setEmpty() {
		getObjectOrNull().setEmpty();
	}

	public void set1(float left, float top, float right, float bottom) {
		getObjectOrNull().set(left, top, right, bottom);
	}

	public void set2(RectFWrapper src) {
		getObjectOrNull().set(src.getObjectOrNull());
	}

	public void offset1(float dx, float dy) {
		getObjectOrNull().offset(dx, dy);
	}

	public void offsetTo2(float newLeft, float newTop) {
		getObjectOrNull().offsetTo(newLeft, newTop);
	}

	/**
	 * Positive values shrink the rectangle: (0,0,10,10) with inset(2,1) becomes (2,1,8,9).
	 */
	public void inset(float dx, float dy) {
		getObjectOrNull().inset(dx, dy);
	}

	public boolean contains1(float x, float y) {
		return getObjectOrNull().contains(x, y);
	}

	public boolean contains2(float left, float top, float right, float bottom) {
		return getObjectOrNull().contains(left, top, right, bottom);
	}

	public boolean contains3(RectFWrapper r) {
		return getObjectOrNull().contains(r.getObjectOrNull());
	}

	/**
	 * Changes this rectangle to the overlap and returns true only when they intersect; intersects
	 * below tests without changing it.
	 */
	public boolean intersect1(float left, float top, float right, float bottom) {
		return getObjectOrNull().intersect(left, top, right, bottom);
	}

	public boolean intersect2(RectFWrapper r) {
		return getObjectOrNull().intersect(r.getObjectOrNull());
	}

	public boolean setIntersect(RectFWrapper a, RectFWrapper b) {
		return getObjectOrNull().setIntersect(a.getObjectOrNull(), b.getObjectOrNull());
	}

	public boolean intersects(float left, float top, float right, float bottom) {
		return getObjectOrNull().intersects(left, top, right, bottom);
	}

	/**
	 * round takes the nearest integers, while roundOut floors left and top and ceils right and
	 * bottom: (0.4,0.6,2.2,3.7) gives (0,1,2,4) and (0,0,3,4).
	 */
	public void round(CanvasWrapper.RectWrapper dst) {
		getObjectOrNull().round(dst.getObjectOrNull());
	}

	public void roundOut(CanvasWrapper.RectWrapper dst) {
		getObjectOrNull().roundOut(dst.getObjectOrNull());
	}

	public void union(float left, float top, float right, float bottom) {
		getObjectOrNull().union(left, top, right, bottom);
	}

	public void union(RectFWrapper r) {
		getObjectOrNull().union(r.getObjectOrNull());
	}

	/**
	 * Grows the rectangle just enough to include the point.
	 */
	public void union(float x, float y) {
		getObjectOrNull().union(x, y);
	}

	/**
	 * Swaps reversed edges, so (5,0,1,3) becomes (1,0,5,3).
	 */
	public void sort() {
		getObjectOrNull().sort();
	}
}
