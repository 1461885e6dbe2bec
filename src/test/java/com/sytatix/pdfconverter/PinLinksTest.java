package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PinLinksTest {
	@Test
	public void refusedLinkGetsTheToastAndAPinItLinkIsFollowedToItsPin() throws Exception {
		AppHost host = PinForm.start();
		host.type("txt_manual_url_pin", "https://www.example.com/pin/6001/");
		host.tap("cmd_download_now");
		assertTrue(host.current() instanceof main);
		assertNull(host.dialog());
		assertEquals("Please check your Pinterest url ???", host.toasts().get(host.toasts().size() - 1));
		assertTrue(PinForm.open(host, "https://pin.it/Ab12", act_downloaditemimage.class));
		assertEquals("https://www.pinterest.com/pin/6001", main._baihientai._diachithat);
		assertTrue(PinForm.download(host, "6001.jpg"));
	}
}
