package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Test
	public void updateFlagShowsMessageOpensStoreAndCloses() throws Exception {
		AppHost host = App.start(App.web("market://details?id=pro.example", "1", "market://details?id=new.example", "Version 2 is out", "0", "", ""));
		assertEquals("Update new version: Version 2 is out", App.msgbox());
		assertEquals("android.intent.action.VIEW market://details?id=new.example", host.outside.get(0).getAction() + " " + host.outside.get(0).getData());
		assertNull(host.current());
	}
}
