/*
 * Tests GetNetData against a local HTTP server started for each test on a free port. The /echo
 * handler answers with the request method and the raw body. Any path ending in 500 gets status 500
 * with the same body, so a test can see exactly what was sent or force a failure. The listener
 * records the string and type passed to paddingDatas or error. await polls until one of them is
 * set, idling the main looper so callbacks posted there can run.
 */
package com.oblario.modou.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.oblario.modou.interf.ConsultNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class GetNetDataTest {

	private HttpServer server;
	private String base;
	private String datas, error;
	/**
	 * Stays -1 until a callback reports the type its request was given.
	 */
	private int type = -1;

	private final ConsultNet listener = new ConsultNet() {
		public void paddingDatas(String d, int t) {
			datas = d;
			type = t;
		}

		public void paddingData(Object o, int t) {
		}

		public void error(String e, int t) {
			error = e;
			type = t;
		}
	};

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					// Reads the body to its end, so the echo holds the form-encoded parameters
					// exactly as sent.
					for (int c; (c = in.read()) != -1;) {
						b.write(c);
					}
					byte[] out = (ex.getRequestMethod() + " " + new String(b.toByteArray(), "UTF-8")).getBytes("UTF-8");
					ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
					// The path is matched with endsWith, so /echo500 fails while /echo succeeds.
					ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("500") ? 500 : 200, out.length);
					OutputStream os = ex.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void await() throws InterruptedException {
		// At most 200 rounds of 20 ms, about four seconds, after which the assertions run
		// regardless.
		for (int i = 0; i < 200 && datas == null && error == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postAnswerReachesTheListenerWithItsType() throws Exception {
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", "妈妈");
		// A null value still goes out as an empty parameter, which gives pwd= in the echoed body.
		params.addBodyParameter("pwd", (String) null);
		new GetNetData().GetData(listener, base + "/echo", 7, params);
		await();
		// 妈妈 arrives percent-encoded as its UTF-8 bytes.
		assertEquals("POST name=%E5%A6%88%E5%A6%88&pwd=", datas);
		assertEquals(7, type);
		assertNull(error);
	}

	@Test
	public void failuresReachTheListenerAsErrors() throws Exception {
		new GetNetData().GetData(listener, base + "/echo500", 3, new RequestParams());
		await();
		assertNotNull(error);
		assertEquals(3, type);

		// Resetting error lets the second wait detect a new failure. Stopping the server makes the
		// next request fail to connect.
		error = null;
		server.stop(0);
		new GetNetData().GetData(listener, base + "/echo", 4, new RequestParams());
		await();
		assertNotNull(error);
		assertEquals(4, type);
		// datas stays null because neither request succeeded.
		assertNull(datas);
	}
}
