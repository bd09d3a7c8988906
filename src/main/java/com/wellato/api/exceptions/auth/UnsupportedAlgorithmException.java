/*
 * Checked exception that names an unsupported algorithm inside a fixed message.
 */
package com.wellato.api.exceptions.auth;

public class UnsupportedAlgorithmException extends Exception {
	
	private static final long serialVersionUID = 2299945368172118169L;
	private String msg;
	public UnsupportedAlgorithmException() {
		super();
	}
	
	public UnsupportedAlgorithmException(String message) {
		msg = message;
	}
	
	/**
	 * An argument of "X" gives "Algorithm :X not supported"; the no-argument form prints "null" in
	 * place of the name.
	 */
	public String getMessage() {
		return "Algorithm :" + msg + " not supported";
	}
}
