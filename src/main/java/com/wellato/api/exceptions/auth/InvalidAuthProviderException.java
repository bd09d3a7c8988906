/*
 * Checked exception that keeps the rejected provider name and builds its message from it when
 * asked.
 */
package com.wellato.api.exceptions.auth;

public class InvalidAuthProviderException extends Exception {

	private static final long serialVersionUID = 1L;
	private String providerName;

	public InvalidAuthProviderException(String providerName) {
		this.providerName = providerName;
	}

	@Override
	public String getMessage() {
		// A provider name of "p1" gives "Invalid Provider :[p1] for the Auth Endpoint."
		return "Invalid Provider :["+ providerName + "] for the Auth Endpoint.";
	}
}
