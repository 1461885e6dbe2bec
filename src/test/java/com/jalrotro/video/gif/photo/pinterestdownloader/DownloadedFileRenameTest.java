/*
 * Checks renaming a downloaded file. The dialog offers the name without its extension, and blank
 * input leaves the files as they are. Spaces in a new name turn into dashes, and the old extension
 * is kept.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFileRenameTest {
	@Test
	public void renameOffersTheBaseNameAndRenamesWithDashesKeepingTheExtension() throws Exception {
		AppHost host = DownloadedFiles.start();
		long t = System.currentTimeMillis();
		// clip.mp4 is the newer file, so it is row 0.
		DownloadedFiles.put("clip.mp4", "mp4 bytes".getBytes(), t);
		DownloadedFiles.put("photo.png", "png bytes".getBytes(), t - 1000);
		DownloadedFiles.open(host, 2);
		host.item("lvdownload", 0, "Rename", "Cancel");
		// The latest dialog is the rename dialog answered with Cancel. Its EditText still holds
		// the offered base name.
		assertEquals("clip", AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString());
		// Three spaces count as no name, so nothing is renamed.
		host.item("lvdownload", 0, "Rename", "   ");
		assertArrayEquals(new String[] { "clip.mp4", "photo.png" }, DownloadedFiles.names());
		// "my new clip" becomes "my-new-clip" with ".mp4" added back, and the list keeps two rows.
		host.item("lvdownload", 0, "Rename", "my new clip");
		assertArrayEquals(new String[] { "my-new-clip.mp4", "photo.png" }, DownloadedFiles.names());
		assertTrue(host.waitFor(5, () -> DownloadedFiles.title(0) != null && DownloadedFiles.title(0).startsWith("my-new-clip.mp4\n")));
		assertEquals(2, main.mostCurrent._lvdownload._getsize());
	}
}
