package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class M3u8FailTest {
	@Test
	public void playlistFfmpegCannotReadIsReportedAsAFailure() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://www.pinterest.com/pin/6011/", act_downloaditemvideo.class);
		host.tap("cmd_download_now");
		host.waitFor(20, () -> Pins.toasted(host, "Sorry") || Pins.toasted(host, "Successfull"));
		assertTrue(host.toasts().contains("Sorry this video can not download now!"));
		assertFalse(Pins.toasted(host, "Successfull"));
		assertTrue(host.current() instanceof act_downloaditemvideo);
		assertNull(host.dialog());
		assertEquals(0, host.current().getSystemService(NotificationManager.class).getActiveNotifications().length);
		assertFalse(Pins.file("6011 - Normal.mp4").exists());
	}
}
