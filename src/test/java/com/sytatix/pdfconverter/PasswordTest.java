/*
 * Checks that a password typed before converting reaches the server in the conversion switches, as
 * both the open and the write password. The resulting PDF must still hold the original text.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	@Test
	public void passwordTravelsInTheSwitchesToTheServer() throws Exception {
		ConvertFlow f = new ConvertFlow();
		ConvertFlow.stored("locked.txt", "Locked text".getBytes());
		f.host.tap("cmdmanual");
		f.host.permissions(true);
		f.pick("locked.txt");
		f.host.type("txtpassword", "s3cret");
		f.convert();
		// Exactly one switches string is recorded; the double space after /noquit is part of the
		// expected value.
		assertEquals(List.of("/noquit  /print /password s3cret /writepassword s3cret"), f.server.switches);
		assertEquals("Locked text", ConvertFlow.pdfText(ConvertFlow.pdfs()[0]));
	}
}
