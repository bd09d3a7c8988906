/*
 * Checked exception that carries no data; its message is always the same fixed text.
 */
package com.wellato.api.exceptions.auth;

public class InvalidCredentialsException extends Exception {

	private static final long serialVersionUID = -144584744547120759L;

	@Override
	public String getMessage() {
		return "Invalid Credentials found.";
	}

}
