package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b4ahost.AppHost;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class SharedLinkTest {
	@Test
	public void pinLinkSharedAsTextOpensMainWithTheLink() throws Exception {
		WebStandIn.start(App.WEB);
		AppHost host = new AppHost();
		App.started(host.startIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this https://pin.it/xyz789")
				.setClassName(host.pkg, host.pkg + ".activity_temp")));
		assertTrue(host.waitFor(20, () -> "https://pin.it/xyz789".equals(App.text(host, "txt_manual_url_pin"))));
		assertTrue(host.current() instanceof main);
		assertTrue(host.toasts().contains("Ready to download....! Click DOWNLOAD to continue"));
	}
}
