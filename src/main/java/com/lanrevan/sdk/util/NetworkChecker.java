/*
 * Decides whether wifi or mobile is the current connection from ConnectivityManager's active
 * network, which the tests and example set through Robolectric's shadow.
 */
package com.lanrevan.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	public static boolean isMobileActive(Activity activity) {
		return isActive(activity, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifiActive(Activity activity) {
		return isActive(activity, ConnectivityManager.TYPE_WIFI);
	}

	// the active network is connected and of the given type
	private static boolean isActive(Activity activity, int type) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, a disconnected one or one of another type gives false: with wifi
		// active isMobileActive is false, and with none both are.
		return info != null && info.isConnected() && info.getType() == type;
	}
}
