package com.wellato.api.exceptions.auth;

public class DataAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataAccessException() {
		super();
	}
	
	/**
	 * acsName is not stored, so the message stays null.
	 */
	public DataAccessException(String acsName) {
		super();
	}

	@Override
	public String toString()
	{
		return super.toString();
	}
}
