package com.jalrotro.video.gif.photo.pinterestdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import b4ahost.AppHost;
import standin.WebStandIn;

/** The download form as the pin tests use it: the app started behind the web stand-in with storage granted. */
class Pins {
	static AppHost start() throws Exception {
		WebStandIn.start(new File("src/test/resources/web"));
		AppHost host = new AppHost().start();
		host.waitFor(20, () -> host.services.containsKey(host.pkg + ".clipboard_checker"));
		host.permissions(true);
		return host;
	}

	/** Types the link, taps DOWNLOAD and waits for the screen the link leads to. */
	static AppHost open(AppHost host, String link, Class<?> screen) throws Exception {
		host.type("txt_manual_url_pin", link);
		host.tap("cmd_download_now");
		host.waitFor(20, () -> screen.isInstance(host.current()));
		return host;
	}

	static List<String> qualities(AppHost host) throws Exception {
		Spinner s = (Spinner) host.view("spn_chatluong");
		List<String> out = new ArrayList<>();
		for (int i = 0; i < s.getCount(); i++)
			out.add(String.valueOf(s.getItemAtPosition(i)));
		return out;
	}

	/** Taps the view and runs only the click's own event, so the dialog it opens can be answered before the work it starts. */
	static void click(AppHost host, String name) throws Exception {
		host.view(name).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
	}

	/** Taps the screen's DOWNLOAD and waits until main is back. */
	static void download(AppHost host) throws Exception {
		host.tap("cmd_download_now");
		host.waitFor(20, () -> host.current() instanceof main);
	}

	static byte[] served(String path) throws Exception {
		return Files.readAllBytes(Path.of("src/test/resources/web", path));
	}

	static byte[] saved(String name) throws Exception {
		return Files.readAllBytes(file(name).toPath());
	}

	static boolean toasted(AppHost host, String start) {
		try {
			return host.toasts().stream().anyMatch(t -> t.startsWith(start));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static File file(String name) {
		return new File(main._fulllinkfolder_app, name);
	}
}
