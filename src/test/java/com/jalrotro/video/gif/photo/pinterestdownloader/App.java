package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.shadows.ShadowAlertDialog;

import b4ahost.AppHost;
import standin.WebStandIn;

// What the downloader's tests share: the app started behind the web stand-in, and the last message box.
final class App {
	/** Serves the shared pages (an update file with both flags 0). */
	static final File WEB = new File("src/test/resources/web");
	/**
	 * The expected title text as shown, the leading character included.
	 */
	static final String HOME = "\uf015 Pin Downloader";

	/** A web folder whose update file holds these lines. */
	static File web(String... lines) throws Exception {
		// The lines are joined with \n and have no trailing newline.
		File d = Files.createTempDirectory("web").toFile(), f = new File(d, "updates.example/update-pin.txt");
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), String.join("\n", lines));
		return d;
	}

	/** Starts the app from main with `web` served and waits until its start ends (the storage request, or main closed). */
	static AppHost start(File web) throws Exception {
		WebStandIn.start(web);
		return started(new AppHost().start());
	}

	static AppHost started(AppHost host) throws Exception {
		// The start ends once main has closed or has asked for a permission; either way the app is
		// waiting.
		host.waitFor(20, () -> host.current() == null || shadowOf(host.current()).getLastRequestedPermission() != null);
		return host;
	}

	/** "title: message" of the last message box. */
	static String msgbox() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null before any message box has been shown.
		return d == null ? null : shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
	}

	/** The text of a view, or null while there is no such view. */
	static String text(AppHost host, String view) {
		// Any failure, such as no view yet or a view that is not a TextView, gives null so that
		// waitFor can keep polling.
		try {
			return ((android.widget.TextView) host.view(view)).getText().toString();
		} catch (Exception e) {
			return null;
		}
	}
}
