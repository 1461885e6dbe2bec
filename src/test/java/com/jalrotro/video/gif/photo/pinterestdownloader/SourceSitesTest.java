package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SourceSitesTest {
	@Test
	public void sourceSitePagesGiveTheVideoListAndYoutubeOnlyTheImage() throws Exception {
		AppHost host = Pins.start();
		String[][] pins = { { "6005", "http://vod.vimeocdn.com/555-360.mp4", "http://vod.vimeocdn.com/555-720.mp4" },
				{ "6006", "http://v.cdn.vine.co/low.mp4", "http://v.cdn.vine.co/full.mp4" },
				{ "6007", "http://www.dailymotion.com/cdn/H264-512x384/video/x7dm.mp4" }, { "6008", "http://scontent.cdninstagram.com/v/bx6.mp4" } };
		for (String[] p : pins) {
			Pins.open(host, "https://www.pinterest.com/pin/" + p[0] + "/", act_downloaditemvideo.class);
			List<Object> urls = new ArrayList<>();
			for (Object m : main._baihientai._danhsach_video_native.getObject())
				urls.add(((Map<?, ?>) m).get("url"));
			assertEquals(List.of(p).subList(1, p.length), urls);
			assertEquals(urls.size(), Pins.qualities(host).size());
			if (p[0].equals("6007"))
				assertEquals(List.of("512x384"), Pins.qualities(host));
			host.tap("img_back");
		}
		host.answer("OK");
		Pins.open(host, "https://www.pinterest.com/pin/6009/", act_downloaditemimage.class);
		assertEquals("Video YouTube not supported: Because Google's law, app cannot download video from YouTube, it only can download image!", App.msgbox());
		assertEquals("image Size: 16x16", App.text(host, "lbl_title_downloaditem"));
	}
}
