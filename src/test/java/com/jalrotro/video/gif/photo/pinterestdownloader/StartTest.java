package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingScreenThenDrawerUiWithFormAndBottomMenu() throws Exception {
		WebStandIn.start(App.WEB);
		AppHost host = new AppHost().start();
		assertTrue(AppHost.find(host.current().getWindow().getDecorView(), ProgressBar.class).isShown());
		assertFalse(host.view("lbltieudechinh").isShown());
		App.started(host);
		assertEquals(App.HOME, App.text(host, "lbltieudechinh"));
		assertTrue(host.view("imgmenuchinh").isShown());
		assertTrue(host.view("txt_manual_url_pin").isShown());
		assertEquals("DOWNLOAD", App.text(host, "cmd_download_now"));
		assertFalse(host.view("pnl_filemanage").isShown());
		assertEquals(2, main.mostCurrent._menu_bottom1._chrmenu.getSize());
		assertTrue(((View) main.mostCurrent._menu_bottom1._mbase.getObject()).isShown());
		assertNull(App.msgbox());
		assertTrue(host.outside.stream().noneMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
	}
}
