// Stand-in for the web sites the apps read (no machine here reaches the internet): a small HTTP
// forward proxy that answers from a folder. `GET http://<host>[:port]/<path>` serves
// `<folder>/<host>/<path>` (a trailing `/` serves index.html); a file `<path>.301` holds a target URL
// and is answered with a 301, a Location header and an `<a href="...">` body, as a short-link service
// does. start() points the JVM's standard http.proxyHost/http.proxyPort setting at it, and sends https URLs that
// java.net.URL opens (HttpURLConnection) to it as plain http while that setting is on, as the OkHttp stand-in does.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WebStandIn {
	private static URL httpsDefault;
	private final HttpServer server;
	private final File folder;

	private WebStandIn(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts the stand-in on a free loopback port and makes it this JVM's HTTP proxy. */
	public static synchronized WebStandIn start(File folder) throws IOException {
		if (httpsDefault == null) {
			httpsDefault = new URL("https://localhost/"); // holds the JVM's own https handler
			URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					String host = u.getHost();
					if (System.getProperty("http.proxyHost") == null || host.equals("localhost") || host.startsWith("127."))
						return new URL(httpsDefault, u.toExternalForm()).openConnection();
					return new URL("http", host, u.getPort() == 443 ? -1 : u.getPort(), u.getFile()).openConnection();
				}
			} : null);
		}
		WebStandIn w = new WebStandIn(folder);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(w.port()));
		return w;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			host = host.replaceFirst(":\\d+$", "");
			String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
			if (path.endsWith("/"))
				path += "index.html";
			File f = new File(new File(folder, host), path);
			File redirect = new File(f.getPath() + ".301");
			if (redirect.isFile()) {
				String target = Files.readString(redirect.toPath()).trim();
				ex.getResponseHeaders().set("Location", target);
				send(ex, 301, ("<html><body><a href=\"" + target + "\">Moved Permanently</a></body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
			} else if (f.isFile()) {
				send(ex, 200, Files.readAllBytes(f.toPath()), Files.probeContentType(f.toPath()));
			} else {
				send(ex, 404, ("Not found: " + host + path).getBytes(StandardCharsets.UTF_8), "text/plain");
			}
		}
	}

	private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head)
			try (OutputStream o = ex.getResponseBody()) {
				o.write(body);
			}
	}
}
