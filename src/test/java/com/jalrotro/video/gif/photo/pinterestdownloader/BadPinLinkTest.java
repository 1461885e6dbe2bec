/*
 * Checks that links the app does not take as pin links get only the check-url toast. These are
 * another host, a short link inside text and a link with no scheme. Main stays current and no
 * dialog opens.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BadPinLinkTest {
	@Test
	public void linkThatIsNoPinGetsTheCheckUrlToast() throws Exception {
		AppHost host = Pins.start();
		for (String link : new String[] { "https://www.example.com/pin/6001/", "Look at this: https://pin.it/Ab12", "www.pinterest.com/pin/6001/" }) {
			// The toast count taken before each try makes the sublist hold just that try's toasts,
			// and exactly one is expected.
			int toasts = host.toasts().size();
			host.type("txt_manual_url_pin", link);
			host.tap("cmd_download_now");
			assertTrue(host.current() instanceof main);
			assertNull(host.dialog());
			assertEquals(List.of("Please check your Pinterest url ???"), host.toasts().subList(toasts, host.toasts().size()));
		}
	}
}
