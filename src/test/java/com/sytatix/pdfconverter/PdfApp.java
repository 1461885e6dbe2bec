package com.sytatix.pdfconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import b4ahost.AppHost;
import standin.WebStandIn;

/** The converter as its tests start it: the web stand-in serves the given update file. */
class PdfApp {
	/**
	 * This is the first line of the update file, and main takes its server address from it.
	 */
	static final String SERVER = "http://convert.example:54022/";

	/** A host whose web stand-in serves `update` as updates.example/update-fullpdf.txt (null: none). */
	static AppHost host(String update) throws Exception {
		// Each call uses a new folder. With null, no update file exists there.
		File web = Files.createTempDirectory("web").toFile();
		if (update != null) {
			File f = new File(web, "updates.example/update-fullpdf.txt");
			f.getParentFile().mkdirs();
			Files.writeString(f.toPath(), update);
		}
		WebStandIn.start(web);
		return new AppHost();
	}

	/** Starts main and waits until its screen is built. */
	static AppHost started(AppHost host) throws Exception {
		return built(host.start());
	}

	/** Waits until main's screen is built (it then starts the clipboard checker). */
	static AppHost built(AppHost host) throws Exception {
		host.waitFor(20, () -> host.services.containsKey(host.pkg + ".clipboard_checker"));
		return host;
	}

	static AppHost start() throws Exception {
		// Lines: server address, 0, two blanks, then promo flag 0 with an empty message and link,
		// so no offer dialog opens.
		return started(host(SERVER + "\n0\n\n\n0\n\n"));
	}

	/** After start: lets the update download go, and answers the dialog its result opens (the answer is
	 * posted only once that result waits in the main looper's queue, so it meets the dialog). */
	static void answerAfterDownload(AppHost host, String answer, BooleanSupplier done) throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idleFor(Duration.ofMillis(100));
		// Polls every 10 ms for up to 20 s and returns quietly on timeout, so callers must assert
		// the outcome.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
			if (!looper.isIdle()) {
				host.answer(answer);
				host.settle();
			}
	}

	/** "title: message" of the last message box. */
	static String msgbox() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown yet.
		return d == null ? null : shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage();
	}

	static String text(AppHost host, String name) throws Exception {
		return ((TextView) host.view(name)).getText().toString();
	}

	/** The texts of the TextViews under a view. */
	static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		for (View v : AppHost.all(root))
			if (v instanceof TextView)
				out.add(((TextView) v).getText().toString());
		return out;
	}
}
