/*
 * Checks that tapping convert after choosing the first conversion type, but no file, only toasts a
 * request for a file and starts no convert service.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NoFileChosenTest {
	@Test
	public void convertWithoutFileAsksForOne() throws Exception {
		AppHost host = PdfApp.start();
		host.item("lv_loaichuyendoi", 0);
		host.tap("cmdconvert");
		assertEquals(java.util.List.of("Please correct file to convert!!!"), host.toasts());
		// Service keys carry the package prefix, so they are matched by suffix.
		assertTrue(host.services.keySet().stream().noneMatch(s -> s.endsWith("service_convert")));
	}
}
