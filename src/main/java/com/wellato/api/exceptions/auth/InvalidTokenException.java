/*
 * Checked token failure that holds either a message or a wrapped cause in its own fields rather
 * than passing them to the superclass.
 */
package com.wellato.api.exceptions.auth;

public class InvalidTokenException extends Exception {
	
	private static final long serialVersionUID = -7736285730695236965L;
	private String msg;
	private Throwable cause;
	
	public InvalidTokenException(Throwable cause) {
		this.cause = cause;
	}
	
	public InvalidTokenException() {
		super();
	}
	
	public InvalidTokenException(String msg) {
		this.msg = msg;
	}
	
	/**
	 * A wrapped cause's message takes priority over the stored message; with neither set, the
	 * result is null.
	 */
	public String getMessage() {
		if(cause != null)
	        return cause.getMessage();
	    return msg;
	}
}
