// The start launcher: runs an app under Robolectric from its launcher activity `main`, runs the steps
// of a steps file (README, "Starting an app"), prints each screen as text and writes a PNG per step to
// target/screens/<app>/. Run through ./start, which passes -Dstart.web and -Dstart.steps. With a web
// folder it also starts the conversion stand-in on loopback port -Dstart.convert (default 54022).
package b4ahost;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.ConversionStandIn;
import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
		host.start();
		host.waitSeconds(1);
		show(host, dir, 0, "start");
		int n = 0;
		for (String line : steps) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split(" ", 3);
			String arg = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
			switch (w[0]) {
			case "tap": host.tap(arg); break;
			case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
			case "item": host.item(w[1], Integer.parseInt(w[2])); break;
			case "answer": host.answer(arg); break;
			case "back": host.back(); break;
			case "wait": host.waitSeconds(Double.parseDouble(arg)); break;
			case "grant": host.permissions(true); break;
			case "deny": host.permissions(false); break;
			case "share":
				host.startIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg)
						.setClassName(host.pkg, host.pkg + ".activity_temp"));
				break;
			case "clip":
				((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText("text", arg));
				break;
			case "screen": break;
			default: throw new IllegalArgumentException("unknown step: " + line);
			}
			if (!w[0].equals("answer"))
				host.waitSeconds(0.3);
			show(host, dir, ++n, line);
		}
	}

	private static void show(AppHost host, File dir, int n, String step) throws Exception {
		System.out.println("\n>> " + step);
		System.out.print(host.screen());
		List<String> toasts = host.toasts();
		if (!toasts.isEmpty())
			System.out.println("toast: " + toasts.get(toasts.size() - 1));
		for (Intent i : host.outside)
			System.out.println("outside intent: " + i);
		host.outside.clear();
		if (host.current() != null)
			System.out.println("png: " + host.png(new File(dir, String.format("%02d.png", n))));
	}
}
