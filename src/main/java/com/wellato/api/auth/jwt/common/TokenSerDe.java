package com.wellato.api.auth.jwt.common;

import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.common.IToken;

/**
 * Turns the serialized form of a token back into an IToken.
 */
public final class TokenSerDe {

	/**
	 * Parses only; neither expiry nor signature is checked.
	 */
	public static IToken deserializeToken(String token) throws InvalidTokenException {
		return new ReadOnlyKonyToken(token);
	}

	private TokenSerDe() {
	}
}
