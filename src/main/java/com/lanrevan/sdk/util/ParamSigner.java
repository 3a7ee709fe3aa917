/*
 * Builds the string DefaultExecutor sends as the body and hashes. The TreeMap sorts by key, so
 * {productId=7, msisdn=0812345678} gives "msisdn=0812345678&productId=7" whatever the HashMap
 * order.
 */
package com.lanrevan.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ParamSigner {
	/**
	 * The entries sorted by key, as key=value joined by &, values URL-encoded as UTF-8.
	 */
	public static StringBuilder sign(Map params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Object o : new TreeMap(params).entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (sb.length() > 0)
				sb.append('&');
			// A null value becomes the text "null".
			sb.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		return sb;
	}
}
