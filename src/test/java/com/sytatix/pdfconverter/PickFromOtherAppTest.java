/*
 * Checks picking a document through the system content chooser after answering the type prompt
 * with .docx. A URI the app cannot read is refused with a toast and leaves the select screen
 * reset. A readable one becomes the convert target and yields one PDF named full-android followed
 * by digits, holding the document's text. Content for the readable URI comes through the shadow
 * content resolver.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickFromOtherAppTest {
	@Test
	public void documentFromContentChooserWithItsTypeBecomesPdfAnUnreadableOneIsRefused() throws Exception {
		ConvertFlow f = new ConvertFlow();
		Uri doc = Uri.parse("content://com.example.files/docs/7");
		byte[] body = ConvertFlow.docx("Shared minutes");
		Activity a = f.host.current();
		// Only docs/7 gets content; docs/8, delivered first below, has none, so reading it fails.
		shadowOf(a.getContentResolver()).registerInputStreamSupplier(doc, () -> new ByteArrayInputStream(body));
		f.host.tap("cmdweb");
		// The type prompt is answered before the chooser is started.
		f.host.answerNow(".docx");
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// Delivers the unreadable docs/8 as the chooser's result.
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.files/docs/8")));
		assertTrue(f.host.waitFor(10, () -> ShadowToast.showedToast("Please correct file to convert!!!")));
		assertFalse(act_selectfile.mostCurrent._cmdconvert.getVisible());
		assertEquals("", act_selectfile.mostCurrent._lbltenfile._gettext());
		f.host.tap("cmdweb");
		f.host.answerNow(".docx");
		r = shadowOf(a).getNextStartedActivityForResult();
		// The started intent wraps the ACTION_GET_CONTENT request in EXTRA_INTENT.
		Intent get = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(doc));
		// There is no assertion here; if the button never appears within ten seconds, the label
		// check below fails instead.
		f.host.waitFor(10, () -> act_selectfile.mostCurrent._cmdconvert.getVisible());
		assertEquals("Ready to convert from DOCX  to PDF...", PdfApp.text(f.host, "lblguide"));
		f.convert();
		File[] pdfs = ConvertFlow.pdfs();
		assertEquals(1, pdfs.length);
		assertTrue(pdfs[0].getName(), pdfs[0].getName().matches("full-android-\\d+\\.pdf"));
		assertEquals("Shared minutes", ConvertFlow.pdfText(pdfs[0]));
	}
}
