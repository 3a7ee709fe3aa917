/*
 * Stand-in for the pay server (a billing service, not rebuilt here). It checks the "encrypt"
 * header against the MD5 of the body plus the secret: a mismatch answers HTTP 403, a match answers
 * unpaid. Run it alone as: java stubs/com/lanrevan/stub/PayServer.java PORT SECRET
 */
package com.lanrevan.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

public class PayServer {

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("PayServer on http://localhost:" + args[0] + "/");
	}

	public static HttpServer start(int port, String secret) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				body.write(buf, 0, n);
			String reply = "{\"status\":402,\"price\":0}";
			int code = 200;
			if (!md5(body.toString("UTF-8") + secret).equals(exchange.getRequestHeaders().getFirst("encrypt"))) {
				reply = "bad encrypt";
				code = 403;
			}
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(code, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
