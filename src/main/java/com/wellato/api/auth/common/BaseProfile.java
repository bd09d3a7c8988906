package com.wellato.api.auth.common;

/**
 * Base of the user profiles that an AuthResponse carries.
 */
public class BaseProfile
{

    public BaseProfile()
    {
    }

}
