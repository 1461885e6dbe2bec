/*
 * Checks Share on each row. Share sends an ACTION_SEND intent outside the app, typed by the file's
 * extension. The intent carries the file's content URI under the package's provider as
 * EXTRA_STREAM, with only the read-URI grant flag. The file also appears in the provider's shared
 * folder.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFileShareTest {
	@Test
	public void shareSendsTheProviderUriAsStreamWithReadPermission() throws Exception {
		AppHost host = DownloadedFiles.start();
		long t = System.currentTimeMillis();
		DownloadedFiles.put("photo.jpg", "jpeg bytes".getBytes(), t);
		DownloadedFiles.put("clip.mp4", "mp4 bytes".getBytes(), t - 1000);
		DownloadedFiles.open(host, 2);
		String[][] want = { { "photo.jpg", "image/*" }, { "clip.mp4", "video/*" } };
		for (int i = 0; i < 2; i++) {
			// outside collects the intents that leave the app, so n marks where this row's intent
			// will land.
			int n = host.outside.size();
			host.item("lvdownload", i, "Share");
			assertTrue(host.waitFor(5, () -> host.outside.size() > n));
			Intent in = host.outside.get(n);
			assertEquals(Intent.ACTION_SEND, in.getAction());
			assertEquals(want[i][1], in.getType());
			assertEquals(Uri.parse("content://" + host.pkg + ".provider/" + want[i][0]), in.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, in.getFlags());
			assertTrue(new File(starter._provider._sharedfolder, want[i][0]).isFile());
		}
	}
}
