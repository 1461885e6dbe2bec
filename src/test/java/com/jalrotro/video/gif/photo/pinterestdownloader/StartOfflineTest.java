package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b4ahost.AppHost;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartOfflineTest {
	@Test
	public void noNetworkShowsConnectMessageInsteadOfTheUi() throws Exception {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WebStandIn.start(App.WEB);
		AppHost host = new AppHost().start();
		host.waitFor(20, () -> App.msgbox() != null);
		assertEquals("Connect to Internet!: App need use Internet to use! Please connect to Internet!", App.msgbox());
		assertThrows(IllegalArgumentException.class, () -> host.view("lbltieudechinh"));
		assertTrue(host.services.keySet().stream().noneMatch(s -> s.endsWith("clipboard_checker")));
	}
}
