package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePinTest {
	@Test
	public void jpegPinShowsTheImageScreenThenSavesTheOriginal() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://www.pinterest.com/pin/6001/", act_downloaditemimage.class);
		assertEquals("image Size: 16x16", App.text(host, "lbl_title_downloaditem"));
		ImageView preview = (ImageView) host.view("img_anh");
		assertTrue(host.waitFor(5, () -> preview.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 16));
		int c = ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(8, 8);
		assertTrue(Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) < 60);
		Pins.download(host);
		assertArrayEquals(Pins.served("i.pinimg.com/originals/6001.jpg"), Pins.saved("6001 - 16x16.jpg"));
		assertTrue(host.toasts().contains("Successfull download image! Files are saved on Phone/Pinterest-Downloader folder"));
	}
}
