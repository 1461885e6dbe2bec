/*
 * Checks that the open-app button, with the pin app not installed, shows a toast and sends a VIEW
 * intent for the app's store page.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {
	@Test
	public void openAppWithoutPinterestSuggestsItsStorePage() throws Exception {
		AppHost host = PdfApp.start();
		host.tap("cmd_open_app");
		assertEquals("You need install official Pinterest app to use app", host.toasts().get(host.toasts().size() - 1));
		// Reading the first outgoing intent is enough, because a default start sends none before
		// the tap.
		assertEquals("android.intent.action.VIEW market://details?id=com.pinterest", host.outside.get(0).getAction() + " " + host.outside.get(0).getData());
	}
}
