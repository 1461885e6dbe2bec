package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ConversionTypeTest {
	@Test
	public void tapOnATypeOpensTheDocumentScreenWithItsTitleAndExtensions() throws Exception {
		AppHost host = PdfApp.start();
		host.item("lv_loaichuyendoi", 2);
		assertTrue(host.current() instanceof act_selectfile);
		assertEquals("PowerPoint to PDF", PdfApp.text(host, "lbl_title_loaichuyendoi"));
		assertEquals("File supported only:\n.ppt, .pptx, .pptm, .pot, .potm, .potx, .pps, .ppsx, .ppsm, .odp", PdfApp.text(host, "lblguide"));
	}
}
