// Stand-in for the B4A OkHttp wrapper (client, request, response): written from its callers in this
// project, over okhttp3. Responses arrive as <event>_responsesuccess(response, taskId) and
// <event>_responseerror(response, reason, statusCode, taskId) on the BA given to Execute.
// When the JVM property http.proxyHost is set, requests to other hosts than loopback go through that
// proxy and https URLs are sent to it as plain http (redirects are then followed here, rewritten too).
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class OkHttpClientWrapper {
	public OkHttpClient client;
	private String eventName;

	public void Initialize(String eventName) {
		client = sharedInit(eventName).build();
	}

	public OkHttpClient.Builder sharedInit(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS);
	}

	public boolean IsInitialized() {
		return client != null;
	}

	public void Execute(BA ba, OkHttpRequest request, int taskId) {
		run(ba, request, request.build(), taskId);
	}

	/**
	 * Unlike the library, which answers the server's authentication challenge with Basic or
	 * Digest, this stub always sends a Basic Authorization header up front, so a server that asks
	 * for Digest gets no valid answer.
	 */
	public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String userName, String password) {
		run(ba, request, request.build().newBuilder().header("Authorization", Credentials.basic(userName, password)).build(),
				taskId);
	}

	private void run(BA ba, OkHttpRequest request, Request r, int taskId) {
		OkHttpClient.Builder b = client.newBuilder();
		if (request.timeout > 0)
			b.connectTimeout(request.timeout, TimeUnit.MILLISECONDS).readTimeout(request.timeout, TimeUnit.MILLISECONDS)
					.writeTimeout(request.timeout, TimeUnit.MILLISECONDS);
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && !proxyHost.isEmpty())
			viaProxy(b, proxyHost, Integer.getInteger("http.proxyPort", 80), client.followRedirects());
		b.build().newCall(r).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
						new Object[] { null, e.toString(), -1, taskId });
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				OkHttpResponse res = new OkHttpResponse(response);
				if (response.isSuccessful()) {
					ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responsesuccess",
							false, new Object[] { res, taskId });
					return;
				}
				try {
					res.errorResponse = response.body().string();
				} catch (IOException e) {
				}
				String reason = res.errorResponse.isEmpty() ? response.message() : res.errorResponse;
				ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror", false,
						new Object[] { res, reason, response.code(), taskId });
			}
		});
	}

	private static void viaProxy(OkHttpClient.Builder b, String host, int port, boolean follow) {
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
		b.proxySelector(new ProxySelector() {
			@Override
			public java.util.List<Proxy> select(URI uri) {
				return Collections.singletonList(isLoopback(uri.getHost()) ? Proxy.NO_PROXY : proxy);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		}).followRedirects(false).followSslRedirects(false).addInterceptor(chain -> {
			Request r = chain.request();
			for (int i = 0;; i++) {
				HttpUrl url = r.url();
				if (url.isHttps() && !isLoopback(url.host()))
					r = r.newBuilder().url(url.newBuilder().scheme("http").port(url.port() == 443 ? 80 : url.port()).build()).build();
				Response res = chain.proceed(r);
				String location = res.header("Location");
				HttpUrl next = location == null ? null : url.resolve(location);
				if (!follow || !res.isRedirect() || next == null || i == 20)
					return res;
				res.close();
				Request.Builder nb = r.newBuilder().url(next);
				if (res.code() == 303 || (res.code() <= 302 && !r.method().equals("HEAD")))
					nb.get();
				r = nb.build();
			}
		});
	}

	private static boolean isLoopback(String host) {
		return host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]");
	}

	public static class OkHttpRequest {
		private String url, method = "GET", contentType;
		private RequestBody body;
		private final ArrayList<String[]> headers = new ArrayList<String[]>();
		int timeout;

		private void init(String url, String method, RequestBody body) {
			this.url = url;
			this.method = method;
			this.body = body;
			headers.clear();
		}

		public void InitializeGet(String url) {
			init(url, "GET", null);
		}

		public void InitializeHead(String url) {
			init(url, "HEAD", null);
		}

		public void InitializeDelete(String url) {
			init(url, "DELETE", null);
		}

		public void InitializePost2(String url, byte[] data) {
			init(url, "POST", bytes(data));
		}

		public void InitializePut2(String url, byte[] data) {
			init(url, "PUT", bytes(data));
		}

		// Streams the input (closed at the end) as the body.
		public void InitializePost(String url, InputStream in, int length) {
			init(url, "POST", new RequestBody() {
				@Override
				public MediaType contentType() {
					return contentType == null ? null : MediaType.parse(contentType);
				}

				@Override
				public long contentLength() {
					return length;
				}

				@Override
				public void writeTo(BufferedSink sink) throws IOException {
					try (InputStream i = in) {
						sink.writeAll(Okio.source(i));
					}
				}
			});
		}

		private RequestBody bytes(byte[] data) {
			return new RequestBody() {
				@Override
				public MediaType contentType() {
					return contentType == null ? null : MediaType.parse(contentType);
				}

				@Override
				public long contentLength() {
					return data.length;
				}

				@Override
				public void writeTo(BufferedSink sink) throws IOException {
					sink.write(data);
				}
			};
		}

		public void SetHeader(String name, String value) {
			headers.add(new String[] { name, value });
		}

		public void RemoveHeaders(String name) {
			headers.removeIf(h -> h[0].equalsIgnoreCase(name));
		}

		public void SetContentType(String type) {
			contentType = type;
		}

		public void SetContentEncoding(String encoding) {
			SetHeader("Content-Encoding", encoding);
		}

		public void setTimeout(int ms) {
			timeout = ms;
		}

		Request build() {
			Request.Builder b = new Request.Builder().url(url).method(method, body);
			for (String[] h : headers)
				b.addHeader(h[0], h[1]);
			return b.build();
		}
	}

	public static class OkHttpResponse {
		private final Response response;
		String errorResponse = "";

		OkHttpResponse(Response response) {
			this.response = response;
		}

		public int getStatusCode() {
			return response.code();
		}

		public long getContentLength() {
			return response.body().contentLength();
		}

		public String getContentType() {
			return response.header("Content-Type", "");
		}

		public String getErrorResponse() {
			return errorResponse;
		}

		public Map getHeaders() {
			Map m = new Map();
			m.Initialize();
			for (String name : response.headers().names())
				m.Put(name, new ArrayList<Object>(response.headers(name)));
			return m;
		}

		// Copies the body to out on a background thread, then raises <event>_streamfinish(success, taskId).
		public void GetAsynchronously(BA ba, String eventName, OutputStream out, boolean closeStream, int taskId) {
			Thread t = new Thread(() -> {
				boolean ok = false;
				try (InputStream in = response.body().byteStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					if (closeStream)
						out.close();
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
					if (closeStream)
						try {
							out.close();
						} catch (IOException e2) {
						}
				}
				ba.raiseEventFromDifferentThread(this, null, taskId, eventName.toLowerCase(BA.cul) + "_streamfinish", false,
						new Object[] { ok, taskId });
			});
			t.setDaemon(true);
			t.start();
		}

		public void Release() {
			response.close();
		}
	}
}
