/*
 * Checks that a failed conversion shows a "Not successfull" message, resets the select screen so
 * another file can be picked, and leaves no PDF in storage. It covers two failures: the server
 * cannot convert the file, or the result download is cut off. ConvertFlow stores the files, grants
 * storage permission, and drives the pick and convert steps.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FailedConversionTest {
	@Test
	public void unconvertibleFileOrFailedPdfDownloadShowsNotSuccessfullAndScreenTakesNextFile() throws Exception {
		ConvertFlow f = new ConvertFlow();
		// The first file holds only a short header followed by junk, so its conversion fails on
		// the server side.
		ConvertFlow.stored("broken.docx", "PK\003\004broken".getBytes());
		ConvertFlow.stored("letter.docx", ConvertFlow.docx("Dear reader"));
		f.host.tap("cmdmanual");
		f.host.permissions(true);
		f.pick("broken.docx");
		f.convert();
		android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog d = shadowOf(first);
		assertEquals("Not successfull", d.getTitle().toString());
		assertTrue(d.getMessage().toString().startsWith("Have error when converting."));
		act_selectfile s = act_selectfile.mostCurrent;
		assertEquals("", s._lbltenfile._gettext());
		assertFalse(s._cmdconvert.getVisible());
		assertTrue(s._cmdmanual.getEnabled() && s._cmdweb.getEnabled());
		assertTrue(PdfApp.text(f.host, "lblguide").startsWith("File supported only:"));
		assertEquals(0, ConvertFlow.pdfs().length);
		f.host.tap("cmdmanual");
		assertNotNull(f.host.dialog());
		f.pick("letter.docx");
		// Stopping the server during the conversion makes the PDF download fail, not the
		// conversion itself.
		f.converting = f.server::stop;
		f.convert();
		// A different dialog object proves the second failure raised its own message, rather than
		// the first dialog still showing.
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Not successfull", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(s._cmdmanual.getEnabled() && !s._cmdconvert.getVisible());
		assertEquals(0, ConvertFlow.pdfs().length);
	}
}
