package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
	@Test
	public void deniedAsksAgainUntilDeniedForGoodGrantedMakesTheAppFolder() throws Exception {
		AppHost host = App.start(App.WEB);
		PermissionsRequest first = shadowOf(host.current()).getLastRequestedPermission();
		assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", first.requestedPermissions[0]);
		shadowOf(host.current().getPackageManager()).setShouldShowRequestPermissionRationale(first.requestedPermissions[0], true);
		host.permissions(false);
		assertEquals("Please allow it: App need permission to save downloaded files to your phone", App.msgbox());
		PermissionsRequest again = shadowOf(host.current()).getLastRequestedPermission();
		assertNotSame(first, again);
		assertEquals("", main._fulllinkfolder_app);
		shadowOf(host.current().getPackageManager()).setShouldShowRequestPermissionRationale(first.requestedPermissions[0], false);
		host.permissions(false);
		assertSame(again, shadowOf(host.current()).getLastRequestedPermission());
		host.permissions(true);
		File dir = new File(Environment.getExternalStorageDirectory(), "Pinterest-Downloader");
		assertTrue(dir.isDirectory());
		assertEquals(dir.getPath(), main._fulllinkfolder_app);
	}
}
