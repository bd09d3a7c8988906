/*
 * Signals an expired token and names the principal in its message; for example, "u1" gives "Token
 * for principal [u1] has expired."
 */
package com.wellato.api.auth.exceptions;

public class ExpiredTokenException extends Exception
{

    private static final long serialVersionUID = 7945763097147134641L;

    final static String MESSAGE_FORMAT = "Token for principal [%s] has expired.";



    public ExpiredTokenException(String principal)
    {
        super(String.format(MESSAGE_FORMAT, principal));
    }
}
