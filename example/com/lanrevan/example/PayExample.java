/*
 * Runs real payments from the command line inside Robolectric. It fakes the active network from
 * -Dnetwork, points UrlConfig.server and Client's key at system properties, and installs a
 * listener that turns each result into a text line on a queue. Each comma-separated -Dpay item
 * becomes one Billing, is processed, and has its line printed before the next item starts, so
 * lines come out in item order.
 */
package com.lanrevan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrevan.data.Billing;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.pay.Client;
import com.lanrevan.request.ResultReporter;
import com.lanrevan.request.TaskManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's and the device's part of a payment, run under Robolectric:
 * mvn -q test -Dtest=PayExample -Dserver=URL -Dsecret=KEY -Dnetwork=wifi|mobile|none -Dpay=TYPE[:CARD],...
 * It prints a line for each item: type, code, price, message and transactionId.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String network = System.getProperty("network", "wifi");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any value but "mobile" gives wifi; for "none" the type goes unused because no network is
		// set.
		int type = "mobile".equals(network) ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
		shadowOf(cm).setActiveNetworkInfo("none".equals(network) ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		UrlConfig.server = System.getProperty("server", UrlConfig.server);
		Client.setEncrypt(System.getProperty("secret", ""));
		BlockingQueue<String> results = new LinkedBlockingQueue<String>();
		ResultReporter.listener = (t, code, price, msg, billing) -> results.add(t + " " + code + " " + price + " " + msg + " " + billing.getTransactionId());
		// The default "0" makes one payment of type 0; "5:1111" means type 5 with card "1111", and
		// a type that is not a number throws NumberFormatException.
		String[] items = System.getProperty("pay", "0").split(",");
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split(":");
			String card = item.length > 1 ? item[1] : "";
			// Ids T1, T2 and so on follow item order, so a printed line can be matched to its
			// item.
			ResultReporter.pending.add(new Billing(activity, Integer.parseInt(item[0]), "T" + (i + 1), 1, 0, "gold", "0812345678", card, "example"));
			TaskManager.processNext();
			String line;
			// There is no overall limit: it polls every 10 ms and idles the main looper between
			// polls so main-thread work can run until the line arrives.
			while ((line = results.poll(10, TimeUnit.MILLISECONDS)) == null)
				shadowOf(Looper.getMainLooper()).idle();
			System.out.println(line);
		}
	}
}
