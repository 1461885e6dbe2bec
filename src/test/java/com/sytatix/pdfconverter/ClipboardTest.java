package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
	@Test
	public void switchSavesSettingAndCheckerPastesCopiedPinLinks() throws Exception {
		AppHost host = PdfApp.start();
		CompoundButton sw = (CompoundButton) host.view("switch1");
		assertTrue(sw.isChecked());
		assertTrue(clipboard_checker._enable);
		host.tap("switch1");
		assertEquals("off", statemanager._getsetting(null, "clipboard"));
		assertFalse(clipboard_checker._enable);
		copy(host, "https://pin.it/1aB2c3");
		assertEquals("", main.mostCurrent._txt_manual_url_pin.getText());
		host.tap("switch1");
		assertEquals("on", statemanager._getsetting(null, "clipboard"));
		assertTrue(clipboard_checker._enable);
		copy(host, "look at https://www.pinterest.com/pin/123456/ now");
		assertEquals("https://www.pinterest.com/pin/123456/", main.mostCurrent._txt_manual_url_pin.getText());
		assertEquals("Ready to download....!", host.toasts().get(host.toasts().size() - 1));
		assertTrue(sw.isChecked() && clipboard_checker._enable);
	}

	private static void copy(AppHost host, String text) throws Exception {
		((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
		host.waitSeconds(0.5);
	}
}
