/*
 * Builds the base claims set for a new token: issued-at now, an expiry, a random UUID as the token
 * id, the tenant id under CLAIM_ACS, and the token version. Callers give the expiry either as a
 * duration from now or as an absolute date. Also trims trailing slashes from a URI.
 */
package com.wellato.api.auth.jwt.core;

import java.util.Date;
import java.util.UUID;

import org.forgerock.json.jose.jwt.JwtClaimsSet;

import com.wellato.api.auth.jwt.util.TokenConstants;

public class TokenFactoryCommon {

	public JwtClaimsSet initClaims(String tenantId, long durationInMillis, long maxDurationInMillis) {
		// A duration of zero, or one above the maximum, falls back to the maximum. For example, 0
		// with a maximum of 3600000 gives an expiry one hour after now. A negative duration is not
		// caught and gives an expiry in the past.
		if (durationInMillis == 0 || durationInMillis > maxDurationInMillis) {
			durationInMillis = maxDurationInMillis;
		}
		Date now = new Date();
		Date expiry = new Date(now.getTime() + durationInMillis);
		return initClaimsCommon(tenantId, now, expiry);
	}

	public JwtClaimsSet initClaims(String tenantId, Date expiry) {
		return initClaimsCommon(tenantId, new Date(), expiry);
	}

	private JwtClaimsSet initClaimsCommon(String tenantId, Date issuedAt, Date expiry) {
		JwtClaimsSet claims = new JwtClaimsSet();
		claims.setIssuedAtTime(issuedAt);
		claims.setExpirationTime(expiry);
		claims.setJwtId(UUID.randomUUID().toString());
		claims.setClaim(TokenConstants.CLAIM_ACS, tenantId);
		// add token version to claims
		claims.setClaim(TokenConstants.CLAIM_TOKEN_VERSION, TokenConstants.TOKEN_VERSION_VALUE);
		return claims;
	}

	public String removeTrailingSlash(String authUri) {
		// Removes at most two trailing slashes, so "a//" becomes "a" and "a///" becomes "a/". A
		// null URI is returned as null.
		return (authUri != null) ? authUri.endsWith("//") ? authUri.substring(0, authUri.length() - 2)
				: authUri.endsWith("/") ? authUri.substring(0, authUri.length() - 1) : authUri
				: authUri;
	}
	
}
