/*
 * Produces DefaultExecutor's encrypt value; "%02x" prints each byte as two unsigned hex digits, so
 * the result is always 32 characters.
 */
package com.lanrevan.sdk.util;

import java.security.MessageDigest;

public class Encryptor {
	/**
	 * The lower-case hex MD5 of the text's UTF-8 bytes.
	 */
	public static String encrypt(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}
}
