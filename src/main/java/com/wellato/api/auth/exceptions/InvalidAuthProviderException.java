/*
 * Signals an unknown auth provider by formatting its name into the message; a null name prints as
 * "null".
 */
package com.wellato.api.auth.exceptions;

public class InvalidAuthProviderException extends Exception
{
    private static final long serialVersionUID = 1L;

    final static String MESSAGE_FORMAT = "Invalid Provider: [%s] for the Auth Endpoint.";



    public InvalidAuthProviderException(String providerName)
    {
        super(String.format(MESSAGE_FORMAT, providerName));
    }
}
