/*
 * Checks that shared text containing a short pin link brings up main with just the link placed in
 * the URL box and a ready toast.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {
	@Test
	public void sharedTextWithAPinLinkLandsInTheUrlBox() throws Exception {
		AppHost host = PdfApp.start();
		// The share is addressed to activity_temp; main then becoming current shows it was passed
		// on.
		host.startIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Nice pin https://pin.it/4xYz9 !")
				.setClassName(host.pkg, host.pkg + ".activity_temp"));
		// Waits both for main to exist and for its URL box to be filled.
		host.waitFor(10, () -> main.mostCurrent != null && main.mostCurrent._txt_manual_url_pin.getText().length() > 0);
		assertTrue(host.current() instanceof main);
		assertEquals("https://pin.it/4xYz9", main.mostCurrent._txt_manual_url_pin.getText());
		assertEquals("Ready to download....!", host.toasts().get(host.toasts().size() - 1));
	}
}
