/*
 * Pairs a claims token with a refresh token for replies that return only tokens. Like
 * AuthResponse, it names them claims_token and refresh_token. The empty constructor serves
 * binders, and the two-argument one sets both fields.
 */
package com.wellato.api.auth.common;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ClaimsTokenResponse
{

    private ClaimsToken token;
    private String refreshToken;



    public ClaimsTokenResponse()
    {
    }



    public ClaimsTokenResponse(final ClaimsToken token, final String refreshToken)
    {
        this.token = token;
        setRefreshToken(refreshToken);
    }


    @XmlElement(name="claims_token")
    public ClaimsToken getToken()
    {
        return token;
    }


    public void setToken(final ClaimsToken token)
    {
        this.token = token;
    }

    @XmlElement(name="refresh_token")
    public String getRefreshToken()
    {
        return refreshToken;
    }

    
    public void setRefreshToken(final String refreshToken)
    {
        this.refreshToken = refreshToken;
    }


}
