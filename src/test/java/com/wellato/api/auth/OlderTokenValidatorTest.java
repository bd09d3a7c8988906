/*
 * Checks the older TokenValidator in com.wellato.api.auth, whose verifyToken takes a certificate
 * or a public key but no algorithm argument. One test verifies an RSA server-to-server token made
 * with a freshly generated tenant key, and a DSA token made with the test key pair. The other test
 * expects ExpiredTokenException for a lapsed token. It expects InvalidTokenException for a swapped
 * body, a wrong key, no key at all and a null token.
 */
package com.wellato.api.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.api.TestKeys;
import com.wellato.api.auth.exceptions.ExpiredTokenException;
import com.wellato.api.auth.exceptions.InvalidTokenException;
import com.wellato.api.auth.jwt.core.ServerToServerTokenBuilder;
import com.wellato.api.auth.jwt.core.TokenFactoryCommon;
import com.wellato.api.common.IToken;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.util.AuthUtils;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** The older com.wellato.api.auth.TokenValidator, which takes the algorithm from the token's header. */
class OlderTokenValidatorTest {

  private static final TokenValidator VALIDATOR = TokenValidator.getInstance();
  private static final TokenFactoryCommon FACTORY = new TokenFactoryCommon();

  @Test
  void verifiesRsaAndDsaTokensWithTheAlgorithmOfTheirHeader() throws Exception {
    KonyJWTTokenSigningKeyInfo keyInfo = AuthUtils.generateTokenSigningKeyPair("acme", false);
    String rsaToken = new ServerToServerTokenBuilder(keyInfo, "https://auth.example.com", null)
        .buildServerToServerToken().build();
    assertEquals("https://auth.example.com",
        VALIDATOR.verifyToken(rsaToken, null, TestKeys.publicKey(keyInfo)).getIssuer());

    X509Certificate cert = TestKeys.dsaCertificate();
    // buildToken parses the DSA token without a key; the IToken overload of verifyToken returns
    // that same object, whether the certificate or its public key is supplied.
    IToken dsaToken = VALIDATOR.buildToken(TestKeys.dsaToken(FACTORY.initClaims("acme", 0, 60_000)));
    assertSame(dsaToken, VALIDATOR.verifyToken(dsaToken, cert, null));
    assertSame(dsaToken, VALIDATOR.verifyToken(dsaToken, null, cert.getPublicKey()));
  }

  @Test
  void expiredChangedOrKeylessTokensAreRefused() throws Exception {
    X509Certificate cert = TestKeys.dsaCertificate();
    PublicKey otherKey = AuthUtils.getKeyPair(com.wellato.api.common.AlgorithmType.DSA, 1024).getPublic();
    // Expiry is set two seconds in the past; ExpiredTokenException is thrown even though otherKey
    // could never verify the signature, so the expiry check runs first.
    String expired = TestKeys.dsaToken(FACTORY.initClaims("acme", new Date(System.currentTimeMillis() - 2000)));
    assertThrows(ExpiredTokenException.class, () -> VALIDATOR.verifyToken(expired, null, otherKey));

    String[] token = TestKeys.dsaToken(FACTORY.initClaims("acme", 0, 60_000)).split("\\.");
    String[] other = TestKeys.dsaToken(FACTORY.initClaims("evil", 0, 60_000)).split("\\.");
    // Header and signature of the acme token around the body of the evil token: the signature no
    // longer covers the body, so the certificate check fails.
    assertThrows(InvalidTokenException.class,
        () -> VALIDATOR.verifyToken(token[0] + "." + other[1] + "." + token[2], cert, null));
    // The matching certificate does not save a token checked against a non-matching key given at
    // the same time.
    assertThrows(InvalidTokenException.class, () -> VALIDATOR.verifyToken(String.join(".", token), cert, otherKey));
    assertThrows(InvalidTokenException.class, () -> VALIDATOR.verifyToken(String.join(".", token), null, null));
    assertThrows(InvalidTokenException.class, () -> VALIDATOR.verifyToken((IToken) null, cert, null));
  }
}
