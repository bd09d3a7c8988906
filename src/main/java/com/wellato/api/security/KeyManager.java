/*
 * Base for key managers that mark ciphertext with a tag prefix. Encrypt prepends the tag to the
 * hex output of a CryptoUtils built from the meta map, and decrypt strips the tag before
 * decrypting. Strings without the tag are treated as plain and returned unchanged.
 */
package com.wellato.api.security;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;

import java.util.Map;

import org.apache.log4j.Logger;

public abstract class KeyManager {

    private static final Logger LOGGER = Logger.getLogger(KeyManager.class);

    private final long createdAt = System.currentTimeMillis();
    private final String encTag;
    private final Map<String, Object> meta;
    private CryptoUtils cryptoUtils;

    protected KeyManager(Map<String,Object> meta, String encTag)
    throws EncryptionDecryptionException{
        this.meta = meta;
        this.encTag = encTag;
        cryptoUtils = new CryptoUtils(meta);
    }

    public String encrypt(String valueToEnc) throws EncryptionDecryptionException{
        return encTag.concat(cryptoUtils.encrypt(valueToEnc));
    }

    public String decrypt(String encryptedValue) throws EncryptionDecryptionException {
        LOGGER.debug("Inside decrypt");
        // A value tagged by a manager with a different tag also fails this check and comes back as
        // is.
        if( !encryptedValue.startsWith(encTag) )  {
            return encryptedValue;
        }
        String encryptedActualVal = encryptedValue.substring(encTag.length());
        return cryptoUtils.decrypt(encryptedActualVal);
    }


    public Map<String, Object> getMetadata() {
        return meta;
    }

    public String getEncTag() {
        return encTag;
    }

    /**
     * Returns the {@link System#currentTimeMillis()} time when this object was created.
     *
     * @return createdAt in milli seconds
     */
    public long getCreatedAt() {
        return createdAt;
    }
}
