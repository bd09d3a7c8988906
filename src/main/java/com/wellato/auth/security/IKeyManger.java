package com.wellato.auth.security;

import com.wellato.api.exceptions.auth.InvalidEncryptedLength;
import com.wellato.api.exceptions.auth.UnsupportedAlgorithmException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Interface to handle encryption and decryption of text
 * 
 *
 */
public interface IKeyManger {
	/**
	 * Encrypts the given text
	 * @param valueToEnc the text to encrypt 
	 * @return The encrypted value
	 * @throws UnsupportedEncodingException On Unsupported encoding exception
	 * @throws NoSuchAlgorithmException On unavailable algorithm
	 * @throws NoSuchPaddingException On invalid padding exception
	 * @throws InvalidKeyException On the invalid key exception
	 * @throws IllegalBlockSizeException On Invalid block size
	 * @throws BadPaddingException On wrong padding
	 * @throws UnsupportedAlgorithmException During unsupported algorithmns
	 */
	public String encrypt(String valueToEnc) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedAlgorithmException;

	/**
	 * Decrypts the given text
	 * @param encryptedValue The encrypted text
	 * @return The decrypted text 
	 * @throws UnsupportedEncodingException On Unsupported encoding exception
	 * @throws NoSuchAlgorithmException On unavailable algorithm
	 * @throws NoSuchPaddingException On invalid padding exception
	 * @throws InvalidKeyException On the invalid key exception
	 * @throws IllegalBlockSizeException On Invalid block size
	 * @throws BadPaddingException On wrong padding
	 * @throws UnsupportedAlgorithmException On unsupported algorithmns
	 * @throws InvalidEncryptedLength On Invalid encrypted length
	 */
	public String decrypt(String encryptedValue) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedAlgorithmException, InvalidEncryptedLength;

	/**
	 * Returns the metadata of the KeyManager
	 * @return The metadata
	 */
	public Map<String, Object> getMetadata();
}
