/*
 * Signals an encrypted value of invalid length; its only constructor uses the fixed message
 * requiring a multiple of two.
 */
package com.wellato.api.auth.exceptions;

public class InvalidEncryptionLengthException extends Exception
{

    private static final long serialVersionUID = -602683177933581077L;

    final static String MESSAGE = "Encrypted Value length should be multiple of 2";



    public InvalidEncryptionLengthException()
    {
        super(MESSAGE);
    }

}
