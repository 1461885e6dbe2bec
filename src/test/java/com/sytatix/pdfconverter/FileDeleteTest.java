/*
 * Checks that deleting from the files list asks first, removes only the chosen file on OK, and
 * reloads the list.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileDeleteTest {
	@Test
	public void deleteAsksThenRemovesTheFileAndReloads() throws Exception {
		AppHost host = PdfApp.start();
		long t = System.currentTimeMillis();
		// report.pdf is one minute newer than old.pdf, so it sits in row 0, the row both delete
		// actions use.
		File old = FileTab.put("old.pdf", FileTab.PDF, t - 60000), report = FileTab.put("report.pdf", FileTab.PDF, t);
		customlistview lv = FileTab.open(host, 2);
		// Cancel only shows the question; the file is still on disk afterwards.
		host.item("lvdownload", 0, "Delete", "Cancel");
		assertEquals("Do you want to delete file report.pdf ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(report.exists());
		host.item("lvdownload", 0, "Delete", "OK");
		assertFalse(report.exists());
		assertTrue(old.exists());
		// The list reloads asynchronously, so the test waits up to five seconds for a single row
		// holding old.pdf.
		assertTrue(host.waitFor(5, () -> lv._values.size() == 1 && FileTab.title(0).startsWith("old.pdf\n")));
	}
}
