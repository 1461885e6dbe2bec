/*
 * Checks that an update file with the promo entry set shows a dialog with its text, and that OK
 * opens the promo link and closes the app.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	@Test
	public void promoFlagAsksAndOkOpensTheLinkAndCloses() throws Exception {
		// Unlike the default update text, the fifth line is 1, followed by the promo's text and
		// its link.
		AppHost host = PdfApp.host(PdfApp.SERVER + "\n0\n\n\n1\nTry our scanner app\nmarket://details?id=promo.example\n").start();
		PdfApp.answerAfterDownload(host, "OK", () -> !host.outside.isEmpty());
		assertEquals("New Interesred Apps: Try our scanner app", PdfApp.msgbox());
		assertEquals("android.intent.action.VIEW market://details?id=promo.example", host.outside.get(0).getAction() + " " + host.outside.get(0).getData());
		// No current activity remains after OK, so the app has closed.
		assertNull(host.current());
	}
}
