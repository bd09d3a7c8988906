/*
 * Checks that CryptoUtils and the tenant and master managers of com.wellato.auth.security agree on
 * ciphertext. Their output must also match the com.wellato.api.security managers, so values stay
 * readable across both packages. The master manager comes from getInstance, which keeps one shared
 * instance.
 */
package com.wellato.auth.security;

import static com.wellato.api.TestKeys.keyMeta;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.api.exceptions.auth.InvalidEncryptedLength;
import com.wellato.api.exceptions.auth.UnsupportedAlgorithmException;

import java.util.Map;

import org.junit.jupiter.api.Test;

class LegacyKeyManagerTest {

  @Test
  void keyManagersAndCryptoUtilsRoundTripAndMatchTheNewerManagers() throws Exception {
    Map<String, Object> meta = keyMeta("AES", 128);
    // CryptoUtils returns bare hex; the managers add ":tenc:" or ":menc:" in front of the same
    // hex.
    String hex = CryptoUtils.encrypt(meta, "s3cret");
    assertEquals("s3cret", CryptoUtils.decrypt(meta, hex));

    TenantKeyManager tenant = new TenantKeyManager(meta);
    assertEquals(":tenc:" + hex, tenant.encrypt("s3cret"));
    assertEquals("s3cret", tenant.decrypt(":tenc:" + hex));
    assertEquals("plain", tenant.decrypt("plain"));
    // Values written by the older managers stay readable by the newer ones, and back.
    assertEquals(":tenc:" + hex, new com.wellato.api.security.TenantKeyManager(meta).encrypt("s3cret"));

    MasterKeyManager master = MasterKeyManager.getInstance(meta);
    // getInstance returns the same object even for different DES metadata, so the metadata from
    // the first call is kept and the ciphertext below is expected to be the AES one.
    assertSame(master, MasterKeyManager.getInstance(keyMeta("DES", 64)));
    assertEquals(":menc:" + hex, master.encrypt("s3cret"));
    assertEquals("s3cret", new com.wellato.api.security.MasterKeyManager(meta).decrypt(master.encrypt("s3cret")));
  }

  @Test
  void oddLengthValueAndUnsupportedAlgorithmAreRefused() throws Exception {
    // An odd-length value is thrown here as InvalidEncryptedLength itself, not wrapped as in the
    // com.wellato.api.security managers.
    assertThrows(InvalidEncryptedLength.class, () -> new TenantKeyManager(keyMeta("AES", 128)).decrypt(":tenc:abc"));
    UnsupportedAlgorithmException e = assertThrows(UnsupportedAlgorithmException.class,
        () -> CryptoUtils.encrypt(keyMeta("RSA", 128), "v"));
    // The expected message for RSA has a colon before the algorithm name.
    assertEquals("Algorithm :RSA not supported", e.getMessage());
  }
}
