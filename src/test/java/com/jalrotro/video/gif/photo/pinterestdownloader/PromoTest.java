package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	@Test
	public void promoFlagShowsThePromoDialogAndCancelGoesOn() throws Exception {
		AppHost host = App.start(App.web("market://details?id=pro.example", "0", "", "", "1", "Try our photo editor", "market://details?id=promo.example"));
		assertEquals("New Interesred Apps: Try our photo editor", App.msgbox());
		assertTrue(host.outside.stream().noneMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
		assertEquals(App.HOME, App.text(host, "lbltieudechinh"));
	}
}
