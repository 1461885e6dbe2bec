package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	AppHost host;

	@Test
	public void menuButtonOpensDrawerAndEachItemDoesItsPart() throws Exception {
		host = App.start(App.WEB);
		host.outside.clear();
		host.tap("imgmenuchinh");
		assertTrue(main.mostCurrent._drawer._getleftopen());
		pick(1);
		assertFalse(main.mostCurrent._drawer._getleftopen());
		assertEquals("\uf019  Downloaded Files", App.text(host, "lbltieudechinh"));
		assertTrue(host.view("pnl_filemanage").isShown());
		pick(0);
		assertEquals(App.HOME, App.text(host, "lbltieudechinh"));
		assertTrue(host.view("txt_manual_url_pin").isShown());
		pick(2);
		pick(3);
		pick(4);
		assertEquals("[market://details?id=" + host.pkg + ", market://search?q=pub:Sample+Publisher, https://sites.example/view/privacy-policy]",
				host.outside.stream().map(Intent::getData).toList().toString());
		assertTrue(host.outside.stream().allMatch(i -> i.getAction().equals(Intent.ACTION_VIEW)));
		pick(5);
		assertEquals("Coder: (c) Written By John Doe\nThank you for your using app", App.msgbox());
	}

	void pick(int item) throws Exception {
		host.tap("imgmenuchinh");
		host.item("lvmenu", item);
	}
}
