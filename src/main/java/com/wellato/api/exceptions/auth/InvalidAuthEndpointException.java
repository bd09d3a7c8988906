/*
 * Checked exception that keeps the rejected endpoint id and builds its message from it when asked.
 */
package com.wellato.api.exceptions.auth;

public class InvalidAuthEndpointException extends Exception {

	private static final long serialVersionUID = 1L;
	private String endpointId;

	public InvalidAuthEndpointException(String endpointId) {
		this.endpointId = endpointId;
	}

	/**
	 * An id of "e1" gives "Invalid Authentication Endpoint Id :[e1]."
	 */
	@Override
	public String getMessage() {
		return "Invalid Authentication Endpoint Id :["+ endpointId + "].";
	}
}
