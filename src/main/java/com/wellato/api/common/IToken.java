package com.wellato.api.common;

import java.security.SignatureException;
import java.util.Date;
import java.util.Map;

import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.forgerock.json.jose.jwt.JwtHeader;

/**
 * Token contract built on ForgeRock's JwtHeader and JwtClaimsSet types.
 */
public interface IToken {

  String getIssuer();

  String getSubject();

  /**
   * Gets the tenant id.
   *
   * @return the tenant id
   */
  String getTenantId();

  /**
   * Gets the backend token.
   *
   * @return the backend token
   */
  String getBackendToken();

  /**
   * Gets the backend token params.
   *
   * @return the backend token params
   */
  Map<String, String> getBackendTokenParams();

  /**
   * Gets the claim.
   *
   * @param claimName the claim name
   * @return the claim
   */
  Object getClaim(String claimName);

  /**
   * Checks if is valid.
   *
   * @return true, if is valid
   */
  boolean isValid();

  JwtHeader getHeader();

  String getId();

  JwtClaimsSet getClaimsSet();

  /**
   * Producing the String can fail, so callers must handle SignatureException.
   */
  String build() throws SignatureException;

  byte[] getSignature();

  /**
   * Gets the authorization claims.
   *
   * @return the authorization claims
   */
  String getAuthzClaims();

  Date getExpiresAt();

  Date getIssuedAt();

  /**
   * With the flag set, isValid() is true whatever the expiry.
   */
  void setFlagToSkipExpiryValidation(boolean skip);

  String getTokenType();

  boolean isValidTokenType();

  void setFlagToSkipTokenTypeValidation(boolean skip);

  String getUserId();

  String getFirstName();

  String getLastName();

  long getPuid();

  String getHeaderPart();

  String getBodyPart();

  String getSignaturePart();
}
