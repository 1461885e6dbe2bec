/*
 * Checks the clipboard switch. Each tap writes clipboard=on or clipboard=off to
 * settings.properties. Copied text fills the URL field and shows the READY toast only while the
 * switch is on. After the app closes and starts again, the saved off setting holds.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
	AppHost host;
	static final String READY = "Ready to download....! Click DOWNLOAD to continue";

	@Test
	public void switchSavesSettingAndOnlyOnFillsTheUrlFromTheClipboard() throws Exception {
		host = App.start(App.WEB);
		File settings = new File(RuntimeEnvironment.getApplication().getFilesDir(), "settings.properties");
		// The first tap writes off, so the app starts with the switch on.
		host.tap("switch1");
		assertTrue(Files.readString(settings.toPath()).contains("clipboard=off"));
		clip("see https://pin.it/abc123");
		// While the switch is off, copied text is ignored and the field stays empty.
		assertEquals("", App.text(host, "txt_manual_url_pin"));
		assertFalse(host.toasts().contains(READY));
		host.tap("switch1");
		assertTrue(Files.readString(settings.toPath()).contains("clipboard=on"));
		clip("see https://www.pinterest.com/pin/123456/");
		// While the switch is on, only the link found inside the copied text is put into the
		// field, without "see ".
		assertTrue(host.waitFor(20, () -> "https://www.pinterest.com/pin/123456/".equals(App.text(host, "txt_manual_url_pin"))));
		assertTrue(host.toasts().contains(READY));
		host.tap("switch1");
		// Two Backs are needed because the first one only warns.
		host.back();
		host.back();
		assertNull(host.current());
		// Process globals are reset so that the restart takes its state from the saved file and
		// not from values left in memory.
		statemanager._process_globals();
		App.started(host.start());
		assertFalse(((android.widget.Switch) host.view("switch1")).isChecked());
		assertFalse(clipboard_checker._enable);
	}

	void clip(String text) throws Exception {
		((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
		// settle lets the app's clipboard handling run before the assertions read the field.
		host.settle();
	}
}
