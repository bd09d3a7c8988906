/*
 * Supplies shared test fixtures: a key-metadata map for key managers, a PublicKey rebuilt from the
 * Base64 X.509 form held in a generated key info, and a DSA private key and certificate read as
 * PEM text from the test classpath. dsaToken signs a test's claim set with that private key. The
 * tests can then verify the result against dsaCertificate or against the certificate's public key.
 */
package com.wellato.api;

import com.wellato.api.auth.jwt.core.KonyToken;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.util.EncodeUtils;
import com.wellato.api.util.SerDeUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.forgerock.json.jose.jwt.JwtClaimsSet;

/** Keys and tokens shared by the tests: key metadata, and a DSA key and certificate pair from test data. */
public final class TestKeys {

  /**
   * Each map holds the same secret under key, while alg and key_size vary per caller; key_size is
   * stored exactly as passed, whatever its type.
   */
  public static Map<String, Object> keyMeta(String alg, Object keySize) {
    Map<String, Object> meta = new HashMap<>();
    meta.put("key", "tenant-secret");
    meta.put("alg", alg);
    meta.put("key_size", keySize);
    return meta;
  }

  public static PublicKey publicKey(KonyJWTTokenSigningKeyInfo keyInfo) throws Exception {
    return KeyFactory.getInstance(keyInfo.getAlgo().toString())
        .generatePublic(new X509EncodedKeySpec(EncodeUtils.decodeBase64(keyInfo.getPublicKeyOrCert().getBytes())));
  }

  /**
   * Reads a classpath resource as UTF-8 text; a missing resource gives a null stream, so
   * readAllBytes then fails with a NullPointerException.
   */
  public static String resource(String name) throws Exception {
    try (InputStream in = TestKeys.class.getClassLoader().getResourceAsStream(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public static PrivateKey dsaPrivateKey() throws Exception {
    return SerDeUtil.loadPrivateKey(resource("dsa-key.pem"));
  }

  public static X509Certificate dsaCertificate() throws Exception {
    return SerDeUtil.loadPublicX509(resource("dsa-cert.pem"));
  }

  /** Signed with the DSA key, as KonyToken's public constructor does. */
  public static String dsaToken(JwtClaimsSet claims) throws Exception {
    return new KonyToken(dsaPrivateKey(), claims).build();
  }

  private TestKeys() {
  }
}
