/*
 * Checked catch-all exception that returns exactly the message string it was built with.
 */
package com.wellato.api.exceptions.auth;

public class UncategorizedException extends Exception{

	private static final long serialVersionUID = 4149876558403949420L;
	private String message;
	
	public UncategorizedException(String message) {
		this.message = message;
	}
	
	public String getMessage() {
	    return message;
	}
}
