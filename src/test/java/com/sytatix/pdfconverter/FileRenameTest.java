/*
 * Checks the rename dialog for a file: its title, its message, and the prefilled base name. Cancel
 * must leave the file untouched, and OK must rename it with spaces turned into dashes.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileRenameTest {
	@Test
	public void renameMovesTheFileOnOkAndLeavesItOnCancel() throws Exception {
		AppHost host = PdfApp.start();
		// dir is the shared folder; listing it shows the actual file names on disk.
		File dir = FileTab.put("report.pdf", FileTab.PDF, System.currentTimeMillis()).getParentFile();
		FileTab.open(host, 1);
		host.item("lvdownload", 0, "Rename", "Cancel");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rename-WITHOUT SPACE!!!!", shadowOf(d).getTitle().toString());
		assertEquals("Rename for report.pdf", shadowOf(d).getMessage().toString());
		// The edit box is prefilled with the name minus its ".pdf" extension.
		assertEquals("report", AppHost.find(d.getWindow().getDecorView(), EditText.class).getText().toString());
		assertArrayEquals(new String[] {"report.pdf"}, dir.list());
		// Confirming "my report" stores the file as "my-report.pdf": the space becomes a dash and
		// the extension is added back.
		host.item("lvdownload", 0, "Rename", "my report");
		assertArrayEquals(new String[] {"my-report.pdf"}, dir.list());
		assertTrue(host.waitFor(5, () -> FileTab.title(0).startsWith("my-report.pdf\n")));
	}
}
