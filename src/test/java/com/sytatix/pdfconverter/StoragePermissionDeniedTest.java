/*
 * Checks two denials of storage read permission. While the rationale is wanted, a denial toasts
 * and asks again. Once it is no longer wanted, a denial still toasts but does not ask again.
 */
package com.sytatix.pdfconverter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionDeniedTest {
	@Test
	public void deniedReadPermissionToastsAndAsksAgainUntilDeniedForGood() throws Exception {
		AppHost host = PdfApp.start();
		host.item("lv_loaichuyendoi", 0);
		host.tap("cmdmanual");
		PermissionsRequest first = shadowOf(host.current()).getLastRequestedPermission();
		// Setting the rationale to true makes this denial not final, so the app requests again.
		shadowOf(host.current().getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", true);
		host.permissions(false);
		assertEquals(java.util.List.of("Please allow app to read your external storage to select file"), host.toasts());
		PermissionsRequest again = shadowOf(host.current()).getLastRequestedPermission();
		// A new request object shows the permission was asked for again, and only for read
		// storage.
		assertNotSame(first, again);
		assertArrayEquals(new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, again.requestedPermissions);
		// The repeated request goes straight to the permission prompt, with no app dialog in
		// between.
		assertNull(host.dialog());
		// With the rationale off, the next denial counts as final.
		shadowOf(host.current().getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE", false);
		host.permissions(false);
		assertEquals(2, host.toasts().size());
		// The last request is still the earlier one, so no new prompt was raised.
		assertSame(again, shadowOf(host.current()).getLastRequestedPermission());
	}
}
