/*
 * Stand-in for xUtils 2's RequestParams (outside code that no registry serves here): string and file body
 * parameters and request headers, written as a UTF-8 form body, or as multipart/form-data once a file is added.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The multipart boundary here is one fixed string, whereas the multipart entity in xUtils
 * generates a random boundary for each request.
 */
public class RequestParams {

	private static final String BOUNDARY = "----modouFormBoundary7c3a91";

	private final List<String[]> strings = new ArrayList<String[]>();
	private final List<Object[]> files = new ArrayList<Object[]>();
	private final List<String[]> headers = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		strings.add(new String[] { name, value });
	}

	/** A missing or empty file is left out; the request is still sent. */
	public void addBodyParameter(String name, File file) {
		if (file != null && file.isFile() && file.length() > 0) {
			files.add(new Object[] { name, file });
		}
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public List<String[]> headers() {
		return headers;
	}

	public boolean hasStrings() {
		return !strings.isEmpty();
	}

	public String contentType() {
		return files.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
				: "multipart/form-data; boundary=" + BOUNDARY;
	}

	public byte[] formBody() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] p : strings) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=');
			if (p[1] != null) {
				sb.append(URLEncoder.encode(p[1], "UTF-8"));
			}
		}
		return sb.toString().getBytes("UTF-8");
	}

	public void writeBody(OutputStream out) throws IOException {
		if (files.isEmpty()) {
			out.write(formBody());
			return;
		}
		for (String[] p : strings) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p[0]
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			out.write((p[1] == null ? "" : p[1]).getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		for (Object[] f : files) {
			File file = (File) f[1];
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] chunk = new byte[8192];
			for (int n; (n = in.read(chunk)) != -1;) {
				out.write(chunk, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}
}
