/*
 * Logs under one fixed tag; String.valueOf turns a null message into the text "null".
 */
package com.lanrevan.sdk.log;

import android.util.Log;

public class Trace {
	private static final String TAG = "lanrevan";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
