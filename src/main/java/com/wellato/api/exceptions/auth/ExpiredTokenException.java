/*
 * Checked exception that stores the constructor argument and builds its fixed-form message each
 * time getMessage is called.
 */
package com.wellato.api.exceptions.auth;

public class ExpiredTokenException extends Exception {
	
	private static final long serialVersionUID = 7945763097147134641L;
	private String principal;
	
	public ExpiredTokenException(String principal) {
		this.principal = principal;
	}
	
	/**
	 * The argument is placed inside the text, so "bob" gives "Token for principal [bob] has
	 * expired ."
	 */
	public String getMessage() {
		return "Token for principal [" + principal + "] has expired .";
	}
}
