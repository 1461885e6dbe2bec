// Stand-in for the nl.bravobit.ffmpeg library: written from its callers in this project. It runs the system's
// ffmpeg on a background thread and hands each output line to the handler. When http.proxyHost is set, an http
// input (with its playlist's segments) is read through that proxy.
package nl.bravobit.ffmpeg;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
	private static final FFmpeg instance = new FFmpeg();
	private Boolean supported;

	public static FFmpeg getInstance(Context context) {
		return instance;
	}

	public boolean isSupported() {
		if (supported == null) {
			try {
				Process p = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
				p.getInputStream().transferTo(OutputStream.nullOutputStream());
				supported = p.waitFor() == 0;
			} catch (IOException | InterruptedException e) {
				supported = false;
			}
		}
		return supported;
	}

	public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
		List<String> args = new ArrayList<>(List.of("ffmpeg", "-nostdin"));
		args.addAll(Arrays.asList(cmd));
		String host = System.getProperty("http.proxyHost");
		int i = args.indexOf("-i");
		if (host != null && i > 0 && i + 1 < args.size() && args.get(i + 1).startsWith("http"))
			args.addAll(i, List.of("-http_proxy", "http://" + host + ":" + System.getProperty("http.proxyPort", "80")));
		// The stub calls every handler callback on this background thread, unlike the library,
		// which delivers them on the main thread.
		new Thread(() -> {
			handler.onStart();
			StringBuilder out = new StringBuilder();
			boolean ok = false;
			try {
				Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
				Reader in = new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8);
				StringBuilder line = new StringBuilder();
				for (int c = 0; c != -1;) {
					c = in.read();
					if (c != '\r' && c != '\n' && c != -1) {
						line.append((char) c);
					} else if (line.length() > 0) {
						handler.onProgress(line.toString());
						out.append(line).append('\n');
						line.setLength(0);
					}
				}
				ok = p.waitFor() == 0;
			} catch (IOException | InterruptedException e) {
				out.append(e);
			}
			if (ok)
				handler.onSuccess(out.toString());
			else
				handler.onFailure(out.toString());
			handler.onFinish();
		}, "ffmpeg").start();
	}
}
