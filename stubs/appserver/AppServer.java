// Stand-in for the app's server: one loopback HTTP server that the app reaches as its HTTP proxy.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's fixed addresses (http://203.0.113.10/..., http://203.0.113.1/..., http://app-host.example/...) reach
 * this server because every run sets it as the JVM's HTTP proxy: requests then arrive with an absolute URI, and
 * the server routes on the path alone (repeated slashes collapsed), so one store serves every host.
 * /mobile/... answers JSON, /file/... the stored pictures, and the shop and statement pages small HTML.
 */
public class AppServer {

	/** Where the seed is read from: the project root is the working directory of every run. */
	static final String SEED = "stubs/appserver/seed.json";

	private final HttpServer server;
	private final ExecutorService pool;
	final Store store = new Store();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final MemberApi memberApi;
	private final TopicApi topicApi;
	private final DiscussApi discussApi;
	private final DetectApi detectApi;
	private final GroupApi groupApi;
	private final Pages pages;

	private AppServer() throws IOException {
		store.load(new File(SEED));
		Rows rows = new Rows(store);
		memberApi = new MemberApi(store, rows);
		topicApi = new TopicApi(store, rows);
		discussApi = new DiscussApi(store, rows);
		detectApi = new DetectApi(store, rows);
		groupApi = new GroupApi(store, rows);
		pages = new Pages(store);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "appserver");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	/** Binds 127.0.0.1 on a free port, loads the seed and starts serving. */
	public static AppServer start() {
		try {
			AppServer s = new AppServer();
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("app server could not start: " + e, e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	/** The code last sent to a mobile by sendCode, as the user would read it off the SMS; null if none. */
	public String lastCode(String mobile) {
		synchronized (store) {
			return store.lastCodes.get(mobile);
		}
	}

	// ---- requests ----

	/** One request: its path segments, form or multipart parameters, headers and uploaded file. */
	static class Req {
		/** Path segments without the ".pc" suffix, e.g. [mobile, topic, getOneTopic, 12, 7]. */
		List<String> segs = new ArrayList<String>();
		final Map<String, String> params = new HashMap<String, String>();
		final Map<String, String> headers = new HashMap<String, String>();
		String fileName;
		byte[] fileBytes;

		/** A parameter, "" when absent. */
		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		boolean has(String name) {
			return params.containsKey(name);
		}

		int num(String name, int dflt) {
			try {
				return Integer.parseInt(p(name));
			} catch (NumberFormatException e) {
				return dflt;
			}
		}

		/** A path segment after the action, "" when absent. */
		String arg(int i) {
			return segs.size() > 3 + i ? segs.get(3 + i) : "";
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path == null) {
				path = "/";
			}
			path = path.replaceAll("/{2,}", "/");
			Req req = new Req();
			for (String seg : path.split("/")) {
				if (!seg.isEmpty()) {
					req.segs.add(URLDecoder.decode(seg, "UTF-8"));
				}
			}
			if (!req.segs.isEmpty()) {
				String last = req.segs.get(req.segs.size() - 1);
				if (last.endsWith(".pc")) {
					req.segs.set(req.segs.size() - 1, last.substring(0, last.length() - 3));
				}
			}
			for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
				if (!h.getValue().isEmpty()) {
					req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
				}
			}
			String query = ex.getRequestURI().getRawQuery();
			if (query != null) {
				readForm(query, req.params);
			}
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				readMultipart(body, type, req);
			} else if (body.length > 0) {
				readForm(new String(body, "UTF-8"), req.params);
			}
			route(ex, req);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", ("server error: " + e).getBytes("UTF-8"));
		} finally {
			ex.close();
		}
	}

	private void route(HttpExchange ex, Req req) throws IOException {
		List<String> s = req.segs;
		String first = s.isEmpty() ? "" : s.get(0);
		if (first.equals("file")) {
			// /file/<name[3:5]>/<name[5:7]>/<name>
			String name = s.size() == 4 ? s.get(3) : "";
			byte[] bytes = null;
			if (name.length() >= 7 && s.get(1).equals(name.substring(3, 5)) && s.get(2).equals(name.substring(5, 7))) {
				synchronized (store) {
					bytes = store.files.get(name);
				}
			}
			if (bytes == null) {
				send(ex, 404, "text/plain; charset=UTF-8", "no such file".getBytes("UTF-8"));
			} else {
				send(ex, 200, Pages.contentType(name), bytes);
			}
			return;
		}
		if (s.size() == 1 && first.equals("statement")) {
			send(ex, 200, "text/html; charset=UTF-8", Pages.statement().getBytes("UTF-8"));
			return;
		}
		if (first.equals("mobile") && s.size() >= 4 && s.get(1).equals("shop")) {
			String html;
			synchronized (store) {
				html = s.get(2).equals("myOrdersPage") ? pages.orders(req.arg(0)) : pages.shop(req.arg(0));
			}
			send(ex, 200, "text/html; charset=UTF-8", html.getBytes("UTF-8"));
			return;
		}
		if (!first.equals("mobile") || s.size() < 3) {
			send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes("UTF-8"));
			return;
		}
		Object answer;
		try {
			answer = answer(s.get(1), s.get(2), req);
		} catch (RuntimeException e) {
			// a fault of this server still answers JSON, as the app expects
			e.printStackTrace();
			answer = fail("服务器出错: " + e);
		}
		if (answer == null) {
			send(ex, 404, "application/json; charset=UTF-8",
					gson.toJson(fail("没有这个接口: /" + join(s))).getBytes("UTF-8"));
			return;
		}
		send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer).getBytes("UTF-8"));
	}

	/** The JSON answer of /mobile/{module}/{action}, or null for an unknown route. */
	private Object answer(String module, String action, Req req) {
		synchronized (store) {
			if (module.equals("member")) {
				return memberApi.handle(action, req);
			} else if (module.equals("topic")) {
				return topicApi.handle(action, req);
			} else if (module.equals("discuss")) {
				return discussApi.handle(action, req);
			} else if (module.equals("detect") || module.equals("query")) {
				return detectApi.handle(action, req);
			} else if (module.equals("group")) {
				return groupApi.handle(action, req);
			}
			return null;
		}
	}

	private static String join(List<String> s) {
		StringBuilder sb = new StringBuilder();
		for (String p : s) {
			sb.append(sb.length() > 0 ? "/" : "").append(p);
		}
		return sb.toString();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	// ---- answers ----

	static Rows.J ok(Object data) {
		return Rows.J.o("status", "true", "message", "成功", "data", data);
	}

	static Rows.J ok(String message, Object data) {
		return Rows.J.o("status", "true", "message", message, "data", data);
	}

	static Rows.J fail(String message) {
		return Rows.J.o("status", "false", "message", message, "data", new Rows.J());
	}

	// ---- bodies ----

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) != -1;) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	private static void readForm(String text, Map<String, String> into) throws IOException {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			into.put(k, v);
		}
	}

	/** multipart/form-data: text parts become parameters, the part named "file" the upload. */
	private static void readMultipart(byte[] body, String type, Req req) throws IOException {
		String boundary = null;
		for (String p : type.split(";")) {
			p = p.trim();
			if (p.toLowerCase().startsWith("boundary=")) {
				boundary = p.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			if (headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, "UTF-8");
			int dataStart = headEnd + 4;
			int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
			byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
			String name = attribute(head, "name");
			String filename = attribute(head, "filename");
			if (filename != null) {
				if ("file".equals(name)) {
					req.fileName = filename;
					req.fileBytes = data;
				}
			} else if (name != null) {
				req.params.put(name, new String(data, "UTF-8"));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		for (String line : head.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition")) {
				continue;
			}
			for (String part : line.split(";")) {
				part = part.trim();
				if (part.startsWith(key + "=")) {
					return part.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
