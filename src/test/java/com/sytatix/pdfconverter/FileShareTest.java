/*
 * Checks that Share on a files-list row sends an ACTION_SEND intent. The intent must carry the
 * file as a content URI from the app's provider and grant the receiver read permission.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileShareTest {
	@Test
	public void shareSendsTheStreamWithReadPermission() throws Exception {
		AppHost host = PdfApp.start();
		FileTab.put("report.pdf", FileTab.PDF, System.currentTimeMillis());
		FileTab.open(host, 1);
		host.item("lvdownload", 0, "Share");
		// The share is the last outgoing intent the host recorded.
		Intent i = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals(Uri.parse("content://com.sytatix.pdfconverter.provider/report.pdf"), i.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}
}
