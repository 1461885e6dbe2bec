// The start launcher: runs an app under Robolectric from its launcher activity `main`, runs the steps
// of a steps file (README, "Starting an app"), prints each screen as text and writes a PNG per step to
// target/screens/<app>/. Run through ./start, which passes -Dstart.web and -Dstart.steps. With a web
// folder it also starts the conversion stand-in on loopback port -Dstart.convert (default 54022).
// Answer steps at the top of the file are queued before the app starts; notifications are printed as they change.
package b4ahost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.ConversionStandIn;
import standin.WebStandIn;

/**
 * NATIVE graphics mode makes png() draw real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.Notices.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		String web = System.getProperty("start.web", "");
		if (!web.isEmpty()) {
			WebStandIn.start(new File(web));
			System.out.println("conversion stand-in: " + ConversionStandIn.start(Integer.getInteger("start.convert", 54022)).url());
		}
		String stepsFile = System.getProperty("start.steps", "");
		List<String> steps = stepsFile.isEmpty() ? List.of() : Files.readAllLines(new File(stepsFile).toPath());
		AppHost host = new AppHost();
		File dir = new File("target/screens/" + host.pkg.substring(host.pkg.lastIndexOf('.') + 1));
		int first = 0; // answers before any other step go to the dialogs that open as the app starts
		for (; first < steps.size(); first++) {
			String line = steps.get(first).trim();
			if (line.startsWith("answer ")) {
				host.answerNext(line.substring(7));
				System.out.println(">> " + line + " (before the start)");
			} else if (!line.isEmpty() && !line.startsWith("#"))
				break;
		}
		steps = steps.subList(first, steps.size());
		host.start();
		host.waitSeconds(1);
		show(host, dir, 0, "start");
		int dialogs = dialogs(host, 0);
		int n = 0;
		for (String line : steps) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			// At most three parts, so the text of a type step keeps its spaces. arg is everything
			// after the first space.
			String[] w = line.split(" ", 3);
			String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
			// These steps still run when no activity is open; any other step is printed and
			// skipped.
			if (host.current() == null && !List.of("wait", "share", "clip", "put", "screen").contains(w[0])) {
				System.out.println("\n>> " + line + "\n(no activity)");
				continue;
			}
			switch (w[0]) {
			case "tap": host.tap(arg); break;
			case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
			case "item": host.item(w[1], Integer.parseInt(w[2])); break;
			case "answer":
				// A showing dialog is answered at once, and a failed answer is printed without
				// stopping the run. With no dialog showing, the text is queued for the next
				// dialog.
				if (host.dialog() != null)
					try {
						host.answerNow(arg);
					} catch (IllegalStateException e) {
						System.out.println(e.getMessage());
					}
				else
					host.answerNext(arg);
				break;
			case "back": host.back(); break;
			case "wait": host.waitSeconds(Double.parseDouble(arg)); break;
			case "grant": host.permissions(true); break;
			case "deny": host.permissions(false); break;
			case "share":
				// Shared text is delivered to the app's activity_temp.
				host.startIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg)
						.setClassName(host.pkg, host.pkg + ".activity_temp"));
				break;
			case "clip":
				((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText("text", arg));
				break;
			case "put": // a local file into the device's external storage, where the file picker lists it
				Environment.getExternalStorageDirectory().mkdirs();
				File f = new File(arg);
				Files.copy(f.toPath(), new File(Environment.getExternalStorageDirectory(), f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				break;
			case "pick": { // another app answers the pending pick request (GET_CONTENT) with a local file's content
				Activity a = host.current();
				IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
				if (r == null)
					throw new IllegalStateException("no pick request is pending");
				byte[] body = Files.readAllBytes(new File(arg).toPath());
				// The file name is encoded into a content URI, and the resolver serves the file's
				// bytes for it.
				Uri uri = Uri.parse("content://b4ahost.picked/" + Uri.encode(new File(arg).getName()));
				shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(body));
				shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
				host.settle();
				break;
			}
			case "screen": break;
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
			// Answer steps skip the 0.3 s wait.
			if (!w[0].equals("answer"))
				host.waitSeconds(0.3);
			// The start screen is 00.png and steps count from 01; from the 100th step on, names
			// have three digits.
			show(host, dir, ++n, line);
			dialogs = dialogs(host, dialogs);
		}
	}

	/** Prints each dialog shown since the `from`-th one (a modal one may open and close inside a step). */
	private static int dialogs(AppHost host, int from) {
		// getShownDialogs keeps every dialog ever shown, so the from index avoids printing any of
		// them twice.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (Dialog d : shown.subList(from, shown.size()))
			System.out.println("dialog: " + host.describe(d));
		return shown.size();
	}

	/**
	 * Counts the toasts already printed, across all calls to show().
	 */
	private static int toastsSeen;

	private static void show(AppHost host, File dir, int n, String step) throws Exception {
		System.out.println("\n>> " + step);
		System.out.print(host.screen());
		List<String> toasts = host.toasts();
		for (String t : toasts.subList(toastsSeen, toasts.size()))
			System.out.println("toast: " + t);
		toastsSeen = toasts.size();
		// Same lock as in Notices, whose methods may run on other threads.
		synchronized (Notices.changes) {
			for (String c : Notices.changes)
				System.out.println(c);
			Notices.changes.clear();
		}
		for (Intent i : host.outside)
			System.out.println("outside intent: " + i);
		host.outside.clear();
		if (host.current() != null)
			System.out.println("png: " + host.png(new File(dir, String.format("%02d.png", n))));
	}

	/** Records each notification posted, changed or removed, for the step that did it. */
	@Implements(NotificationManager.class)
	public static class Notices extends ShadowNotificationManager {
		static final List<String> changes = new ArrayList<>();
		private static final Map<String, String> posted = new HashMap<>();

		@Implementation
		@Override
		protected void notify(String tag, int id, Notification n) {
			super.notify(tag, id, n);
			// The key is "tag id", or just the id when there is no tag.
			String key = (tag == null ? "" : tag + " ") + id, text = n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
			synchronized (changes) {
				// Printed only when the text differs from the last one posted under that key, so
				// identical repeated updates stay silent.
				if (!text.equals(posted.put(key, text)))
					changes.add("notification " + key + ": " + text);
			}
		}

		@Implementation
		@Override
		protected void cancel(String tag, int id) {
			super.cancel(tag, id);
			synchronized (changes) {
				String key = (tag == null ? "" : tag + " ") + id;
				// Cancelling a key that was never posted prints nothing.
				if (posted.remove(key) != null)
					changes.add("notification " + key + ": removed");
			}
		}

		@Implementation
		@Override
		protected void cancelAll() {
			super.cancelAll();
			synchronized (changes) {
				for (String key : posted.keySet())
					changes.add("notification " + key + ": removed");
				posted.clear();
			}
		}
	}
}
