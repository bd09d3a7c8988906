/*
 * Serializable key manager that tags its ciphertext with ":tenc:". Its decrypt returns a
 * master-tagged value unchanged.
 */
package com.wellato.api.security;

import com.wellato.api.auth.exceptions.EncryptionDecryptionException;

import java.io.Serializable;
import java.util.Map;

public class TenantKeyManager extends KeyManager implements Serializable{

	private static final long serialVersionUID = 8614763465877308128L;

	public TenantKeyManager(Map<String, Object> meta) throws EncryptionDecryptionException {
		super(meta, ":tenc:");
	}
	
	

}
