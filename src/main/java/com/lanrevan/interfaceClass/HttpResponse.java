/*
 * An unmodifiable pair of HTTP status code and reply body text, built by HttpClient.post.
 */
package com.lanrevan.interfaceClass;

public class HttpResponse {
	private int code;
	private String desc;

	public HttpResponse(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}
}
