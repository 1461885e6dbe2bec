/*
 * Checks the touch image view on the example screen: pinch zoom with the zoomed rectangle it
 * reports, panning, single and double taps, and the zoom limits set through its setters.
 */
package com.fendetro.widgets;

import static com.fendetro.widgets.WidgetsExample.*;
import static org.junit.Assert.*;

import android.graphics.RectF;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSTouchImageViewTest {
	View img;

	@Before
	public void setUp() throws Exception {
		build();
		img = _img.getObject();
	}

	@Test
	public void pinchZoomsDragPansAndTapClicks() {
		pinch(img, 150, 90, 140, 280);
		// The pinch is expected to give a zoom of 280/180, about 1.56. The visible rect is then
		// 1/1.56, about 0.64 of the image, centred at 0.5.
		assertEquals(280f / 180, _img.getCurrentZoom(), 0.01);
		assertEquals(0.5, _img.getZoomedRect().centerX(), 0.01);
		// This is the last OnMove event. Its rect runs from 0.5 - 0.32 = 0.18 to 0.82 on both
		// axes.
		assertTrue(events.get(events.size() - 1).startsWith("img_OnMove zoom 1.56 rect (0.18, 0.18, 0.82, 0.82)"));
		events.clear();
		drag(img, 150, 90, 30, 0);
		// A 30 px drag to the right moves the centre left by 30 over the zoomed width, 300 * 1.56
		// ≈ 467 px. That gives centerX ≈ 0.5 - 0.064 ≈ 0.436.
		assertEquals(0.5 - 30 / (300 * 280f / 180), _img.getZoomedRect().centerX(), 0.01);
		assertFalse(events.isEmpty());
		events.clear();
		tap(img, 150, 90, false);
		assertEquals("[img_OnItemClick]", events.toString());
	}

	@Test
	public void zoomStaysWithinLimitsAndPanWithinTheImage() {
		// With the maximum at 1.5, a pinch from 140 to 300 is clamped to 1.5. A 500 px drag toward
		// the bottom right stops with the rect's left and top at 0. SetZoom1(0.2), below the
		// minimum of 1, ends at 1.
		_img.SetMaxZoom(1.5f).SetMinZoom(1);
		pinch(img, 150, 90, 140, 300);
		assertEquals(1.5, _img.getCurrentZoom(), 0);
		drag(img, 150, 90, 500, 500);
		RectF r = _img.getZoomedRect();
		assertEquals(0, r.left, 0);
		assertEquals(0, r.top, 0);
		_img.SetZoom1(0.2f);
		assertEquals(1, _img.getCurrentZoom(), 0);
	}

	@Test
	public void doubleTapZoomsToTheMaximumAndBack() {
		// The first double tap zooms to getMaxZoom(), and a second double tap goes back to
		// unzoomed.
		tap(img, 150, 90, true);
		assertEquals(_img.getMaxZoom(), _img.getCurrentZoom(), 0);
		tap(img, 150, 90, true);
		assertFalse(_img.IsZoomed());
		// A zoom of 2 around (0.2, 0.8) is undone by ResetZoom, which brings back the whole image,
		// rect (0, 0, 1, 1).
		_img.SetZoom2(2, 0.2f, 0.8f);
		_img.ResetZoom();
		assertFalse(_img.IsZoomed());
		assertEquals(new RectF(0, 0, 1, 1), _img.getZoomedRect());
	}
}
