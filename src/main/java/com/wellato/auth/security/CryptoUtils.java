package com.wellato.auth.security;

import com.wellato.api.exceptions.auth.InvalidEncryptedLength;
import com.wellato.api.exceptions.auth.UnsupportedAlgorithmException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Provides methods to do encryption and decryption of a given text
 * 
 * 
 */
public class CryptoUtils {
	static Logger logger = Logger.getLogger(CryptoUtils.class);

	private static final String AES_ALG = "aes";
	private static final String DES_ALG = "des";
	private static final String ENCODING = "UTF-8";

	/**
	 * Encrypts the given value based on the metadata parameters
	 * @param meta metadata parameters to do encryption with
	 * @param valueToEnc Value to be encrypted
	 * @return The encrypted value in hex
	 * @throws UnsupportedEncodingException On Unsupported encoding
	 * @throws NoSuchAlgorithmException On unavailable algorithm
	 * @throws NoSuchPaddingException On Invalid padding exception
	 * @throws InvalidKeyException On Invalid key exception
	 * @throws IllegalBlockSizeException On Invalid block size
	 * @throws BadPaddingException On wrong padding
	 * @throws UnsupportedAlgorithmException On Unsupported algorithmns
	 */
	public static String encrypt(Map<String, Object> meta, String valueToEnc)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, UnsupportedAlgorithmException {
		String key = (String) meta.get("key");
		String alg = (String) meta.get("alg");
		int keySize = (Integer) meta.get("key_size");
		String hashingAlg = (String) meta.get("hash_alg");
		SecretKey secretKey = getSecretKey(key, alg, keySize, hashingAlg);
		Cipher cipher = Cipher.getInstance(alg);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] encValue = cipher.doFinal(valueToEnc.getBytes("UTF-8"));
		return toHex(encValue);
	}

	/**
	 * Decrypts the value with the help of metadata
	 * @param meta metadata parameters to do encryption with
	 * @param encryptedValue encryptedValue to be decrypted
	 * @return The decrypted value
	 * @throws UnsupportedEncodingException On Unsupported encoding
	 * @throws NoSuchAlgorithmException On unavailable algorithm
	 * @throws NoSuchPaddingException On Invalid padding exception
	 * @throws InvalidKeyException On Invalid key exception
	 * @throws IllegalBlockSizeException On Invalid block size
	 * @throws BadPaddingException On wrong padding
	 * @throws UnsupportedAlgorithmException On Unsupported algorithmns
	 * @throws InvalidEncryptedLength On Invalid Encrypted String
	 */
	public static String decrypt(Map<String, Object> meta, String encryptedValue) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedAlgorithmException, InvalidEncryptedLength {
		String key = (String) meta.get("key");
		String alg = (String) meta.get("alg");
		int keySize = (Integer) meta.get("key_size");
		String hashingAlg = (String) meta.get("hash_alg");
		SecretKey secretKey = getSecretKey(key, alg, keySize, hashingAlg);
		Cipher c = Cipher.getInstance(alg);
		c.init(Cipher.DECRYPT_MODE, secretKey);
		byte[] decodedValue = fromHex(encryptedValue);
		byte[] tenantKey = c.doFinal(decodedValue);
		return new String(tenantKey, ENCODING);

	}

	private static SecretKey getSecretKey(String keyValue, String keyAlg, int keySize, String hashingAlg)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, UnsupportedAlgorithmException {
		int size = keySize / 8;
		if (hashingAlg == null) {
			hashingAlg = "SHA-1";
		}
		byte[] key = keyValue.getBytes("UTF-8");
		MessageDigest sha = MessageDigest.getInstance(hashingAlg);
		key = sha.digest(key);
		if (keyAlg.equalsIgnoreCase(AES_ALG)) {
			key = Arrays.copyOf(key, size);
		} else if (keyAlg.equalsIgnoreCase(DES_ALG)) {
			key = Arrays.copyOf(key, size);
		} else {
			throw new UnsupportedAlgorithmException(keyAlg);
		}
		return new SecretKeySpec(key, keyAlg);
	}

	private static byte[] fromHex(String hex) throws InvalidEncryptedLength {
		int hexLen = hex.length();
		if (hexLen % 2 != 0) {
			throw new InvalidEncryptedLength();
		}
		byte[] binary = new byte[hexLen / 2];
		for (int i = 0; i < binary.length; i++) {
			int j = 2 * i;
			binary[i] = (byte) Integer.parseInt(hex.substring(j, j + 2), 16);
		}
		return binary;
	}
	
	private static String toHex(byte array[]) {
		StringBuilder builder = new StringBuilder();
		for (byte b : array) {
			builder.append(String.format("%02x", b));
		}
		return builder.toString();
	}
	
}
