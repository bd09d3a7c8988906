/*
 * Signals an invalid token through the four usual Exception constructor forms. The no-argument
 * form uses the fixed default message, and the others take a custom message, a cause, or both.
 */
package com.wellato.api.auth.exceptions;

public class InvalidTokenException extends Exception
{

    private static final long serialVersionUID = -7736285730695236965L;

    final static String MESSAGE = "Token is invalid.";



    public InvalidTokenException()
    {
        super(MESSAGE);
    }


    public InvalidTokenException(String message)
    {
        super(message);
    }


    public InvalidTokenException(Throwable cause)
    {
        super(cause);
    }


    public InvalidTokenException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
