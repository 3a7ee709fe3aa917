/*
 * A checked exception that carries a numeric code, such as 405 or 406, beside its message.
 */
package com.lanrevan.sdk.exception;

public class ApiException extends Exception {
	private int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
