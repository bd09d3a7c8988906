/*
 * One short example of the Security library, as a service would call it. Run it after the build
 * with the command the README gives:
 *   Example <tenantId> <valueToEncrypt> <resourcePath> <httpMethod>
 */
import com.wellato.api.auth.jwt.common.TokenValidator;
import com.wellato.api.auth.jwt.core.ServerToServerTokenBuilder;
import com.wellato.api.common.IToken;
import com.wellato.api.common.PermissionType;
import com.wellato.api.common.ServiceResource;
import com.wellato.api.security.KonyJWTTokenSigningKeyInfo;
import com.wellato.api.security.TenantKeyManager;
import com.wellato.api.util.AuthUtils;
import com.wellato.api.util.EncodeUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

public class Example {

  /**
   * Runs three separate demonstrations in order: a token signed and then verified with one key
   * pair, an encrypt/decrypt round trip, and a permission check. Any library failure ends the run
   * as an exception.
   */
  public static void main(String[] args) throws Exception {
    // Unless exactly four arguments are given, it exits with status 2, so the indexed reads below
    // stay in bounds.
    if (args.length != 4) {
      System.err.println("usage: Example <tenantId> <valueToEncrypt> <resourcePath> <httpMethod>");
      System.exit(2);
    }
    String tenantId = args[0];
    String value = args[1];
    String resourcePath = args[2];
    String httpMethod = args[3];

    KonyJWTTokenSigningKeyInfo keyInfo = AuthUtils.generateTokenSigningKeyPair(tenantId, false);
    System.out.println("signing key pair: " + keyInfo.getAlgo() + ", public key hash " + keyInfo.getPublicKeyhash());

    String token = new ServerToServerTokenBuilder(keyInfo, "https://auth.example.com/" + tenantId, null)
        .buildServerToServerToken().build();
    // The public key is Base64 text of an X.509 encoding; it is decoded and rebuilt for the pair's
    // algorithm.
    PublicKey publicKey = KeyFactory.getInstance(keyInfo.getAlgo().toString())
        .generatePublic(new X509EncodedKeySpec(EncodeUtils.decodeBase64(keyInfo.getPublicKeyOrCert().getBytes())));
    // The token is checked against the public half of the same pair that built it above.
    IToken verified = TokenValidator.getInstance().verifyToken(token, null, publicKey, keyInfo.getAlgo());
    System.out.println("server-to-server token verified: tenant " + verified.getTenantId()
        + ", issuer " + verified.getIssuer());

    // Key metadata is built by hand here: a fixed key string and the algorithm name AES.
    Map<String, Object> meta = new HashMap<>();
    meta.put("key", "example-tenant-key");
    meta.put("alg", "AES");
    TenantKeyManager tenantKeyManager = new TenantKeyManager(meta);
    String encrypted = tenantKeyManager.encrypt(value);
    System.out.println("encrypted: " + encrypted);
    // The same manager instance decrypts the text it encrypted, so both calls share one key setup.
    System.out.println("decrypted: " + tenantKeyManager.decrypt(encrypted));

    // The claims map resource patterns to permission lists, and the result varies with the path
    // and method given on the command line.
    String authzClaims = "{\"permissions\": {\"g:/orders/*\": [\"r\", \"u\"], \"g:/profile\": [\"g:r\"]}}";
    boolean granted = PermissionType.isValidResourceAccess(authzClaims,
        new ServiceResource("g", resourcePath), httpMethod);
    System.out.println(httpMethod + " " + resourcePath + " granted by " + authzClaims + ": " + granted);
  }
}
