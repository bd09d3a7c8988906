/*
 * Checked data-access failure whose message is exactly the string passed in; the no-argument form
 * leaves the message null.
 */
package com.wellato.api.exceptions.auth;

public class DataAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataAccessException() {
		super();
	}
	
	/**
	 * acsName becomes the message.
	 */
	public DataAccessException(String acsName) {
		super(acsName);
	}

	@Override
	public String toString()
	{
		return super.toString();
	}
}
