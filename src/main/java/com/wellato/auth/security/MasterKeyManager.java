/*
 * Holds one process-wide set of key metadata and uses it to encrypt or decrypt strings through
 * CryptoUtils, marking ciphertext with a tag prefix. Encrypted output is the tag followed by the
 * hex ciphertext, and decrypt removes that tag before decoding. The metadata map supplies the
 * "key", "alg", "key_size" and "hash_alg" entries that CryptoUtils reads.
 */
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

import org.apache.log4j.Logger;

/**
 * Singleton which handles cryptography with the master key metadata
 *
 */
public class MasterKeyManager implements IKeyManger {
	static Logger logger = Logger.getLogger(MasterKeyManager.class); 

	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile MasterKeyManager masterKeyManager = null;

	private String encTag = ":menc:";
	private Map<String, Object> meta = null;

	private MasterKeyManager(Map<String, Object> meta) {
		this.meta = meta;
	}

	/**
	 * Only the first call's metadata is used; later calls return that same instance and ignore
	 * their argument.
	 */
	public static MasterKeyManager getInstance(Map<String, Object> meta) {
		if (masterKeyManager == null) {
			synchronized (MasterKeyManager.class) {
				if (masterKeyManager==null)
					masterKeyManager = new MasterKeyManager(meta);
			}
		}
		return masterKeyManager;
	}

	/**
	 * (non-Javadoc)
	 * @see com.wellato.auth.security.IKeyManger#encrypt(java.lang.String)
	 */
	@Override
	public String encrypt(String valueToEnc) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedAlgorithmException {
		logger.debug("Inside encrypt");
		return getEncTag() + CryptoUtils.encrypt(meta, valueToEnc);
	}

	/**
	 * (non-Javadoc)
	 * @see com.wellato.auth.security.IKeyManger#decrypt(java.lang.String)
	 */	@Override
	public String decrypt(String encryptedValue) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedAlgorithmException, InvalidEncryptedLength {
		logger.debug("Inside decrypt");

		// Values lacking the tag are returned unchanged, without decryption.
		if (!encryptedValue.startsWith(getEncTag()))
			return encryptedValue;
		// Because the value starts with the tag, indexOf returns 0, so ":menc:0a1b" leaves "0a1b"
		// for hex decoding.
		String encryptedActualVal = encryptedValue.substring(encryptedValue.indexOf(getEncTag()) + getEncTag().length());
		return CryptoUtils.decrypt(meta, encryptedActualVal);
	}

	/**
	 * (non-Javadoc)
	 * @see com.wellato.auth.security.IKeyManger#getMetadata()
	 */
	@Override
	public Map<String, Object> getMetadata() {
		return meta;
	}

	public String getEncTag() {
		return encTag;
	}

	/**
	 * After the tag is changed, values encrypted with the previous tag come back from decrypt as
	 * they are.
	 */
	public void setEncTag(String encTag) {
		this.encTag = encTag;
	}

}
