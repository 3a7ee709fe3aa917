/*
 * Plain JUnit checks, without Robolectric, of TaskManager.findLevelIndex against fixed levels and
 * of ResultParser with the MapResult getters on one sample reply.
 */
package com.lanrevan.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lanrevan.sdk.exception.ApiException;

import org.junit.Test;

public class ReplyAndLevelTest {

	@Test
	public void findLevelIndexFollowsItsComment() {
		// levels is static, so its array is saved here and restored in finally, leaving it as it
		// was for other tests.
		int[] before = ResultReporter.levels;
		ResultReporter.levels = new int[] {0, 10, 20};
		try {
			assertEquals(1, TaskManager.findLevelIndex(15, -100, true));
			assertEquals(1, TaskManager.findLevelIndex(10, -100, true));
			assertEquals(-1, TaskManager.findLevelIndex(5, -100, true));
			assertEquals(2, TaskManager.findLevelIndex(30, 0, true));
			assertEquals(1, TaskManager.findLevelIndex(30, 0, false));
			assertEquals(1, TaskManager.findLevelIndex(20, 0, true));
			assertEquals(-1, TaskManager.findLevelIndex(40, 0, true));
			assertEquals(-1, TaskManager.findLevelIndex(-1, -100, true));
		} finally {
			ResultReporter.levels = before;
		}
	}

	@Test
	public void parsedReplyAnswersItsGetters() throws Exception {
		MapResult result = ResultParser.parse("{\"status\":200,\"ok\":true,\"name\":\"gold\",\"none\":null,"
				+ "\"items\":[{\"id\":\"1\",\"name\":\"a\"},{\"id\":\"2\",\"name\":\"b\"},5,{\"id\":\"3\",\"name\":\"c\"}]}");
		assertEquals(200, result.getInt("status"));
		assertEquals(true, result.getBoolean("ok"));
		assertEquals("gold", result.getString("name"));
		assertNull(result.optString("none"));
		// Copying into a TreeMap sorts the keys, so the compared string does not depend on the
		// map's order.
		assertEquals("{0=0, 1=a, 2=b}", new java.util.TreeMap<String, String>(result.getJsonMap("items", "id", "name")).toString());
		try {
			// A key present with JSON null still counts as missing for get, which throws 405.
			result.get("none");
			fail();
		} catch (ApiException e) {
			assertEquals(405, e.getCode());
		}
		try {
			ResultParser.parse("not json");
			fail();
		} catch (ApiException e) {
			assertEquals(405, e.getCode());
		}
	}
}
