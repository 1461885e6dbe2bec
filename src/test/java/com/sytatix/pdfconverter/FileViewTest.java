/*
 * Checks that View it opens a file through an ACTION_VIEW intent with its content URI and grants
 * read access. It also checks that the provider serves the stored bytes and that a PNG gets an
 * image type.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileViewTest {
	@Test
	public void viewItSendsTheFilesContentUri() throws Exception {
		AppHost host = PdfApp.start();
		long t = System.currentTimeMillis();
		FileTab.put("report.pdf", FileTab.PDF, t);
		// photo.png is a minute older, so it lands in row 1. Its three bytes are not a real image,
		// which is enough because only the intent is checked.
		FileTab.put("photo.png", new byte[] {1, 2, 3}, t - 60000);
		FileTab.open(host, 2);
		host.item("lvdownload", 0, "View it");
		host.item("lvdownload", 1, "View it");
		// The two View taps produced the last two outgoing intents, in tap order.
		Intent pdf = host.outside.get(host.outside.size() - 2), png = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals(Uri.parse("content://com.sytatix.pdfconverter.provider/report.pdf"), pdf.getData());
		assertTrue((pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reading the URI back through the content resolver shows the provider maps it to the
		// stored file's exact bytes.
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(pdf.getData())) {
			assertArrayEquals(FileTab.PDF, in.readAllBytes());
		}
		assertEquals(Uri.parse("content://com.sytatix.pdfconverter.provider/photo.png"), png.getData());
		assertEquals("image/*", png.getType());
	}
}
