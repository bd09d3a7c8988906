/*
 * Checks a CryptoMeta before use. A zero key size raises InvalidKeyException; after that, a null
 * algorithm, or any name other than aes or des (compared case-insensitively), raises
 * UnsupportedAlgorithmException.
 */
package com.wellato.api.security;

import com.wellato.api.auth.exceptions.UnsupportedAlgorithmException;

import java.security.InvalidKeyException;

public class CryptoMetaValidator {

    static final  String  INVALID_ALGORITHM = "Algorithm is Null or Empty";
    static final  String  INVALID_KEY_LENGTH = "Key Length can Not be 0";

    public void validate(CryptoMeta  meta)  throws UnsupportedAlgorithmException,
                                                                InvalidKeyException {

        // Key size is checked first, so a meta with a zero size and a bad algorithm reports only
        // the key error.
        if( meta.getKeySize() == 0 ) {
            throw new InvalidKeyException( INVALID_KEY_LENGTH );
        }

        if( meta.getAlgorithm() == null ) {
            throw new UnsupportedAlgorithmException( INVALID_ALGORITHM );
        } else if( meta.getAlgorithm().equalsIgnoreCase("aes") 
                || meta.getAlgorithm().equalsIgnoreCase("des") ) {
            return;
        } else {
            throw new UnsupportedAlgorithmException( meta.getAlgorithm() );
        }
    }
}
