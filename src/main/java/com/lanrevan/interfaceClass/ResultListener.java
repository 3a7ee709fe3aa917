/*
 * The tests and the example implement it to turn each result into a text line.
 */
package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;

/**
 * The app's side of ResultReporter.report.
 */
public interface ResultListener {
	void onResult(int type, int code, int price, String msg, Billing billing);
}
