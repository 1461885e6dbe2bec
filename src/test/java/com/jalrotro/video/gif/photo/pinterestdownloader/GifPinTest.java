package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class GifPinTest {
	@Test
	public void gifPinShowsTheGifScreenThenSavesTheGif() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://www.pinterest.com/pin/6002/", act_downloaditemgif.class);
		assertEquals("gif Size: 16x16", App.text(host, "lbl_title_downloaditem"));
		Pins.download(host);
		assertArrayEquals(Pins.served("i.pinimg.com/originals/6002.gif"), Pins.saved("6002 - 16x16.gif"));
		assertTrue(host.toasts().contains("Successfull download GIF! Files are saved on Phone/Pinterest-Downloader folder"));
	}
}
