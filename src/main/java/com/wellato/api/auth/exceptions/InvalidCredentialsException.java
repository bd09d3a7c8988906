/*
 * Signals rejected credentials with one fixed message, carrying no cause and no detail about which
 * credential failed.
 */
package com.wellato.api.auth.exceptions;

public class InvalidCredentialsException extends Exception
{

    private static final long serialVersionUID = -144584744547120759L;

    final static String MESSAGE = "Invalid Credentials found.";



    public InvalidCredentialsException()
    {
        super(MESSAGE);
    }
}
