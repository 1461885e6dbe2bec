/*
 * Checks the bottom menu's two tabs. Tab 1 shows the files panel and hides the URL field, and tab
 * 0 brings the form back. Each switch is confirmed by the title label.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {
	AppHost host;

	@Test
	public void tabsSwitchBetweenFormAndFiles() throws Exception {
		host = App.start(App.WEB);
		tab(1, "\uf019  Downloaded Files");
		assertTrue(host.view("pnl_filemanage").isShown());
		assertFalse(host.view("txt_manual_url_pin").isShown());
		tab(0, App.HOME);
		assertTrue(host.view("txt_manual_url_pin").isShown());
		assertFalse(host.view("pnl_filemanage").isShown());
	}

	/** Taps the bottom menu's tab `i` (its label's tag) and waits for the title. */
	void tab(int i, String title) throws Exception {
		// The tab is found among all views under the menu's base by an Integer tag equal to `i`.
		// The switch can finish after the click returns, so waitFor polls until the title matches.
		for (View v : AppHost.all((View) main.mostCurrent._menu_bottom1._mbase.getObject()))
			if (Integer.valueOf(i).equals(v.getTag()))
				v.performClick();
		assertTrue(host.waitFor(20, () -> title.equals(App.text(host, "lbltieudechinh"))));
	}
}
