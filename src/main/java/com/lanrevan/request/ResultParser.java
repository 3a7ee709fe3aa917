/*
 * Copies every top-level key of a JSON object reply into a plain map and wraps that map as a
 * MapResult.
 */
package com.lanrevan.request;

import com.lanrevan.sdk.exception.ApiException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultParser {
	/**
	 * Values as org.json gives them, JSON null as null; a reply that is not a JSON object throws
	 * ApiException 405.
	 */
	public static MapResult parse(String reply) throws ApiException {
		Map map = new HashMap();
		try {
			JSONObject json = new JSONObject(reply);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// JSON null is kept as Java null, not JSONObject.NULL; ReplyAndLevelTest expects
				// get to throw 405 and optString to give null for such a key.
				map.put(key, json.isNull(key) ? null : json.get(key));
			}
		} catch (JSONException e) {
			throw new ApiException(405, "not JSON: " + reply);
		}
		return new MapResult(map);
	}
}
