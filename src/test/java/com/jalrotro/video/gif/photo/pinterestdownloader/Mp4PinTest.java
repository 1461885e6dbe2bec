package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import b4ahost.AppHost;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Mp4PinTest {
	@Test
	public void qualityListThenTheChosenMp4WithProgressAndCancelStopsIt() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://www.pinterest.com/pin/6003/", act_downloaditemvideo.class);
		assertEquals(List.of("32x32", "64x64"), Pins.qualities(host));
		host.item("spn_chatluong", 1);
		Pins.click(host, "cmd_download_now");
		host.answerNow("Cancel");
		host.waitSeconds(2);
		assertTrue(host.current() instanceof act_downloaditemvideo);
		assertFalse(Pins.file("6003 - 64x64.mp4").exists());
		assertFalse(Pins.toasted(host, "Successfull"));
		host.tap("cmd_download_now");
		SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Download", d.getTitleText());
		host.waitFor(10, () -> host.current() instanceof main);
		assertEquals("Downloading... 2KB / 2KB", d.getContentText());
		assertArrayEquals(Pins.served("v.pinimg.com/videos/6003.mp4"), Pins.saved("6003 - 64x64.mp4"));
	}
}
