/*
 * Key manager whose encrypted values carry the ":menc:" prefix, keeping them apart from tenant
 * values.
 */
package com.wellato.api.security;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;

import java.util.Map;

public final class MasterKeyManager extends KeyManager{

    public MasterKeyManager(Map<String, Object> meta) throws EncryptionDecryptionException{
        super(meta, ":menc:");
    }

}
