/*
 * Sends one POST with HttpURLConnection and returns the status with the body text. Every map entry
 * becomes a request header, not a body field, so DefaultExecutor's parameters and encrypt value
 * travel as headers while the body holds the signed string. Connection failures reach the caller
 * as IOException.
 */
package com.lanrevan.sdk.util;

import com.lanrevan.interfaceClass.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {
	/**
	 * POSTs body with each map entry as a request header; the reply body is the error body when
	 * the status is 400 or more.
	 */
	public static HttpResponse post(String url, String body, Map headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		for (Object o : headers.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			conn.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
		}
		conn.getOutputStream().write(body.getBytes("UTF-8"));
		int code = conn.getResponseCode();
		// The error stream can be null, which the read loop's null check turns into an empty body.
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; in != null && (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		conn.disconnect();
		return new HttpResponse(code, out.toString("UTF-8"));
	}
}
