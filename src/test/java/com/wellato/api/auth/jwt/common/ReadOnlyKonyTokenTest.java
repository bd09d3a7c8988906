/*
 * Builds DSA-signed tokens from claim sets and reads them back through TokenValidator.buildToken,
 * which takes no key. The tests check how the read-only token exposes each claim. The _tok,
 * _params and _authz claims travel base64url-encoded and come back decoded, with _params also
 * parsed into a map. Further tests cover the expiry and token-type checks with their skip flags,
 * and the malformed inputs that must raise InvalidTokenException.
 */
package com.wellato.api.auth.jwt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellato.api.TestKeys;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.auth.jwt.core.TokenFactoryCommon;
import com.wellato.api.common.IToken;
import com.wellato.api.util.EncodeUtils;

import java.util.Date;
import java.util.Map;

import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.junit.jupiter.api.Test;

class ReadOnlyKonyTokenTest {

  private static JwtClaimsSet claims(Date expiry) {
    return new TokenFactoryCommon().initClaims("acme", expiry);
  }

  private static Date inOneHour() {
    // One hour ahead, so the expiry check in isValid passes.
    return new Date(System.currentTimeMillis() + 3600_000L);
  }

  @Test
  void buildTokenReadsTheClaimsOfASerializedToken() throws Exception {
    JwtClaimsSet claims = claims(inOneHour());
    claims.setSubject("ada@example.com");
    // Stored base64url-encoded; getBackendToken, getBackendTokenParams and getAuthzClaims return
    // them decoded, and getBackendTokenParams further parses the JSON into a map.
    claims.setClaim("_tok", EncodeUtils.encodeURLToBase64String("backend-token"));
    claims.setClaim("_params", EncodeUtils.encodeURLToBase64String("{\"region\":\"eu\"}"));
    claims.setClaim("_authz", EncodeUtils.encodeURLToBase64String("{\"roles\":[\"admin\"]}"));
    claims.setClaim("_puid", 42L);
    claims.setClaim("_prov_userid", "u-7");
    claims.setClaim("_first_name", "Ada");
    claims.setClaim("_last_name", "Lovelace");
    String serialized = TestKeys.dsaToken(claims);

    IToken token = TokenValidator.getInstance().buildToken(serialized);
    assertEquals("acme", token.getTenantId());
    assertEquals("ada@example.com", token.getSubject());
    assertEquals("backend-token", token.getBackendToken());
    assertEquals(Map.of("region", "eu"), token.getBackendTokenParams());
    assertEquals("{\"roles\":[\"admin\"]}", token.getAuthzClaims());
    assertEquals(42L, token.getPuid());
    assertEquals("u-7", token.getUserId());
    assertEquals("Ada", token.getFirstName());
    assertEquals("Lovelace", token.getLastName());
    // build on a read token returns the input string as it was, and the three part getters split
    // that string at its dots.
    assertEquals(serialized, token.build());
    assertEquals(serialized, token.getHeaderPart() + "." + token.getBodyPart() + "." + token.getSignaturePart());
    assertTrue(token.isValid());
  }

  @Test
  void absentEncodedClaimsAreReturnedAsTheyAre() throws Exception {
    JwtClaimsSet claims = claims(inOneHour());
    // A blank _tok is returned verbatim instead of decoded, and an absent _params or _authz comes
    // back as null.
    claims.setClaim("_tok", " ");
    IToken token = TokenValidator.getInstance().buildToken(TestKeys.dsaToken(claims));
    assertEquals(" ", token.getBackendToken());
    assertNull(token.getBackendTokenParams());
    assertNull(token.getAuthzClaims());
  }

  @Test
  void expiryAndTokenTypeRulesAndTheirSkipFlags() throws Exception {
    // Expired two seconds ago and typed id_token, so both checks fail; each skip flag turns only
    // its own check into a pass.
    JwtClaimsSet claims = claims(new Date(System.currentTimeMillis() - 2000));
    claims.setClaim("_token_type", "id_token");
    IToken token = TokenValidator.getInstance().buildToken(TestKeys.dsaToken(claims));
    assertFalse(token.isValid());
    assertFalse(token.isValidTokenType());
    token.setFlagToSkipExpiryValidation(true);
    token.setFlagToSkipTokenTypeValidation(true);
    assertTrue(token.isValid());
    assertTrue(token.isValidTokenType());

    // The same claims object is reused, so each setClaim replaces the type before signing again:
    // no _token_type passes, oidc_refresh_token fails and access_token passes.
    claims = claims(inOneHour());
    assertTrue(TokenValidator.getInstance().buildToken(TestKeys.dsaToken(claims)).isValidTokenType());
    claims.setClaim("_token_type", "oidc_refresh_token");
    assertFalse(TokenValidator.getInstance().buildToken(TestKeys.dsaToken(claims)).isValidTokenType());
    claims.setClaim("_token_type", "access_token");
    assertTrue(TokenValidator.getInstance().buildToken(TestKeys.dsaToken(claims)).isValidTokenType());
  }

  @Test
  void malformedTokensFailWithInvalidTokenException() throws Exception {
    String serialized = TestKeys.dsaToken(claims(inOneHour()));
    String[] parts = serialized.split("\\.");
    TokenValidator validator = TokenValidator.getInstance();
    // Null, two parts, four parts, a body that is not base64url, and a base64url body that is not
    // JSON all fail as InvalidTokenException rather than as some other exception.
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(null));
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(parts[0] + "." + parts[1]));
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(serialized + ".x"));
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(parts[0] + ".%%%." + parts[2]));
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(parts[0] + "."
        + EncodeUtils.encodeURLToBase64String("not json") + "." + parts[2]));

    JwtClaimsSet claims = claims(inOneHour());
    // A non-numeric _puid is refused by buildToken itself, before any getter is called.
    claims.setClaim("_puid", "not-a-number");
    String badPuid = TestKeys.dsaToken(claims);
    assertThrows(InvalidTokenException.class, () -> validator.buildToken(badPuid));
  }
}
