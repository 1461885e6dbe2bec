package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PinItLinkTest {
	@Test
	public void shortLinkIsResolvedThroughItsRedirectToThePin() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://pin.it/Ab12", act_downloaditemimage.class);
		assertEquals("https://www.pinterest.com/pin/6001", main._baihientai._diachithat);
		Pins.download(host);
		assertArrayEquals(Pins.served("i.pinimg.com/originals/6001.jpg"), Pins.saved("6001 - 16x16.jpg"));
	}
}
