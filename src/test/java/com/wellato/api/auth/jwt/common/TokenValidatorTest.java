/*
 * Checks the verifyToken of jwt.common.TokenValidator that takes an explicit algorithm. An RSA
 * server-to-server token is verified with its generated public key. A DSA token is verified with
 * either the test certificate or that certificate's public key. An expired token throws
 * ExpiredTokenException even with a wrong key. A swapped signature or body, a bad signature, a
 * wrong key or no key at all throw InvalidTokenException, and the no-key case carries
 * PUBLIC_KEY_AND_CERT_ARE_NULL_MSG.
 */
package com.wellato.api.auth.jwt.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.api.TestKeys;
import com.wellato.api.auth.exceptions.ExpiredTokenException;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.auth.jwt.core.ServerToServerTokenBuilder;
import com.wellato.api.auth.jwt.core.TokenFactoryCommon;
import com.wellato.api.common.AlgorithmType;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.util.AuthUtils;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.junit.jupiter.api.Test;

class TokenValidatorTest {

  private static final TokenValidator VALIDATOR = TokenValidator.getInstance();
  private static final TokenFactoryCommon FACTORY = new TokenFactoryCommon();

  @Test
  void verifiesRsaAndDsaTokensWithAPublicKeyOrACertificate() throws Exception {
    KonyJWTTokenSigningKeyInfo keyInfo = AuthUtils.generateTokenSigningKeyPair("acme", false);
    // The token takes its tenant from the key info, so its tenant claim is the acme given to
    // generateTokenSigningKeyPair.
    String rsaToken = new ServerToServerTokenBuilder(keyInfo, "https://auth.example.com", null)
        .buildServerToServerToken().build();
    assertEquals("acme", VALIDATOR.verifyToken(rsaToken, null, TestKeys.publicKey(keyInfo), AlgorithmType.RSA)
        .getTenantId());

    X509Certificate cert = TestKeys.dsaCertificate();
    // A duration of 0 takes the maximum, so with 60_000 the token lives one minute from its issue
    // time.
    String dsaToken = TestKeys.dsaToken(FACTORY.initClaims("acme", 0, 60_000));
    assertEquals("acme", VALIDATOR.verifyToken(dsaToken, cert, null, AlgorithmType.DSA).getTenantId());
    assertEquals("acme", VALIDATOR.verifyToken(dsaToken, null, cert.getPublicKey(), AlgorithmType.DSA)
        .getTenantId());
    // The public key wins over the certificate when both are given.
    PublicKey otherKey = AuthUtils.getKeyPair(AlgorithmType.DSA, 1024).getPublic();
    assertThrows(InvalidTokenException.class, () -> VALIDATOR.verifyToken(dsaToken, cert, otherKey, AlgorithmType.DSA));
  }

  @Test
  void expiredTokenFailsAsExpiredBeforeItsSignatureIsChecked() throws Exception {
    String expired = TestKeys.dsaToken(FACTORY.initClaims("acme", new Date(System.currentTimeMillis() - 2000)));
    PublicKey otherKey = AuthUtils.getKeyPair(AlgorithmType.DSA, 1024).getPublic();
    assertThrows(ExpiredTokenException.class, () -> VALIDATOR.verifyToken(expired, null, otherKey, AlgorithmType.DSA));
    // A null IToken is refused as an invalid token, not with a NullPointerException.
    assertThrows(InvalidTokenException.class, () -> VALIDATOR.verifyToken((com.wellato.api.common.IToken) null,
        null, otherKey, AlgorithmType.DSA));
  }

  @Test
  void changedSignatureOrBodyAndMissingKeyFailAsInvalid() throws Exception {
    X509Certificate cert = TestKeys.dsaCertificate();
    String[] token = TestKeys.dsaToken(FACTORY.initClaims("acme", 0, 60_000)).split("\\.");
    String[] other = TestKeys.dsaToken(FACTORY.initClaims("evil", 0, 60_000)).split("\\.");
    // Header and body are this token's own and the signature is well formed but belongs to another
    // token, so only the signature check can fail.
    assertThrows(InvalidTokenException.class,
        () -> VALIDATOR.verifyToken(token[0] + "." + token[1] + "." + other[2], cert, null, AlgorithmType.DSA));
    assertThrows(InvalidTokenException.class,
        () -> VALIDATOR.verifyToken(token[0] + "." + other[1] + "." + token[2], cert, null, AlgorithmType.DSA));
    assertThrows(InvalidTokenException.class,
        () -> VALIDATOR.verifyToken(token[0] + "." + token[1] + ".AAAA", cert, null, AlgorithmType.DSA));
    // With neither key nor certificate the message is the public constant, so callers can tell
    // this case apart from a failed signature.
    InvalidTokenException e = assertThrows(InvalidTokenException.class,
        () -> VALIDATOR.verifyToken(String.join(".", token), null, null, AlgorithmType.DSA));
    assertEquals(TokenValidator.PUBLIC_KEY_AND_CERT_ARE_NULL_MSG, e.getMessage());
  }
}
