package com.sytatix.pdfconverter;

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
		host = PdfApp.start();
		host.tap("imgmenuchinh");
		assertTrue(main.mostCurrent._drawer._getleftopen());
		assertTrue(((android.view.View) main.mostCurrent._lvmenu._mbase.getObject()).isShown());
		pick(1);
		assertFalse(main.mostCurrent._drawer._getleftopen());
		assertEquals("\uf15c  File Converted", PdfApp.text(host, "lbltieudechinh"));
		assertTrue(host.view("pnl_filemanage").isShown());
		assertEquals(1, main.mostCurrent._menu_bottom1._positiones);
		pick(0);
		assertEquals("\uf1c9 PDF Converter", PdfApp.text(host, "lbltieudechinh"));
		assertTrue(host.view("pnl_convert").isShown());
		assertEquals(0, main.mostCurrent._menu_bottom1._positiones);
		pick(2);
		pick(3);
		pick(4);
		assertEquals("[market://details?id=" + host.pkg + ", market://search?q=pub:Sample+Publisher, https://privacy.example/policy]",
				host.outside.stream().map(i -> i.getData()).toList().toString());
		assertTrue(host.outside.stream().allMatch(i -> i.getAction().equals(Intent.ACTION_VIEW)));
		pick(5);
		assertEquals("Coder: (c) Written By App Author\nThank you for your using app", PdfApp.msgbox());
	}

	void pick(int item) throws Exception {
		host.tap("imgmenuchinh");
		host.item("lvmenu", item);
		host.waitSeconds(0.3);
	}
}
