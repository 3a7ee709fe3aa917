/*
 * Runs whole payments under Robolectric against a local PayServer that answers status 402 and
 * price 0 when the encrypt header matches and HTTP 403 otherwise. setUp resets the static state
 * every test shares (network, server URL, key, listener). pay queues one Billing, starts
 * processing and waits for the listener's line, which reads "type code price message". Card types
 * 5 and 6 report under type 6, the others under type 4.
 */
package com.lanrevan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.lanrevan.data.Billing;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.pay.Client;
import com.lanrevan.stub.PayServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * Both PayServer and Client get this key, so encrypt headers match unless a test changes it.
	 */
	private static final String SECRET = "test-secret";
	private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
	private Activity activity;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		setNetwork(ConnectivityManager.TYPE_WIFI);
		// Port 0 lets the OS pick a free port, which useServer reads back into UrlConfig.server.
		useServer(PayServer.start(0, SECRET));
		Client.setEncrypt(SECRET);
		ResultReporter.listener = (type, code, price, msg, billing) -> results.add(type + " " + code + " " + price + " " + msg);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void useServer(HttpServer server) {
		this.server = server;
		UrlConfig.server = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	void setNetwork(Integer type) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// null means no active network, so neither NetworkChecker check is true.
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	String pay(int payType) throws InterruptedException {
		ResultReporter.pending.add(new Billing(activity, payType, "T" + payType, 7, 1, "gold", "0812345678", "1111222233334444", "c1"));
		TaskManager.processNext();
		// poll returns null after 10 seconds without a result, which then fails the assertEquals.
		return results.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void cardPayment12CallReachesTheServer() throws Exception {
		assertEquals("6 402 0 402", pay(5));
	}

	@Test
	public void cardPaymentTrueMoneyReachesTheServer() throws Exception {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertEquals("6 402 0 402", pay(6));
	}

	@Test
	public void otherPayTypesReportUnderType4() throws Exception {
		for (int payType : new int[] {0, 1, 3, 9})
			assertEquals("4 402 0 402", pay(payType));
	}

	@Test
	public void failuresReachTheApp() throws Exception {
		// Client's key now differs from the server's, so each request gets HTTP 403, reported as
		// code 406.
		Client.setEncrypt("wrong");
		assertEquals("6 406 0 ErrorCode:403", pay(5));
		assertEquals("4 406 0 ErrorCode:403", pay(0));

		server.stop(0);
		// This server's reply lacks status, so reading the status throws ApiException 405.
		HttpServer noStatus = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		noStatus.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		noStatus.start();
		useServer(noStatus);
		assertEquals("6 405 0 key: status not exsits", pay(6));
		assertEquals("4 405 0 key: status not exsits", pay(3));

		// This stops noStatus, now held in server, so the next requests cannot connect.
		server.stop(0);
		assertEquals("6 501 0", pay(5).substring(0, 7));
		assertEquals("4 501 0", pay(1).substring(0, 7));

		setNetwork(null);
		// With no network the message is MessageFormatter's id 20 with no arguments.
		assertEquals("6 501 0 20 []", pay(6));
		assertEquals("4 501 0 20 []", pay(0));
	}

	@Test
	public void onePaymentAtATime() throws Exception {
		pay(5);
		// After its result arrives the first task is still current; starting another payment must
		// cancel it.
		AsyncTask first = TaskManager.getCurrentTask();
		assertNotNull(first);
		pay(0);
		assertTrue(first.isCancelled());
		assertNotNull(TaskManager.getCurrentTask());
		assertNotSame(first, TaskManager.getCurrentTask());
		// Idles the main looper every 10 ms for at most about 2 seconds until no task is current.
		for (int i = 0; i < 200 && TaskManager.getCurrentTask() != null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(TaskManager.getCurrentTask());
	}
}
