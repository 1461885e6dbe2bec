/*
 * Feeds the app a server reply that carries an update flag, a store link and a message, and
 * answers the dialog with OK. It then checks four things: the message was shown, a VIEW intent for
 * the link went out, the server value was kept, and no activity is left open.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Test
	public void updateFlagShowsMessageOpensStoreAndCloses() throws Exception {
		AppHost host = PdfApp.host(PdfApp.SERVER + "\n1\nmarket://details?id=new.example\nVersion 2 converts faster\n0\n\n").start();
		PdfApp.answerAfterDownload(host, "OK", () -> !host.outside.isEmpty());
		assertEquals("Update new version: Version 2 converts faster", PdfApp.msgbox());
		assertEquals("android.intent.action.VIEW market://details?id=new.example", host.outside.get(0).getAction() + " " + host.outside.get(0).getData());
		assertEquals(PdfApp.SERVER, main._maychu);
		assertNull(host.current());
	}
}
