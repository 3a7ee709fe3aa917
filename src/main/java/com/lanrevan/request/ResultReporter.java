/*
 * Holds static state shared by a payment's steps: tests add a Billing to pending before
 * TaskManager.processNext, findLevelIndex reads levels, and report logs each result and forwards
 * it only when listener is set.
 */
package com.lanrevan.request;

import com.lanrevan.data.Billing;
import com.lanrevan.interfaceClass.ResultListener;
import com.lanrevan.sdk.log.Trace;

import java.util.Vector;

public class ResultReporter {
	public static int[] levels = {0};
	public static Vector<Billing> pending = new Vector<Billing>();
	public static ResultListener listener;

	public static void report(int type, int code, int price, String msg, Billing billing) {
		Trace.i("result type " + type + " code " + code + " price " + price + " msg " + msg);
		if (listener != null)
			listener.onResult(type, code, price, msg, billing);
	}
}
