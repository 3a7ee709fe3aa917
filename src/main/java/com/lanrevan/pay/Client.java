/*
 * A single static key; DefaultExecutor appends it to the body before hashing each request.
 */
package com.lanrevan.pay;

public class Client {
	// the app's secret key; empty until set
	private static String encrypt = "";

	public static String getEncrypt() {
		return encrypt;
	}

	public static void setEncrypt(String key) {
		encrypt = key;
	}
}
