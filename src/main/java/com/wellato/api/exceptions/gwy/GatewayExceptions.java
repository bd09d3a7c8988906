/*
 * Four gateway verification failures, each holding a message about the partner key certificate or
 * the claims token.
 */
package com.wellato.api.exceptions.gwy;

/**
 * Exceptions related to Gateway verification
 * 
 */
public enum GatewayExceptions {
	PUBLIC_KEY_CERT_EXPIRED(" Partner Service Public Key Certificate has expired "),
	PUBLIC_KEY_CERT_INVALID(" Partner Service Public Key Certificate not found / invalid "),
	CLAIMS_TOKEN_EXPIRED(" Claims Token has Expired "), 
	CLAIMS_TOKEN_INVALID(" Claims Token is invalid ");

	private String explanation;

	GatewayExceptions(String explanation) {
		this.explanation = explanation;
	}

	/**
	 * Returns the space-padded message rather than the constant name; name() still gives the
	 * constant.
	 */
	public String toString() {
		return explanation;
	}

}
