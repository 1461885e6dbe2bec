/*
 * Checks that a DOCX and a TXT picked from storage each convert to a PDF. The status must show the
 * upload, convert and download steps in that order, the progress bar must end at 100, and main
 * must be back in front.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import android.widget.ProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickFromStorageTest {
	/**
	 * Matches the status texts joined by "|": an Uploading step, then "Converting.... ", then a
	 * Downloading step. Any other texts may come between or after, and (?s) lets the dots span
	 * newlines.
	 */
	static final String STEPS = "(?s)(.*\\|)?Uploading \\d+KB / \\d+KB\\|(.*\\|)?Converting\\.\\.\\.\\. \\|(.*\\|)?Downloading \\d+KB / \\d+KB\\|.*";

	@Test
	public void pickedDocxAndTxtBecomePdfsShowingEachStep() throws Exception {
		ConvertFlow f = new ConvertFlow();
		ConvertFlow.stored("letter.docx", ConvertFlow.docx("Dear reader"));
		ConvertFlow.stored("notes.txt", "Plain notes".getBytes());
		f.host.tap("cmdmanual");
		f.host.permissions(true);
		f.pick("letter.docx");
		assertEquals("Ready to convert from DOCX  to PDF...", PdfApp.text(f.host, "lblguide"));
		ProgressBar bar = (ProgressBar) f.host.view("pro_giatri");
		assertTrue(f.convert().matches(STEPS));
		assertEquals(100, bar.getProgress());
		assertTrue(f.host.current() instanceof main);
		// The first conversion ends on main, so the select screen is opened again for the second
		// file.
		f.open();
		f.host.tap("cmdmanual");
		f.pick("notes.txt");
		assertTrue(f.convert().matches(STEPS));
		List<String> texts = new ArrayList<>();
		for (File pdf : ConvertFlow.pdfs())
			texts.add(ConvertFlow.pdfText(pdf));
		// The texts are sorted because the order of the stored PDFs is not fixed.
		texts.sort(null);
		assertEquals(List.of("Dear reader", "Plain notes"), texts);
	}
}
