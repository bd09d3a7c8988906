/*
 * Exercises AuthUtils: it makes JWT signing key pairs, RSA or DSA chosen by a flag. It reads the
 * algorithm back from the key's JSON metadata and rebuilds private keys from their stored form. It
 * also checks the hash of a tenant name with its public key, and taking the tenant id from a URI
 * host.
 */
package com.wellato.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.wellato.api.common.AlgorithmType;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class AuthUtilsTest {

  @Test
  void generatesRsaAndDsaSigningKeyPairs() throws Exception {
    // A false flag gives RSA, and a true flag gives DSA further down.
    KonyJWTTokenSigningKeyInfo rsa = AuthUtils.generateTokenSigningKeyPair("acme", false);
    assertEquals("acme", rsa.getAcsName());
    assertEquals(AlgorithmType.RSA, rsa.getAlgo());
    assertEquals(AlgorithmType.RSA, AuthUtils.getAlgorithm(rsa.getMetadata()));
    // The stored hash must equal one recomputed from only the ACS name and the public key.
    assertEquals(AuthUtils.makePublicKeyHash("acme", rsa.getPublicKeyOrCert()), rsa.getPublicKeyhash());
    RSAPrivateKey rsaKey = (RSAPrivateKey) AuthUtils.getPrivateKey(rsa.getPrivateKey(), AlgorithmType.RSA);
    assertEquals(2048, rsaKey.getModulus().bitLength());

    KonyJWTTokenSigningKeyInfo dsa = AuthUtils.generateTokenSigningKeyPair("acme", true);
    assertEquals("{\"alg\":\"DSA\"}", dsa.getMetadata());
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithm(dsa.getMetadata()));
    DSAPrivateKey dsaKey = (DSAPrivateKey) AuthUtils.getPrivateKey(dsa.getPrivateKey(), AlgorithmType.DSA);
    assertEquals(1024, dsaKey.getParams().getP().bitLength());

    // A key read under the wrong algorithm gives null rather than an exception.
    assertNull(AuthUtils.getPrivateKey(rsa.getPrivateKey(), AlgorithmType.DSA));
  }

  @Test
  void publicKeyHashIsUrlSafeBase64OfTheMd5OfTenantAndKey() throws Exception {
    // The expected hash is built here without AuthUtils: UTF-8 bytes of "tenant:key", MD5 (16
    // bytes), then URL-safe Base64 with padding, which gives 24 characters ending in "==".
    byte[] digest = MessageDigest.getInstance("MD5").digest("acme:key?>".getBytes(StandardCharsets.UTF_8));
    assertEquals(Base64.getUrlEncoder().encodeToString(digest), AuthUtils.makePublicKeyHash("acme", "key?>"));
  }

  @Test
  void algorithmFromMetadata() {
    // A missing or blank "alg" and a lowercase "dsa" all give DSA, while any other name, such as
    // "EC", gives RSA.
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithmTypeFromMetadata("{}"));
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithmTypeFromMetadata("{\"alg\":\" \"}"));
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithmTypeFromMetadata("{\"alg\":\"dsa\"}"));
    assertEquals(AlgorithmType.RSA, AuthUtils.getAlgorithmTypeFromMetadata("{\"alg\":\"EC\"}"));
    // Metadata that cannot be read gives the default key pair algorithm.
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithm("not json"));
    assertEquals(AlgorithmType.DSA, AuthUtils.getAlgorithm(null));
  }

  @Test
  void tenantIdIsTheFirstHostLabel() {
    // The tenant id is the host text before its first dot.
    assertEquals("tenant1", AuthUtils.getTenantId(URI.create("https://tenant1.auth.example.com/path")));
  }
}
