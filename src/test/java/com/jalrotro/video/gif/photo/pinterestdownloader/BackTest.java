/*
 * Checks the double-back exit. The first Back toasts "Press Back again to exit" and keeps main
 * current, and the second Back closes it, leaving no current activity.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BackTest {
	@Test
	public void firstBackWarnsSecondCloses() throws Exception {
		AppHost host = App.start(App.WEB);
		host.back();
		assertEquals("Press Back again to exit", host.toasts().get(host.toasts().size() - 1));
		assertTrue(host.current() instanceof main);
		host.back();
		assertNull(host.current());
	}
}
