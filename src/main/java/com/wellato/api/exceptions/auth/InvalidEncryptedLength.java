/*
 * Checked exception that carries no data and reports a fixed message about encrypted value length.
 */
package com.wellato.api.exceptions.auth;

public class InvalidEncryptedLength extends Exception {

	private static final long serialVersionUID = -602683177933581077L;

	@Override
	public String getMessage() {
		return "Encrypted Value length should be multiple of 2";
	}

}
