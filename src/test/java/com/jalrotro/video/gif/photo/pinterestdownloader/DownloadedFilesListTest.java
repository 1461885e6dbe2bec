/*
 * Checks the downloaded-files list. Rows come newest first, each titled with the file name and its
 * modified time, in time then date form. Rows below the first screen stay empty until they are
 * scrolled in. Thumbnails show the picture or its first frame, and files that fail to decode show
 * err.png.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadedFilesListTest {
	@Test
	public void listShowsEachFileNewestFirstAndFillsRowsAsTheyScrollIn() throws Exception {
		AppHost host = DownloadedFiles.start();
		// A fixed local time makes the titles exact. Each later file is one second older, which
		// gives the order and seconds of 09, 08, 07, 06 and 05.
		long t = LocalDateTime.of(2024, 3, 5, 14, 7, 9).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		DownloadedFiles.put("photo.png", DownloadedFiles.png(Color.RED), t);
		DownloadedFiles.ffmpeg("anim.gif", "green", t - 1000);
		DownloadedFiles.ffmpeg("clip.mp4", "blue", t - 2000);
		DownloadedFiles.put("broken.jpg", "not an image".getBytes(), t - 3000);
		DownloadedFiles.put("bad.mp4", "not a video".getBytes(), t - 4000);
		customlistview lv = DownloadedFiles.open(host, 5);
		assertEquals("photo.png\n14:07:09 - 03/05/2024", DownloadedFiles.title(0));
		assertEquals("anim.gif\n14:07:08 - 03/05/2024", DownloadedFiles.title(1));
		// Rows 3 and 4 are off screen after opening and not filled yet, so their titles are null.
		assertNull(DownloadedFiles.title(3));
		assertNull(DownloadedFiles.title(4));
		for (int i = 2; i < 5; i++)
			lv._sv.scrollTo(0, i * DownloadedFiles.row(i).getHeight());
		host.settle();
		assertEquals("clip.mp4\n14:07:07 - 03/05/2024", DownloadedFiles.title(2));
		assertEquals("broken.jpg\n14:07:06 - 03/05/2024", DownloadedFiles.title(3));
		assertEquals("bad.mp4\n14:07:05 - 03/05/2024", DownloadedFiles.title(4));
		// Pixel (2, 2) lies inside each image. The gif and mp4 frames are checked with loose
		// bounds because their colours pass through a conversion.
		assertEquals(Color.RED, bitmap(0).getPixel(2, 2));
		int gif = bitmap(1).getPixel(2, 2), mp4 = bitmap(2).getPixel(2, 2);
		assertTrue(Color.green(gif) > 100 && Color.red(gif) + Color.blue(gif) < 50);
		assertTrue(Color.blue(mp4) > 200 && Color.red(mp4) + Color.green(mp4) < 50);
		byte[] err = Files.readAllBytes(new File("src/main/pinterestdownloader/assets/err.png").toPath());
		Bitmap e = BitmapFactory.decodeByteArray(err, 0, err.length);
		// The broken jpg and the bad mp4 both show the app's error image, compared pixel for pixel
		// with sameAs.
		assertTrue(e.sameAs(bitmap(3)));
		assertTrue(e.sameAs(bitmap(4)));
	}

	private static Bitmap bitmap(int row) throws Exception {
		return ((BitmapDrawable) DownloadedFiles.image(row).getDrawable()).getBitmap();
	}
}
