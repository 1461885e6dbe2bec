// Stand-in for the B4A runtime's Phone library (Phone, ContentChooser, PhoneIntents): written from its
// callers in this project.
package anywheresoftware.b4a.phone;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	// Runs the command (split on white space, then args appended); returns its exit code.
	public static int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws Exception {
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(command.trim().split("\\s+")));
		if (args != null)
			cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).start();
		p.getOutputStream().close();
		CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> read(p.getErrorStream()));
		String out = read(p.getInputStream());
		int code = p.waitFor();
		if (stdOut != null)
			stdOut.append(out);
		if (stdErr != null)
			stdErr.append(err.get());
		return code;
	}

	private static String read(InputStream in) {
		try (in) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return b.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	// Shows the system picker; raises <event>_result(success, "ContentDir", content URI).
	public static class ContentChooser implements BA.IOnActivityResult {
		private String eventName;
		private BA ba;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public boolean IsInitialized() {
			return eventName != null;
		}

		public void Show(BA ba, String mimeType, String title) {
			this.ba = ba;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(this, Intent.createChooser(i, title));
		}

		@Override
		public void ResultArrived(int resultCode, Intent intent) {
			Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
			if (uri == null)
				ba.raiseEventFromUI(this, eventName + "_result", false, "", "");
			else
				ba.raiseEventFromUI(this, eventName + "_result", true, "ContentDir", uri.toString());
		}
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
