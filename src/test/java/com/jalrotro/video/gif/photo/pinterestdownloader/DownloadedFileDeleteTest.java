/*
 * Checks deleting from the downloaded-files list. Delete first asks with a dialog naming the file.
 * Cancel keeps both files, while OK removes the file from the folder and the list reloads with
 * just the other row.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFileDeleteTest {
	@Test
	public void deleteAsksFirstAndOnOkDeletesAndReloads() throws Exception {
		AppHost host = DownloadedFiles.start();
		long t = System.currentTimeMillis();
		// a.png is the newer file, so it is row 0, since the list shows the newest first.
		DownloadedFiles.put("a.png", "png bytes".getBytes(), t);
		DownloadedFiles.put("b.mp4", "mp4 bytes".getBytes(), t - 1000);
		DownloadedFiles.open(host, 2);
		host.item("lvdownload", 0, "Delete");
		assertTrue(host.dialogText().contains("Do you want to delete file a.png ?"));
		host.answerNow("Cancel");
		assertArrayEquals(new String[] { "a.png", "b.mp4" }, DownloadedFiles.names());
		host.item("lvdownload", 0, "Delete");
		host.answerNow("OK");
		assertArrayEquals(new String[] { "b.mp4" }, DownloadedFiles.names());
		// The reload can lag behind the delete, so waitFor polls until one row is left and its
		// title is filled.
		assertTrue(host.waitFor(5, () -> main.mostCurrent._lvdownload._values.size() == 1 && DownloadedFiles.title(0) != null));
		assertTrue(DownloadedFiles.title(0).startsWith("b.mp4\n"));
	}
}
