package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class M3u8PinTest {
	@Test
	public void hlsPinIsConvertedByFfmpegIntoAnMp4WithItsNotification() throws Exception {
		AppHost host = Pins.open(Pins.start(), "https://www.pinterest.com/pin/6004/", act_downloaditemvideo.class);
		assertEquals(List.of("Normal"), Pins.qualities(host));
		Pins.click(host, "cmd_download_now");
		assertEquals("Start to download....", ((SweetAlertDialog) host.dialog()).getTitleText());
		host.answerNow("Background Mode");
		assertNull(host.dialog());
		assertTrue(host.toasts().contains("App now will download video in background and notice to you when it complete!"));
		host.waitFor(20, () -> host.current() instanceof main);
		Notification n = ((Notification.Builder) chuyendoi_m3u8._notificationinfo.getObject()).build();
		assertEquals("Downloading video", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("MyChannelId1", n.getChannelId());
		NotificationManager nm = host.current().getSystemService(NotificationManager.class);
		assertEquals(0, nm.getActiveNotifications().length);
		assertEquals("ftyp", new String(Pins.saved("6004 - Normal.mp4"), 4, 4));
		assertTrue(host.toasts().contains("Successfull download video! Files are saved on Phone/Pinterest-Downloader folder"));
	}
}
