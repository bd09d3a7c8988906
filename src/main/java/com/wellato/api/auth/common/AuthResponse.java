/*
 * Holds the result of an authentication: a profile, a claims token, a provider token map and a
 * refresh token. It is built either empty, for a binder to fill through the setters, or all at
 * once through the four-argument constructor. JAXB annotations on the getters give three
 * properties snake_case element names, and Jackson is told to skip unknown JSON properties on
 * reading.
 */
package com.wellato.api.auth.common;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Without ignoreUnknown, Jackson would reject incoming JSON that carries any property this class
 * lacks.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@XmlRootElement
public class AuthResponse
{

    private BaseProfile profile;
    private ClaimsToken claimsToken;

    /**
     * Typed as HashMap rather than Map, so both the constructor and the setter need that concrete
     * class.
     */
    private HashMap<String, Object> providerToken;
    private String refreshToken;



    public AuthResponse()
    {
    }

    public AuthResponse(final BaseProfile profile, final ClaimsToken claimsToken,
            final HashMap<String, Object> providerToken, final String refreshToken)
    {
        this.profile = profile;
        this.claimsToken = claimsToken;
        setProviderToken(providerToken);
        setRefreshToken(refreshToken);
    }

    
    @XmlElement(name="provider_token")
    public HashMap<String, Object> getProviderToken()
    {
        return providerToken;
    }

    
    public void setProviderToken(HashMap<String, Object> providerToken)
    {
        this.providerToken = providerToken;
    }
 
    public BaseProfile getProfile()
    {
        return profile;
    }

    public void setProfile(BaseProfile profile)
    {
        this.profile = profile;
    }

    /**
     * The Java property is named token through getToken and setToken, but it is written as
     * claims_token.
     */
    @XmlElement(name="claims_token")
    public ClaimsToken getToken()
    {
        return claimsToken;
    }

    
    public void setToken(ClaimsToken token)
    {
        claimsToken = token;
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
