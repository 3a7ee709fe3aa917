/*
 * Joins the id and Arrays.toString of the arguments, so id 20 with no arguments gives "20 []".
 */
package com.lanrevan.data;

import java.util.Arrays;

/**
 * The message texts are not in this code: a message is its id with its arguments.
 */
public class MessageFormatter {
	public static String format(byte id, Object... args) {
		return id + " " + Arrays.toString(args);
	}
}
