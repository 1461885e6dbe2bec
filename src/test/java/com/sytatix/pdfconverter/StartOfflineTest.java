/*
 * Checks that starting with no active network keeps the loading screen and shows the connect
 * message. Main's screen is never built, and the clipboard checker is never started.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest {
	@Test
	public void noNetworkShowsConnectMessageOverTheLoadingScreen() throws Exception {
		// A null active network makes the app see no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A null update serves no update file.
		AppHost host = PdfApp.host(null).start();
		host.waitFor(20, () -> PdfApp.msgbox() != null);
		assertEquals("Connect to Internet!: App need use Internet to use! Please connect to Internet!", PdfApp.msgbox());
		assertTrue(AppHost.find(host.current().getWindow().getDecorView(), ProgressBar.class).isShown());
		// host.view throws IllegalArgumentException here, so main's title view was never created.
		assertThrows(IllegalArgumentException.class, () -> host.view("lbltieudechinh"));
		// The clipboard checker only starts once main's screen is built, so its absence confirms
		// startup stopped at loading.
		assertFalse(host.services.containsKey(host.pkg + ".clipboard_checker"));
	}
}
