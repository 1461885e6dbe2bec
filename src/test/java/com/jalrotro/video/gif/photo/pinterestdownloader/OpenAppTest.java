package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {
	@Test
	public void opensTheInstalledAppElseItsStorePage() throws Exception {
		AppHost host = App.start(App.WEB);
		host.outside.clear();
		host.tap("cmd_open_app");
		assertTrue(host.toasts().contains("You need install official Pinterest app to use app"));
		assertEquals("market://details?id=com.pinterest", String.valueOf(host.outside.get(0).getData()));
		host.outside.clear();
		ComponentName home = new ComponentName("com.pinterest", "com.pinterest.Home");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(home);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(home, launcher);
		host.tap("cmd_open_app");
		assertFalse(host.outside.isEmpty());
		assertTrue(host.outside.stream().allMatch(i -> home.equals(i.getComponent())));
		assertEquals(1, host.toasts().size());
	}
}
