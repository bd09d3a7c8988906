/*
 * Encrypts and decrypts strings with per-instance key metadata through CryptoUtils, prefixing
 * ciphertext with ":tenc:" so that decrypt can tell encrypted values from plain ones. Unlike the
 * master manager, any number of instances can exist, each with its own metadata and creation time.
 * Instances are serializable together with their metadata map, while the static logger is not part
 * of the serialized state.
 */
package com.wellato.auth.security;

import com.wellato.api.exceptions.auth.InvalidEncryptedLength;
import com.wellato.api.exceptions.auth.UnsupportedAlgorithmException;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

/**
 * Class to help in cryptography for tenants
 * 
 *
 */
public class TenantKeyManager implements IKeyManger, Serializable {
	private static final long serialVersionUID = 8614763465877308128L;

	private static Logger logger = Logger.getLogger(TenantKeyManager.class);

	private Map<String, Object> meta = null;
	private String encTag = ":tenc:";
	/**
	 * Epoch milliseconds at construction; setCreatedAt can overwrite it.
	 */
	private long createdAt = System.currentTimeMillis();

	/**
	 * Constructor
	 * 
	 * @param meta metadata parameters
	 */
	public TenantKeyManager(Map<String, Object> meta) {
		// The map is kept by reference, so later changes to it alter the key that encrypt and
		// decrypt use.
		this.meta = meta;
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
		// Input without the tag prefix is returned as is, not decrypted.
		if (!encryptedValue.startsWith(getEncTag()))
			return encryptedValue;
		// Strips the leading tag, so ":tenc:ff00" yields "ff00"; the remainder must have even
		// length or hex decoding throws InvalidEncryptedLength.
		String encryptedActualVal = encryptedValue.substring(encryptedValue.indexOf(getEncTag()) + getEncTag().length());
		return CryptoUtils.decrypt(meta, encryptedActualVal);
	}

	public String getEncTag() {
		return encTag;
	}

	/**
	 * Values encrypted under a previous tag stop being recognised and come back from decrypt
	 * unchanged.
	 */
	public void setEncTag(String encTag) {
		this.encTag = encTag;
	}

	/**
	 * (non-Javadoc)
	 * @see com.wellato.auth.security.IKeyManger#getMetadata()
	 */
	@Override
	public Map<String, Object> getMetadata() {
		return meta;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

}
