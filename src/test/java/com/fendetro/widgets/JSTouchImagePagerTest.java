/*
 * Drives the image pager on the shared example screen with synthetic touches. Left swipes step
 * through its four pages, one for each kind of source, and each swipe's events are checked in
 * order. A page that has been zoomed keeps a drag for its own panning, so the page does not turn.
 */
package com.fendetro.widgets;

import static com.fendetro.widgets.WidgetsExample.*;
import static org.junit.Assert.*;

import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSTouchImagePagerTest {
	View pager;

	@Before
	public void setUp() throws Exception {
		build();
		// The pager view is a ViewGroup whose children are the pages, and page() picks the visible
		// page out of them.
		pager = _pager.getObject();
	}

	// Pages: a bitmap, a [dir, file] pair, a file path and an asset path.
	@Test
	public void swipesThroughPagesOfEachSource() {
		assertTrue(page().getDrawable().getIntrinsicWidth() > 0);
		// Each 200 px left swipe moves one page on, so three swipes go from page 0 to page 3. Each
		// swipe reports scroll state 1 (dragging), then 2 (settling), then the new position, then
		// 0 (idle).
		for (int i = 1; i < 4; i++) {
			events.clear();
			drag(pager, 250, 90, -200, 0);
			assertEquals(i, _pager.getCurrentPosition());
			assertTrue(page().getDrawable().getIntrinsicWidth() > 0);
			assertEquals(Arrays.asList("pager_OnPageScrollStateChanged 1", "pager_OnPageScrollStateChanged 2",
					"pager_OnPageSelected " + i, "pager_OnPageScrollStateChanged 0"), events);
		}
		// Page-scrolled callbacks come once per frame, so they are only counted and never logged.
		assertTrue(scrolled > 0);
		events.clear();
		// After the third swipe, a single tap reports the current position, 3.
		tap(pager, 150, 90, false);
		assertEquals("[pager_OnItemClick 3]", events.toString());
	}

	@Test
	public void zoomedPageKeepsTheDrag() {
		// A double tap zooms page 0. The 100 px drag then only pans inside that page, so the
		// position stays 0 and no pager event fires.
		tap(pager, 150, 90, true);
		assertTrue(page().isZoomed());
		events.clear();
		drag(pager, 250, 90, -100, 0);
		assertEquals(0, _pager.getCurrentPosition());
		assertTrue(events.isEmpty());
	}
}
