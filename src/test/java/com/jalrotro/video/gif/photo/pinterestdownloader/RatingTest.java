package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
	@Test
	public void afterADownloadTheFilesTabAndTheRatingDialogWhoseAnswersDoTheirParts() throws Exception {
		AppHost host = Pins.start();
		String[][] answers = { { "5 stars", "android.intent.action.VIEW market://details?id=" + host.pkg }, { "Cancel", null },
				{ "Suggestion", "android.intent.action.SENDTO mailto:developer@example.com Suggestion after downloading" } };
		for (String[] a : answers) {
			Pins.open(host, "https://www.pinterest.com/pin/6001/", act_downloaditemimage.class);
			Pins.download(host);
			host.waitFor(5, () -> host.dialog() != null);
			assertTrue(App.text(host, "lbltieudechinh").endsWith(" Downloaded Files"));
			assertTrue(App.text(host, "lbltieudenho").startsWith("6001 - 16x16.jpg\n"));
			assertTrue(App.msgbox().startsWith("Thank you for using: I am an android developer!"));
			host.outside.clear();
			host.answerNow(a[0]);
			assertNull(host.dialog());
			Intent i = host.outside.isEmpty() ? null : host.outside.get(0);
			assertEquals(a[1], i == null ? null : (i.getAction() + " " + i.getData() + (i.hasExtra(Intent.EXTRA_SUBJECT) ? " " + i.getStringExtra(Intent.EXTRA_SUBJECT) : "")));
			assertEquals(a[1] == null ? 0 : 1, host.outside.size());
			host.item("lvmenu", 0);
		}
	}
}
