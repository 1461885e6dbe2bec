package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {
	AppHost host;

	@Test
	public void tabsSwitchBetweenTypesAndConvertedFiles() throws Exception {
		host = PdfApp.start();
		tab(1);
		assertEquals("\uf15c  File Converted", PdfApp.text(host, "lbltieudechinh"));
		assertTrue(host.view("pnl_filemanage").isShown());
		assertFalse(host.view("pnl_convert").isShown());
		tab(0);
		assertEquals("\uf1c9 PDF Converter", PdfApp.text(host, "lbltieudechinh"));
		assertTrue(host.view("pnl_convert").isShown());
		assertFalse(host.view("pnl_filemanage").isShown());
	}

	/** Taps the bottom menu's tab `i` (its label's tag). */
	void tab(int i) throws Exception {
		for (View v : AppHost.all((View) main.mostCurrent._menu_bottom1._mbase.getObject()))
			if (Integer.valueOf(i).equals(v.getTag()))
				v.performClick();
		host.waitSeconds(1);
		assertEquals(i, main.mostCurrent._menu_bottom1._positiones);
	}
}
