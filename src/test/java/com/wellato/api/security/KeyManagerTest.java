/*
 * Checks that tenant and master key managers built from key metadata turn a string into a tagged
 * lowercase hex value and back. It also checks that a key size given as a non-integer is read as
 * 128 bits, and that refused metadata or malformed ciphertext reaches the caller as
 * EncryptionDecryptionException with the specific cause inside. Each test builds its own managers
 * through keyMeta, so no state is shared between tests.
 */
package com.wellato.api.security;

import static com.wellato.api.TestKeys.keyMeta;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;
import com.wellato.api.auth.exceptions.InvalidEncryptionLengthException;
import com.wellato.api.auth.exceptions.UnsupportedAlgorithmException;

import java.security.InvalidKeyException;

import org.junit.jupiter.api.Test;

class KeyManagerTest {

  @Test
  void tenantAndMasterKeysEncryptToTaggedHexAndDecryptBack() throws Exception {
    TenantKeyManager tenant = new TenantKeyManager(keyMeta("AES", 256));
    String tenantEncrypted = tenant.encrypt("s3cret");
    // matches() must cover the whole string, so this requires the ":tenc:" tag followed by at
    // least one complete pair of hex digits; an empty or odd-length body fails.
    assertTrue(tenantEncrypted.matches(":tenc:([0-9a-f]{2})+"), tenantEncrypted);
    assertEquals("s3cret", tenant.decrypt(tenantEncrypted));

    MasterKeyManager master = new MasterKeyManager(keyMeta("DES", 64));
    String masterEncrypted = master.encrypt("s3cret");
    assertTrue(masterEncrypted.matches(":menc:([0-9a-f]{2})+"), masterEncrypted);
    assertEquals("s3cret", master.decrypt(masterEncrypted));

    // Only values carrying the manager's own tag are decrypted; others pass through.
    assertEquals("plain", tenant.decrypt("plain"));
    // The master manager sees a ":tenc:" tag rather than its own ":menc:" tag, so it returns the
    // value unchanged instead of trying to decrypt it.
    assertEquals(tenantEncrypted, master.decrypt(tenantEncrypted));
  }

  @Test
  void keySizeThatIsNotAnIntegerFallsBackTo128Bits() throws Exception {
    // keyMeta gets the String "256" here rather than an Integer, and the expected result is the
    // ciphertext of a 128-bit key; this comparison relies on equal metadata and plaintext always
    // giving equal ciphertext.
    String encrypted = new TenantKeyManager(keyMeta("AES", "256")).encrypt("v");
    assertEquals(new TenantKeyManager(keyMeta("AES", 128)).encrypt("v"), encrypted);
    // Shows that a real 256-bit key gives different output, so the String size is not quietly
    // accepted as 256.
    assertNotEquals(new TenantKeyManager(keyMeta("AES", 256)).encrypt("v"), encrypted);
  }

  @Test
  void refusedMetadataAndBadValuesReachTheCallerAsEncryptionDecryptionException() throws Exception {
    // A key size of 0 is refused when the manager is built, not on first use, and the cause
    // carries the validator's INVALID_KEY_LENGTH message.
    Throwable cause = assertThrows(EncryptionDecryptionException.class,
        () -> new TenantKeyManager(keyMeta("AES", 0))).getCause();
    assertInstanceOf(InvalidKeyException.class, cause);
    assertEquals(CryptoMetaValidator.INVALID_KEY_LENGTH, cause.getMessage());

    cause = assertThrows(EncryptionDecryptionException.class,
        () -> new MasterKeyManager(keyMeta(null, 128))).getCause();
    assertInstanceOf(UnsupportedAlgorithmException.class, cause);

    cause = assertThrows(EncryptionDecryptionException.class,
        () -> new TenantKeyManager(keyMeta("RSA", 128))).getCause();
    assertEquals("Algorithm RSA is not supported", cause.getMessage());

    // The lowercase "aes" is accepted, so algorithm names are expected to match regardless of
    // case.
    TenantKeyManager tenant = new TenantKeyManager(keyMeta("aes", 128));
    // "abc" has three hex digits, which cannot form whole bytes, so decryption fails on length
    // before any cipher work.
    cause = assertThrows(EncryptionDecryptionException.class, () -> tenant.decrypt(":tenc:abc")).getCause();
    assertInstanceOf(InvalidEncryptionLengthException.class, cause);
  }
}
