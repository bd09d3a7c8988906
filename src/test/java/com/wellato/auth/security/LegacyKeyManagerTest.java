package com.wellato.auth.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.wellato.api.exceptions.auth.InvalidEncryptedLength;
import com.wellato.api.exceptions.auth.UnsupportedAlgorithmException;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LegacyKeyManagerTest {

  private static Map<String, Object> meta(String alg, int keySize) {
    Map<String, Object> meta = new HashMap<>();
    meta.put("key", "tenant-secret");
    meta.put("alg", alg);
    meta.put("key_size", keySize);
    return meta;
  }

  @Test
  void keyManagersAndCryptoUtilsRoundTripAndMatchTheNewerManagers() throws Exception {
    Map<String, Object> meta = meta("AES", 128);
    String hex = CryptoUtils.encrypt(meta, "s3cret");
    assertEquals("s3cret", CryptoUtils.decrypt(meta, hex));

    TenantKeyManager tenant = new TenantKeyManager(meta);
    assertEquals(":tenc:" + hex, tenant.encrypt("s3cret"));
    assertEquals("s3cret", tenant.decrypt(":tenc:" + hex));
    assertEquals("plain", tenant.decrypt("plain"));
    // Values written by the older managers stay readable by the newer ones, and back.
    assertEquals(":tenc:" + hex, new com.wellato.api.security.TenantKeyManager(meta).encrypt("s3cret"));

    MasterKeyManager master = MasterKeyManager.getInstance(meta);
    assertSame(master, MasterKeyManager.getInstance(meta("DES", 64)));
    assertEquals(":menc:" + hex, master.encrypt("s3cret"));
    assertEquals("s3cret", new com.wellato.api.security.MasterKeyManager(meta).decrypt(master.encrypt("s3cret")));
  }

  @Test
  void oddLengthValueAndUnsupportedAlgorithmAreRefused() throws Exception {
    assertThrows(InvalidEncryptedLength.class, () -> new TenantKeyManager(meta("AES", 128)).decrypt(":tenc:abc"));
    UnsupportedAlgorithmException e = assertThrows(UnsupportedAlgorithmException.class,
        () -> CryptoUtils.encrypt(meta("RSA", 128), "v"));
    assertEquals("Algorithm :RSA not supported", e.getMessage());
  }
}
