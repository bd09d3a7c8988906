/*
 * Signals a failure to encrypt or decrypt. It carries either a fixed message or a wrapped cause,
 * and in the second case the message comes from the cause's toString.
 */
package com.wellato.api.auth.exceptions;

public class EncryptionDecryptionException extends Exception
{
    private static final long serialVersionUID = -2401783469698869076L;

    final static String MESSAGE = "Error in Encryption/Decryption";

    public EncryptionDecryptionException()
    {
        super(MESSAGE);
    }

    public EncryptionDecryptionException(Throwable cause)
    {
        super(cause);
    }

}
