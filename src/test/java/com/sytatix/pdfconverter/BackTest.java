package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BackTest {
	@Test
	public void backOnceWarnsTwiceCloses() throws Exception {
		AppHost host = PdfApp.start();
		host.back();
		assertEquals("Press Back again to exit", host.toasts().get(host.toasts().size() - 1));
		assertTrue(host.current() instanceof main);
		host.back();
		assertNull(host.current());
	}
}
