/*
 * Stand-in for xUtils 2's HttpUtils (outside code that no registry serves here): the members the app calls,
 * sending real GET and POST requests over HttpURLConnection on a small pool and answering on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Each call runs its request on one of three shared daemon threads and posts onStart, then
 * onSuccess or onFailure, to the main thread; unlike xUtils, this stub never calls onLoading, so
 * no upload or download progress is reported.
 */
public class HttpUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "xutils-http");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int timeout;

	public HttpUtils(int timeoutMs) {
		this.timeout = timeoutMs;
	}

	/** No cache is kept, so there is nothing to expire. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiryMs) {
		return this;
	}

	public <T> Object send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		POOL.execute(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				String body;
				try {
					body = request(method, url, params == null ? new RequestParams() : params);
				} catch (final Exception e) {
					final String msg = e.getClass().getSimpleName() + ": " + e.getMessage();
					final int code = e instanceof HttpException ? ((HttpException) e).getExceptionCode() : 0;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(code, msg), msg);
						}
					});
					return;
				}
				final ResponseInfo<T> info = new ResponseInfo<T>((T) body);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(info);
					}
				});
			}
		});
		// xUtils returns an HttpHandler that can cancel the request; this stub returns null, so a
		// started request cannot be stopped.
		return null;
	}

	private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws Exception {
		String target = url;
		if (method == HttpRequest.HttpMethod.GET && params.hasStrings()) {
			target += (url.contains("?") ? "&" : "?") + new String(params.formBody(), "UTF-8");
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(method.name());
			for (String[] header : params.headers()) {
				conn.setRequestProperty(header[0], header[1]);
			}
			if (method == HttpRequest.HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", params.contentType());
				OutputStream out = conn.getOutputStream();
				params.writeBody(out);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code >= 300) {
				throw new HttpException(code, "HTTP " + code + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) != -1;) {
				buf.write(chunk, 0, n);
			}
			in.close();
			String charset = "UTF-8";
			String type = conn.getContentType();
			if (type != null && type.toLowerCase().contains("charset=")) {
				charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).replace("\"", "").trim();
			}
			return new String(buf.toByteArray(), charset);
		} finally {
			conn.disconnect();
		}
	}
}
