package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BadPinLinkTest {
	@Test
	public void linkThatIsNoPinGetsTheCheckUrlToast() throws Exception {
		AppHost host = Pins.start();
		host.type("txt_manual_url_pin", "https://www.example.com/pin/6001/");
		host.tap("cmd_download_now");
		assertTrue(host.current() instanceof main);
		assertNull(host.dialog());
		assertEquals("Please check your Pinterest url ???", host.toasts().get(host.toasts().size() - 1));
	}
}
