/*
 * Read access to a parsed token: its identity, tenant, user and backend claims, its header and
 * claims set, an isValid() check and the three serialized segments. build() produces the
 * serialized string and can throw SignatureException.
 */
package com.wellato.api.auth.jwt.common;

import java.security.SignatureException;
import java.util.Date;
import java.util.Map;

import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.forgerock.json.jose.jwt.JwtHeader;

public interface IToken {

	public String getIssuer();
	
	public String getSubject();
	
	public String getTenantId();
	
	public String getBackendToken();
	
	public Map<String,String> getBackendTokenParams();
	
	public Object getClaim(String claimString);
	
	public boolean isValid();
	
	public JwtHeader getHeader();
	
	public String getId();
	
	public JwtClaimsSet getClaimsSet();
	
	public String build() throws SignatureException;
	
	public byte[] getSignature();
	
	public String getAuthzClaims();
	
	public Date getExpiresAt();
	
	public boolean isTrustedToken(String sessionId);
	
	public String getUserId();
	
	public String getFirstName();
	
	public String getLastName();
	
	public long getPuid();
	
	public String getAppKey();
	
	/**
	 * The header, body and signature parts are the separate segments of the serialized form, which
	 * a verifier joins and decodes itself.
	 */
	public String getHeaderPart();
	
	public String getBodyPart();
	
	public String getSignaturePart();
}
