// Stand-in for the converter app's conversion server: `POST /upload?type=file&name=..&id=..&thamso=..`
// takes the file as the body, decrypts `thamso` (the converter switches) as the Crypter stand-in does,
// converts with LibreOffice headless and answers once done; the PDF is then served at
// `GET /<id lower case>.pdf`. A failed conversion answers 500. LibreOffice takes no open password on
// its command line, so a `/password` switch is only recorded (with all switches) in `switches`.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.donmanfred.CrypterWrapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ConversionStandIn {
	static final String KEY = "YOUR_CRYPTER_KEY", IV = "YOUR_CRYPTER_IV";
	public final List<String> switches = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final File dir;

	private ConversionStandIn(int port) throws IOException {
		dir = Files.createTempDirectory("convert").toFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts the stand-in on a loopback port (0: a free one). */
	public static ConversionStandIn start(int port) throws IOException {
		return new ConversionStandIn(port);
	}

	/** The base URL for line 0 of the converter's update file. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("POST") && path.equals("/upload")) {
				Map<String, String> q = new HashMap<>();
				for (String p : ex.getRequestURI().getRawQuery().split("&")) {
					int eq = p.indexOf('=');
					q.put(p.substring(0, eq), URLDecoder.decode(p.substring(eq + 1), StandardCharsets.UTF_8));
				}
				File in = new File(dir, new File(q.get("name")).getName());
				Files.copy(ex.getRequestBody(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
				try {
					switches.add(CrypterWrapper.decrypt(KEY, IV, q.get("thamso")));
				} catch (Exception e) {
					send(ex, 400, "bad switches".getBytes(StandardCharsets.UTF_8), "text/plain");
					return;
				}
				boolean ok = convert(in, new File(dir, q.get("id").toLowerCase() + ".pdf"));
				send(ex, ok ? 200 : 500, (ok ? "OK" : "conversion failed").getBytes(StandardCharsets.UTF_8), "text/plain");
			} else {
				File f = new File(dir, new File(path).getName());
				if (path.endsWith(".pdf") && f.isFile())
					send(ex, 200, Files.readAllBytes(f.toPath()), "application/pdf");
				else
					send(ex, 404, ("Not found: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
			}
		}
	}

	// One at a time: LibreOffice runs one conversion per user profile.
	private synchronized boolean convert(File in, File pdf) {
		File out = new File(dir, "out");
		String base = in.getName().contains(".") ? in.getName().substring(0, in.getName().lastIndexOf('.')) : in.getName();
		File made = new File(out, base + ".pdf");
		made.delete();
		try {
			Process p = new ProcessBuilder("soffice", "-env:UserInstallation=" + new File(dir, "profile").toURI(), "--headless",
					"--convert-to", "pdf", "--outdir", out.getPath(), in.getPath()).redirectErrorStream(true)
					.redirectOutput(new File(dir, "soffice.log")).start();
			if (!p.waitFor(120, TimeUnit.SECONDS))
				p.destroyForcibly();
			return made.isFile() && made.renameTo(pdf);
		} catch (IOException | InterruptedException e) {
			return false;
		}
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
