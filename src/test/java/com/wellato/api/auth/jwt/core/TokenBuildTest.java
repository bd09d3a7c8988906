/*
 * Covers how tokens are made. ServerToServerTokenBuilder signs an RS256 s2s token with the
 * tenant's key, initClaims sets the issue and expiry times, and KonyToken signs when build is
 * called. build keeps its serialized result and signs again only after setClaim changes a claim.
 * Further tests check the _issmeta prefix rules and removeTrailingSlash with worked inputs. A null
 * signing key makes build throw SignatureException.
 */
package com.wellato.api.auth.jwt.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.api.TestKeys;
import com.wellato.api.auth.jwt.common.TokenValidator;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.common.IToken;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.util.AuthUtils;

import java.security.SignatureException;
import java.util.Date;

import org.forgerock.json.jose.jws.JwsAlgorithm;
import org.forgerock.json.jose.jws.JwsHeader;
import org.forgerock.json.jose.jwt.JwtClaimsSet;
import org.junit.jupiter.api.Test;

class TokenBuildTest {

  private static final TokenFactoryCommon FACTORY = new TokenFactoryCommon();

  @Test
  void serverToServerTokenIsSignedOnBuildWithTheTenantsKey() throws Exception {
    KonyJWTTokenSigningKeyInfo keyInfo = AuthUtils.generateTokenSigningKeyPair("acme", false);
    KonyToken token = new ServerToServerTokenBuilder(keyInfo, "https://auth.example.com", "/meta/")
        .buildServerToServerToken();

    IToken read = TokenValidator.getInstance().verifyToken(token.build(), null, TestKeys.publicKey(keyInfo),
        AlgorithmType.RSA);
    assertEquals(JwsAlgorithm.RS256, ((JwsHeader) read.getHeader()).getAlgorithm());
    assertEquals("acme", read.getTenantId());
    assertEquals("https://auth.example.com", read.getIssuer());
    // _issmeta is the metadata prefix followed by the public key hash, and the lifetime is
    // 3600_000 ms between iat and exp.
    assertEquals("/meta/" + keyInfo.getPublicKeyhash(), read.getClaim("_issmeta"));
    assertEquals("s2s", read.getClaimsSet().getType());
    assertEquals(3600_000L, read.getExpiresAt().getTime() - read.getIssuedAt().getTime());
  }

  @Test
  void metadataPrefixFallsBackToDefaultAndLosesOneTrailingSlash() throws Exception {
    KonyJWTTokenSigningKeyInfo keyInfo = AuthUtils.generateTokenSigningKeyPair("acme", true);
    String hash = keyInfo.getPublicKeyhash();
    // A blank or null prefix gives /metadata/, and both /m and /meta/ end in exactly one slash
    // before the hash.
    assertEquals("/metadata/" + hash, new ServerToServerTokenBuilder(keyInfo, "i", " ")
        .buildServerToServerToken().getClaim("_issmeta"));
    assertEquals("/metadata/" + hash, new ServerToServerTokenBuilder(keyInfo, "i", null)
        .buildServerToServerToken().getClaim("_issmeta"));
    assertEquals("/m/" + hash, new ServerToServerTokenBuilder(keyInfo, "i", "/m")
        .buildServerToServerToken().getClaim("_issmeta"));
  }

  @Test
  void claimsTokenIsCachedUntilSetClaimMakesBuildSignAgain() throws Exception {
    KonyToken token = new KonyToken(TestKeys.dsaPrivateKey(), FACTORY.initClaims("acme", 0, 3600_000L));
    String first = token.build();
    // A second build with no change returns the same String instance, not a new signature.
    assertSame(first, token.build());

    // Setting a claim, even to null, makes the next build sign again; a null value reads back as
    // null.
    token.setClaim("_first_name", "Ada");
    token.setClaim("_last_name", null);
    String second = token.build();
    assertNotEquals(first, second);

    IToken verified = TokenValidator.getInstance().verifyToken(second, TestKeys.dsaCertificate(), null,
        AlgorithmType.DSA);
    assertEquals("Ada", verified.getFirstName());
    assertNull(verified.getLastName());
    assertEquals("acme", verified.getTenantId());
    // initClaims also sets _ver to v1.1 and a jti, and two tokens made from identical arguments
    // get different ids.
    assertEquals("v1.1", verified.getClaim("_ver"));
    assertNotNull(verified.getId());
    assertNotEquals(verified.getId(), TokenValidator.getInstance().buildToken(TestKeys.dsaToken(
        FACTORY.initClaims("acme", 0, 3600_000L))).getId());
  }

  @Test
  void durationIsCappedAtTheMaximumAndZeroMeansTheMaximum() {
    // Worked cases with a maximum of 10_000: 5000 stays 5000, 0 becomes 10_000, 20_000 is capped
    // at 10_000, and -5000 passes through as -5000.
    assertEquals(5000L, lifetime(FACTORY.initClaims("t", 5000, 10_000)));
    assertEquals(10_000L, lifetime(FACTORY.initClaims("t", 0, 10_000)));
    assertEquals(10_000L, lifetime(FACTORY.initClaims("t", 20_000, 10_000)));
    assertEquals(-5000L, lifetime(FACTORY.initClaims("t", -5000, 10_000)));
    Date expiry = new Date(4_102_444_800_000L);
    // The Date overload uses the given expiry as it is, with no cap applied.
    assertEquals(expiry, FACTORY.initClaims("t", expiry).getExpirationTime());
  }

  private static long lifetime(JwtClaimsSet claims) {
    return claims.getExpirationTime().getTime() - claims.getIssuedAtTime().getTime();
  }

  @Test
  void removeTrailingSlashStripsOneSlashOrOneDoubleSlash() {
    // At most two slashes are removed: a// and a/ become a, a/// keeps one slash, and null stays
    // null.
    assertEquals("a", FACTORY.removeTrailingSlash("a//"));
    assertEquals("a", FACTORY.removeTrailingSlash("a/"));
    assertEquals("a/", FACTORY.removeTrailingSlash("a///"));
    assertEquals("a", FACTORY.removeTrailingSlash("a"));
    assertNull(FACTORY.removeTrailingSlash(null));
  }

  @Test
  void missingSigningKeyFailsWithSignatureException() {
    // A null private key is accepted by the constructor; the failure comes only when build tries
    // to sign.
    KonyToken token = new KonyToken(null, FACTORY.initClaims("acme", 0, 3600_000L));
    assertThrows(SignatureException.class, token::build);
  }
}
