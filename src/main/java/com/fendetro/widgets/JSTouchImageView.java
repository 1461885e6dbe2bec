/*
 * Exposes a pinch-zoomable image view to B4A. _initialize builds the view and, when given a
 * non-empty event prefix, forwards taps and image moves as lowercased events. The other methods
 * pass straight through to the wrapped view, translating the integer scale constants to
 * ImageView.ScaleType and back. The image, scale, zoom and scroll setters return the wrapper
 * itself so calls can be chained. Every method other than Initialize needs the view to exist
 * first.
 */
package com.fendetro.widgets;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.ortiz.touch.TouchImageView;

@BA.Author("example_dev")
@BA.Version(1.2f)
@BA.ShortName("JSTouchImageView")
@BA.ActivityObject
public class JSTouchImageView extends ViewWrapper<TouchImageView> implements Common.DesignerCustomView {

	/**
	 * Only these six constants are mapped; 2, 5, 6 and any other value have no mapping and make
	 * getScaleTypeValue throw.
	 */
	public static final int SCALE_TYPE_CENTER = 0;
	public static final int SCALE_TYPE_CENTER_CROP = 1;
	public static final int SCALE_TYPE_CENTER_INSIDE = 3;
	public static final int SCALE_TYPE_FIT_CENTER = 4;
	public static final int SCALE_TYPE_FIT_XY = 7;
	public static final int SCALE_TYPE_MATRIX = 8;

	public void Initialize(final BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override
	public void DesignerCreateView(PanelWrapper b4aBase, LabelWrapper props, Map ClosingEvents) {
		// Swaps the designer's base panel for the view made in _initialize, which must already
		// have run.
		CustomViewWrapper.replaceBaseWithView2(b4aBase, this.getObjectOrNull());
	}

	@BA.Hide
	public void _initialize(final BA ba, Object TabHost, final String EventName) {
		mBA = ba;
		mEventName = EventName;

		try {
			setObject(new TouchImageView(ba.context));
			// An empty prefix attaches no listeners, so neither _OnItemClick nor _OnMove is
			// raised.
			if(EventName.length() != 0) {
				 this.getObjectOrNull().setOnClickListener (new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String event = mEventName + "_OnItemClick";
						// Lowercased with B4A's culture: prefix "Img" raises "img_onitemclick",
						// with no arguments.
						mBA.raiseEventFromUI(this, event.toLowerCase(BA.cul));
					}
				});
				this.getObjectOrNull().setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
					@Override
					public void onMove() {
						String event = mEventName + "_OnMove";
						mBA.raiseEventFromUI(this, event.toLowerCase(BA.cul));
					}
				});
			}
			super.innerInitialize(ba, EventName, true);
		} catch (Exception ex) {
			BA.LogError(ex.getMessage());
		}
	}

	private BA mBA = null;
	private String mEventName = "";

	public JSTouchImageView SetImageBitmap(Bitmap bm) {
		this.getObjectOrNull().setImageBitmap(bm);
		return this;
	}

	public JSTouchImageView SetImageDrawable(Drawable drawable) {
		this.getObjectOrNull().setImageDrawable(drawable);
		return this;
	}

	public JSTouchImageView SetScaleType(int pScaleType) {
		// The mapping throws for an unmapped constant before the view is touched, so the current
		// scale type is kept.
		this.getObjectOrNull().setScaleType(getScaleTypeValue(pScaleType));
		return this;
	}

	private ImageView.ScaleType getScaleTypeValue(int pScaleType) {
		switch (pScaleType) {
		case SCALE_TYPE_CENTER:
			return ImageView.ScaleType.CENTER;
		case SCALE_TYPE_CENTER_CROP:
			return ImageView.ScaleType.CENTER_CROP;
		case SCALE_TYPE_CENTER_INSIDE:
			return ImageView.ScaleType.CENTER_INSIDE;
		case SCALE_TYPE_FIT_CENTER:
			return ImageView.ScaleType.FIT_CENTER;
		case SCALE_TYPE_FIT_XY:
			return ImageView.ScaleType.FIT_XY;
		case SCALE_TYPE_MATRIX:
			return ImageView.ScaleType.MATRIX;
		}
		// Reached for any unmapped value, for example SetScaleType(2), not only for the two types
		// named in the message.
		throw new UnsupportedOperationException("TouchImageView does not support FIT_START or FIT_END");
	}

	public int getScaleType() {
		ImageView.ScaleType type = this.getObjectOrNull().getScaleType();
		switch (type) {
		case CENTER:
			return SCALE_TYPE_CENTER;
		case CENTER_CROP:
			return SCALE_TYPE_CENTER_CROP;
		case CENTER_INSIDE:
			return SCALE_TYPE_CENTER_INSIDE;
		case FIT_CENTER:
			return SCALE_TYPE_FIT_CENTER;
		case FIT_XY:
			return SCALE_TYPE_FIT_XY;
		case MATRIX:
			return SCALE_TYPE_MATRIX;
		}
		// -1 means the view's current type has no constant here, such as FIT_START or FIT_END.
		return -1;
	}

	public boolean IsZoomed() {
		return this.getObjectOrNull().isZoomed();
	}

	/* Zoom */
	public float getMaxZoom() {
		return this.getObjectOrNull().getMaxZoom();
	}

	public JSTouchImageView SetMaxZoom(float max) {
		this.getObjectOrNull().setMaxZoom(max);
		return this;
	}

	public float getMinZoom() {
		return this.getObjectOrNull().getMinZoom();
	}

	public JSTouchImageView SetMinZoom(float min) {
		this.getObjectOrNull().setMinZoom(min);
		return this;
	}

	public float getCurrentZoom() {
		return this.getObjectOrNull().getCurrentZoom();
	}

	public void ResetZoom() {
		this.getObjectOrNull().resetZoom();
	}

	public JSTouchImageView SetZoom1(float scale) {
		this.getObjectOrNull().setZoom(scale);
		return this;
	}

	public JSTouchImageView SetZoom2(float scale, float focusX, float focusY) {
		this.getObjectOrNull().setZoom(scale, focusX, focusY);
		return this;
	}

	public JSTouchImageView SetZoom3(float scale, float focusX, float focusY, int scaleType) {
		// The scale type goes through the same mapping, so an unmapped value throws before any
		// zoom change.
		this.getObjectOrNull().setZoom(scale, focusX, focusY, getScaleTypeValue(scaleType));
		return this;
	}

	public JSTouchImageView setZoom4(JSTouchImageView img) {
		// Passes the other wrapper's view, so img must be initialized as well.
		this.getObjectOrNull().setZoom(img.getObjectOrNull());
		return this;
	}

	/* Get region */
	public RectF getZoomedRect() {
		return this.getObjectOrNull().getZoomedRect();
	}

	public PointF getScrollPosition() {
		return this.getObjectOrNull().getScrollPosition();
	}

	/* Set region */
	public JSTouchImageView SetScrollPosition(float focusX, float focusY) {
		this.getObjectOrNull().setScrollPosition(focusX, focusY);
		return this;
	}

}
