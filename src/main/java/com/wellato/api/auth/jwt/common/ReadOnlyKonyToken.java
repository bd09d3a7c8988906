/*
 * Parses a compact JWS string into a header, a claims set and a decoded signature, then answers
 * claim and validity questions from them without re-signing. parseJWTToken splits the string on
 * dots, Base64URL-decodes and JSON-deserializes the first two parts into maps that seed the header
 * and claims, and keeps the three raw parts plus the original string, which build returns
 * unchanged. Getters read named claims, some of them Base64URL-decoded a second time. Two flags,
 * set through their setters, let callers bypass the expiry check and the token-type check.
 */
package com.wellato.api.auth.jwt.common;

import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.common.IToken;
import com.wellato.api.util.CommonUtils;
import com.wellato.api.util.EncodeUtils;
import com.wellato.mobilefabric.fendenor.Logger;

import flexjson.JSONDeserializer;

import java.security.SignatureException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.forgerock.json.jose.jws.JwsHeader;
import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.forgerock.json.jose.jwt.JwtClaimsSetKey;
import org.forgerock.json.jose.jwt.JwtHeader;
import org.forgerock.json.jose.jwt.Payload;

public class ReadOnlyKonyToken implements IToken {
  private static final Logger LOGGER = Logger.getLogger(ReadOnlyKonyToken.class);
  private static final String TOKEN_DESERIALIZING_ERROR_MSG = "Exception occured while deserializing token";

  /**
   * Shared by all instances for the header and body parts, while the params claim is parsed with a
   * fresh deserializer instead.
   */
  private static final JSONDeserializer<HashMap<String, Object>> DESERIALIZER = new JSONDeserializer<>();

  protected JwsHeader header;
  protected Payload payload;
  protected byte[] signature;
  /**
   * Holds the exact string that was parsed, and build returns it as-is.
   */
  protected String serializedToken;
  protected String headerPart;
  protected String bodyPart;
  protected String signaturePart;

  protected boolean skipTokenTypeValidation = false;
  protected boolean skipExpiryValidation = false;

  /**
   * Leaves every field null so that a subclass can supply the header and payload itself.
   */
  protected ReadOnlyKonyToken() {
  }

  protected ReadOnlyKonyToken(String token) throws InvalidTokenException {
    parseJWTToken(token);
  }

  public void parseJWTToken(String token) throws InvalidTokenException {
    if (CommonUtils.isNullOrEmpty(token)) {
      throw new InvalidTokenException();
    }

    LOGGER.D().debugLog(Logger.T, "Token length=" + token.length());

    final int expectedTokenLen = 3;
    // Java's split drops trailing empty strings, so "a.b." yields 2 parts and is rejected, while
    // "a..c" yields 3 parts with an empty middle and fails later during decoding.
    String[] tokens = token.split("\\.");
    if (tokens.length != expectedTokenLen) {
      final String err = "Token Contains [" + tokens.length + "] parts. Expected [" + expectedTokenLen + "]";
      LOGGER.D().debugLog(Logger.T, TOKEN_DESERIALIZING_ERROR_MSG + ". {}", err);
      throw  new InvalidTokenException(err);
    }

    headerPart = tokens[0];
    bodyPart = tokens[1];
    signaturePart = tokens[2];

    // Any failure in here, including an InvalidTokenException from getDeserializedValue, is
    // rewrapped as a malformed-token InvalidTokenException.
    try {
      this.header = new JwsHeader(getDeserializedValue(headerPart));
      this.payload = new JwtClaimsSet(getDeserializedValue(bodyPart));
      this.signature = EncodeUtils.decodeBase64Url(signaturePart);

      LOGGER.D().debugLog(Logger.T, "base64 decoding token signature completed.");

      // The three part fields are already overwritten above even if decoding fails, but the stored
      // token string is replaced only once all parts decode.
      this.serializedToken = token;

      // Checked first because getPuid on an absent claim parses the string "null" and throws
      // NumberFormatException, which the catch would turn into a malformed token.
      if (getClaim("_puid") != null) {
        LOGGER.D().debugLog(Logger.T, "Token jwtId = " + getId() + ", Token puid=" + getPuid());
      } else {
        LOGGER.D().debugLog(Logger.T, "Token jwtId=" + getId() + ", Token has no puid");
      }
    } catch (Exception e) {
      throw new InvalidTokenException("malformed token: ", e);
    }
  }

  @Override
  public Object getClaim(String claimKey) {
    return getClaimsSet().getClaim(claimKey);
  }

  @Override
  public Date getExpiresAt() {
    // Casts the raw exp claim directly, so a value stored under that key as another type raises
    // ClassCastException.
    return (Date) getClaimsSet().getClaim(JwtClaimsSetKey.EXP.toString());
  }

  @Override
  public Date getIssuedAt() {
    return getClaimsSet().getIssuedAtTime();
  }

  /**
   * Never signs: it returns whatever string parsing or a subclass stored.
   */
  @Override
  public String build() throws SignatureException {
    return this.serializedToken;
  }

  @Override
  public JwtHeader getHeader() {
    return this.header;
  }

  @Override
  public JwtClaimsSet getClaimsSet() {
    // The cast holds because both parsing and the subclass constructors store a JwtClaimsSet in
    // payload.
    return (JwtClaimsSet) this.payload;
  }

  @Override
  public String getIssuer() {
    return getClaimsSet().getIssuer();
  }

  @Override
  public String getSubject() {
    return getClaimsSet().getSubject();
  }

  @Override
  public boolean isValid() {
    // When the skip flag is set, expiry is not read at all. Otherwise exp must be strictly after
    // the current time, so a token expiring exactly now counts as invalid.
    if(skipExpiryValidation) {
      return true;
    }
    Date expiryTime = this.getClaimsSet().getExpirationTime();
    Date now = new Date();
    LOGGER.D().debugLog(Logger.T, "Now : {}", now);
    LOGGER.D().debugLog(Logger.T, "Expires at : {}", expiryTime);
    return expiryTime.after(now);
  }

  @Override
  public void setFlagToSkipExpiryValidation(boolean skip) {
    skipExpiryValidation = skip;
  }

  @Override
  public byte[] getSignature() {
    return this.signature;
  }

  @Override
  public String getTenantId() {
    return (String) getClaim("_acs");
  }

  @Override
  public String getBackendToken() {
    return this.getDecodedClaim("_tok");
  }

  @Override
  public String getId() {
    return (String) getClaim(JwtClaimsSetKey.JTI.toString());
  }

  @Override
  public Map<String, String> getBackendTokenParams() {
    // The _params claim is Base64URL-decoded and then read as a JSON object of string pairs. The
    // method returns null when the claim is absent or blank.
    String paramsString = getDecodedClaim("_params");
    if (!CommonUtils.isNullOrBlank(paramsString)) {
      return new JSONDeserializer<Map<String, String>>().deserialize(paramsString);
    }
    return null;
  }

  @Override
  public String getAuthzClaims() {
    return getDecodedClaim("_authz");
  }

  @Override
  public String getUserId() {
    return (String) getClaim("_prov_userid");
  }

  @Override
  public String getFirstName() {
    return (String) getClaim("_first_name");
  }

  @Override
  public String getLastName() {
    return (String) getClaim("_last_name");
  }

  @Override
  public long getPuid() {
    // Goes through a string so that any numeric claim type converts; for example, Integer 42
    // becomes "42" and then 42L, while an absent claim throws NumberFormatException.
    return Long.valueOf(String.valueOf(getClaim("_puid")));
  }

  @Override
  public String getHeaderPart() {
    return headerPart;
  }

  @Override
  public String getBodyPart() {
    return bodyPart;
  }

  @Override
  public String getSignaturePart() {
    return signaturePart;
  }

  /**
   * A null or blank claim is returned unchanged, so "  " comes back as "  " rather than being
   * decoded.
   */
  private String getDecodedClaim(String claimKey) {
    String claim = (String) getClaim(claimKey);
    if (!CommonUtils.isNullOrBlank(claim)) {
      return EncodeUtils.decodeBase64UrlToString(claim);
    }
    return claim;
  }

  /**
   * Base64URL-decodes one token part and deserializes the resulting JSON into a map, logging any
   * failure and rethrowing it as InvalidTokenException.
   */
  private static Map<String, Object> getDeserializedValue(String input) throws InvalidTokenException {
    Map<String, Object> output;
    try {
      String decodedInput = EncodeUtils.decodeBase64UrlToString(input);
      LOGGER.D().debugLog(Logger.T, "Base64 decoding completed");
      output = DESERIALIZER.deserialize(decodedInput);
      LOGGER.D().debugLog(Logger.T, "Decoded value deserialized to map");
    } catch (Exception e) {
      LOGGER.E().errorLog(Logger.T, TOKEN_DESERIALIZING_ERROR_MSG, e);
      throw new InvalidTokenException(e);
    }
    return output;
  }

  @Override
  public String getTokenType() {
    return (String) getClaim("_token_type");
  }

  @Override
  public boolean isValidTokenType() {
    // Returns true if the skip flag is set or if the type is anything other than id_token or
    // oidc_refresh_token, so an absent type (null) also passes.
    return skipTokenTypeValidation ||
        !(StringUtils.equals(getTokenType(), "id_token") || StringUtils.equals(getTokenType(), "oidc_refresh_token"));
  }

  @Override
  public void setFlagToSkipTokenTypeValidation(boolean skip) {
    skipTokenTypeValidation = skip;
  }
}
