package com.wellato.api.security;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;
import com.wellato.api.auth.exceptions.UnsupportedAlgorithmException;
import com.wellato.api.common.ServiceConstants;
import com.wellato.mobilefabric.fendenor.Logger;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Used for storing the crypto metadata details
 */
class CryptoMeta {

	private static final Logger LOGGER = Logger.getLogger(CryptoMeta.class);

	/**
	 * Default encryption key size in bits, used when no valid key size is
	 * provided in the meta data
	 */
	static final int DEFAULT_KEY_SIZE = 128;

	private String key;

	private String algorithm;

	private String hashingAlgorithm;

	private int keySize;

	private SecretKey secretKey;

	private CryptoMetaValidator validator = new CryptoMetaValidator();

	/**
	 * Reads the "key", "alg", "key_size" and "hash_alg" entries; "key_size" and "hash_alg" fall
	 * back to defaults when absent.
	 */
	CryptoMeta(Map<String, Object> meta) {
		this.key = (String) meta.get("key");
		this.algorithm = (String) meta.get("alg");
		if (meta.get("key_size") != null) {
			try {
				// The cast succeeds only for an Integer value; a String such as "256" or a Long
				// throws ClassCastException and falls back to DEFAULT_KEY_SIZE.
				this.keySize = (int) meta.get("key_size");
			} catch (ClassCastException ex) {
				LOGGER.E().errorLog(Logger.T, "Invalid KeySize provided: {}", meta.get("key_size"));
				this.keySize = DEFAULT_KEY_SIZE;
			}
		} else {
			this.keySize = DEFAULT_KEY_SIZE;
		}

		String hashAlgorithm = (String) meta.get("hash_alg");

		if (hashAlgorithm == null) {
			hashAlgorithm = "SHA-1"; //$NON-NLS-1$
		}

		hashingAlgorithm = hashAlgorithm;
	}

	/**
	 * This method performs the following operations
	 * <ol>
	 * <li>First validates that the meta data contains legal values</li>
	 * <li>Creates the SecretKey from the meta data provided</li>
	 * </ol>
	 * 
	 * @throws EncryptionDecryptionException
	 * @throws NoSuchAlgorithmException
	 * @throws UnsupportedAlgorithmException
	 * @throws InvalidKeyException
	 */
	void validateAndGenerateSecretKey()
			throws EncryptionDecryptionException, NoSuchAlgorithmException,
			UnsupportedAlgorithmException, InvalidKeyException {
		// Validation runs first so the key is derived only from meta the validator accepted; if it
		// throws, secretKey is left as it was.
		validator.validate(this);

		this.secretKey = getSecretKey(this);
	}

	String getKey() {
		return key;
	}

	String getAlgorithm() {
		return algorithm;
	}

	String getHashingAlgorithm() {
		return hashingAlgorithm;
	}

	int getKeySize() {
		return keySize;
	}

	SecretKey getSecretKey() {
		return secretKey;
	}

	/**
	 * The key string is hashed and the digest sized to the key length, rather than its bytes being
	 * used directly.
	 */
	private static SecretKey getSecretKey(CryptoMeta cryptoMeta)
			throws NoSuchAlgorithmException {
		final int sizeOfByte = 8;
		// Bits to bytes: 128 gives 16, 256 gives 32.
		int size = cryptoMeta.getKeySize() / sizeOfByte;
		byte[] key = cryptoMeta.getKey().getBytes(ServiceConstants.ENCODING);

		MessageDigest sha = MessageDigest.getInstance(cryptoMeta.getHashingAlgorithm());

		key = sha.digest(key);
		// copyOf truncates or zero-pads: a 20-byte SHA-1 digest keeps its first 16 bytes for 128
		// bits, and gains 12 zero bytes for 256.
		key = Arrays.copyOf(key, size);
		return new SecretKeySpec(key, cryptoMeta.getAlgorithm());
	}

}
