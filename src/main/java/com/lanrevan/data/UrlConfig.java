/*
 * Each endpoint is the static server base plus a fixed path, so the base must end in "/" and
 * changing it moves every later request.
 */
package com.lanrevan.data;

public class UrlConfig {
	// the pay server's base URL
	public static String server = "http://localhost:8080/";

	public static String getCallUrl() {
		return server + "12call";
	}

	public static String getTrueMoneyUrl() {
		return server + "truemoney";
	}

	public static String getDefaultUrl() {
		return server + "default";
	}

	public static String getAlternateUrl() {
		return server + "alternate";
	}

	public static String getExtendedUrl() {
		return server + "extended";
	}
}
