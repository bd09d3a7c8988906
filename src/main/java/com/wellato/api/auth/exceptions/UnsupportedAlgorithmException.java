/*
 * Signals an unsupported algorithm by formatting its name into the message; for example, "X" gives
 * "Algorithm X is not supported".
 */
package com.wellato.api.auth.exceptions;

public class UnsupportedAlgorithmException extends Exception
{

    private static final long serialVersionUID = 2299945368172118169L;

    final static String MESSAGE_FORMAT = "Algorithm %s is not supported";



    public UnsupportedAlgorithmException(String algoName)
    {
        super(String.format(MESSAGE_FORMAT, algoName));
    }
}
