/*
 * Checks three refused inputs: a link from another site, a link wrapped in text, and a link
 * without a scheme. Each is refused on main with a toast. A bare short pin.it link is followed to
 * its pin, opens the image screen and downloads.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PinLinksTest {
	@Test
	public void refusedLinkGetsTheToastAndAPinItLinkIsFollowedToItsPin() throws Exception {
		AppHost host = PinForm.start();
		// Each refusal must leave main in front with no dialog and exactly one new toast.
		for (String link : new String[] { "https://www.example.com/pin/6001/", "Look at this: https://pin.it/Ab12", "www.pinterest.com/pin/6001/" }) {
			int toasts = host.toasts().size();
			host.type("txt_manual_url_pin", link);
			host.tap("cmd_download_now");
			assertTrue(host.current() instanceof main);
			assertNull(host.dialog());
			assertEquals(List.of("Please check your Pinterest url ???"), host.toasts().subList(toasts, host.toasts().size()));
		}
		assertTrue(PinForm.open(host, "https://pin.it/Ab12", act_downloaditemimage.class));
		// The short link resolves to the full pin address, stored without its trailing slash.
		assertEquals("https://www.pinterest.com/pin/6001", main._baihientai._diachithat);
		assertTrue(PinForm.download(host, "6001.jpg"));
	}
}
