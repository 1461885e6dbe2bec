// Stand-in for com.ortiz.touch.TouchImageView (a pinch/double-tap zoomable ImageView), written from its callers in com.fendetro.widgets.
// Positions (setZoom focus, scroll position, zoomed rect) are fractions of the image, 0..1.
package com.ortiz.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
	public interface OnTouchImageViewListener {
		void onMove();
	}

	private final Matrix matrix = new Matrix();
	private final RectF shown = new RectF();
	private ScaleType type = ScaleType.FIT_CENTER;
	private float zoom = 1, minZoom = 1, maxZoom = 3, cx = 0.5f, cy = 0.5f;
	private OnTouchImageViewListener listener;
	private final ScaleGestureDetector scaler;
	private final GestureDetector gestures;

	public TouchImageView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Pinching stops hard at the zoom limits, unlike TouchImageView, which lets the
				// zoom go a little past them and springs it back.
				zoomAt(zoom * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				return true;
			}
		});
		scaler.setQuickScaleEnabled(false);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The new zoom is applied at once, unlike TouchImageView, which animates a
				// double-tap zoom.
				zoomAt(isZoomed() ? 1 : maxZoom, e.getX(), e.getY());
				return true;
			}

			// A drag stops where the finger stops. There is no fling, which TouchImageView carries
			// on after release.
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (!scaler.isInProgress() && !shown.isEmpty()) {
					cx = (getWidth() / 2f - shown.left + dx) / shown.width();
					cy = (getHeight() / 2f - shown.top + dy) / shown.height();
					update();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		scaler.onTouchEvent(e);
		gestures.onTouchEvent(e);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		return direction < 0 ? shown.left < -0.5f : shown.right > getWidth() + 0.5f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		update();
	}

	@Override
	public void setImageDrawable(Drawable d) {
		super.setImageDrawable(d);
		zoom = 1;
		cx = cy = 0.5f;
		update();
	}

	@Override
	public void setScaleType(ScaleType t) {
		type = t;
		update();
	}

	@Override
	public ScaleType getScaleType() {
		return type;
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
		listener = l;
	}

	public float getCurrentZoom() {
		return zoom;
	}

	public boolean isZoomed() {
		return zoom != 1;
	}

	public float getMinZoom() {
		return minZoom;
	}

	public void setMinZoom(float min) {
		minZoom = min;
	}

	public float getMaxZoom() {
		return maxZoom;
	}

	public void setMaxZoom(float max) {
		maxZoom = max;
	}

	public void resetZoom() {
		setZoom(1);
	}

	public void setZoom(float scale) {
		setZoom(scale, 0.5f, 0.5f);
	}

	public void setZoom(float scale, float focusX, float focusY) {
		zoom = Math.max(minZoom, Math.min(maxZoom, scale));
		cx = focusX;
		cy = focusY;
		update();
	}

	public void setZoom(float scale, float focusX, float focusY, ScaleType scaleType) {
		type = scaleType;
		setZoom(scale, focusX, focusY);
	}

	public void setZoom(TouchImageView img) {
		setZoom(img.zoom, img.cx, img.cy, img.type);
	}

	public PointF getScrollPosition() {
		return new PointF(cx, cy);
	}

	public void setScrollPosition(float focusX, float focusY) {
		setZoom(zoom, focusX, focusY);
	}

	public RectF getZoomedRect() {
		if (shown.isEmpty())
			return new RectF(0, 0, 1, 1);
		float w = shown.width(), h = shown.height();
		return new RectF(Math.max(0, -shown.left) / w, Math.max(0, -shown.top) / h,
				Math.min(w, getWidth() - shown.left) / w, Math.min(h, getHeight() - shown.top) / h);
	}

	// Zooms to z (within the limits) keeping the image point under (x, y) in view pixels in place.
	private void zoomAt(float z, float x, float y) {
		z = Math.max(minZoom, Math.min(maxZoom, z));
		if (!shown.isEmpty()) {
			float f = z / zoom, left = x - (x - shown.left) * f, top = y - (y - shown.top) * f;
			cx = (getWidth() / 2f - left) / (shown.width() * f);
			cy = (getHeight() / 2f - top) / (shown.height() * f);
		}
		zoom = z;
		update();
	}

	// Lays the image out for the scale type, zoom and centre, keeps it inside the view where it is larger, and tells the listener.
	private void update() {
		Drawable d = getDrawable();
		int vw = getWidth(), vh = getHeight();
		if (gestures == null || d == null || vw == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight(), sx = vw / dw, sy = vh / dh;
		switch (type) {
		case CENTER:
		case MATRIX:
			sx = sy = 1;
			break;
		case CENTER_CROP:
			sx = sy = Math.max(sx, sy);
			break;
		case CENTER_INSIDE:
			sx = sy = Math.min(1, Math.min(sx, sy));
			break;
		case FIT_XY:
			break;
		// FIT_START and FIT_END fall through to this centred fit, unlike TouchImageView, which
		// throws UnsupportedOperationException for them.
		default:
			sx = sy = Math.min(sx, sy);
		}
		float iw = dw * sx * zoom, ih = dh * sy * zoom;
		float left = fit(vw / 2f - cx * iw, vw, iw), top = fit(vh / 2f - cy * ih, vh, ih);
		cx = (vw / 2f - left) / iw;
		cy = (vh / 2f - top) / ih;
		shown.set(left, top, left + iw, top + ih);
		matrix.setScale(sx * zoom, sy * zoom);
		matrix.postTranslate(left, top);
		setImageMatrix(matrix);
		if (listener != null)
			listener.onMove();
	}

	private static float fit(float pos, float view, float size) {
		return size <= view ? (view - size) / 2 : Math.max(view - size, Math.min(0, pos));
	}
}
