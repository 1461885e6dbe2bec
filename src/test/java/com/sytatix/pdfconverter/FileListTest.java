/*
 * Checks that the files list shows each stored file, newest first, with its name and modification
 * time. Each row also gets a thumbnail by type: none for a PDF, a frame for a video, the picture
 * itself for an image, and the bundled err.png for an unreadable image. The files are written with
 * times one second apart, which fixes their order and their displayed seconds.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileListTest {
	@Test
	public void listShowsEachFileWithTimeAndThumbnails() throws Exception {
		AppHost host = PdfApp.start();
		// Converting the local time through the system zone makes row 0 show 14:07:09 whatever
		// zone the test runs in.
		long t = LocalDateTime.of(2024, 3, 5, 14, 7, 9).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		File mp4 = new File(starter._provider._sharedfolder, "clip.mp4");
		// Runs ffmpeg to write a one-frame solid blue 64x48 video. The tool must be on the path,
		// and a nonzero exit fails the test.
		assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x48", "-frames:v", "1", "-pix_fmt", "yuv420p", mp4.getPath()).start().waitFor());
		// Each file is one second older than the one before: clip at 14:07:08, photo at 14:07:07,
		// broken at 14:07:06.
		mp4.setLastModified(t - 1000);
		FileTab.put("report.pdf", FileTab.PDF, t);
		FileTab.put("photo.png", png.toByteArray(), t - 2000);
		FileTab.put("broken.jpg", "not an image".getBytes(), t - 3000);
		customlistview lv = FileTab.open(host, 4);
		// Scrolls to the top of rows 1 to 3 in turn, then settles, so the thumbnails of rows
		// brought into view are in place before they are read.
		for (int i = 1; i < 4; i++)
			lv._sv.scrollTo(0, lv._itemsholder.getChildAt(i).getTop());
		host.settle();
		assertEquals("report.pdf\n14:07:09 - 03/05/2024", FileTab.title(0));
		assertTrue(FileTab.title(1).startsWith("clip.mp4\n14:07:08 - "));
		assertTrue(FileTab.title(2).startsWith("photo.png\n14:07:07 - "));
		assertTrue(FileTab.title(3).startsWith("broken.jpg\n14:07:06 - "));
		assertNull(FileTab.image(0).getDrawable());
		int px = bitmap(1).getPixel(2, 2);
		// The frame passes through yuv420p, so the pixel is checked as mostly blue rather than as
		// an exact colour.
		assertTrue(Color.blue(px) > 200 && Color.red(px) < 50);
		assertEquals(Color.RED, bitmap(2).getPixel(2, 2));
		assertTrue(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("err.png")).sameAs(bitmap(3)));
	}

	/**
	 * Returns the bitmap shown in a row's ImageView. It throws if that view holds no drawable or
	 * one that is not a BitmapDrawable.
	 */
	private static Bitmap bitmap(int row) throws Exception {
		return ((BitmapDrawable) FileTab.image(row).getDrawable()).getBitmap();
	}
}
