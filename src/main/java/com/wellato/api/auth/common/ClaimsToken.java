/*
 * Carries a token's string value and its expiry, exp, as a plain bean that JAXB fills through the
 * no-argument constructor and the setters.
 */
package com.wellato.api.auth.common;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ClaimsToken
{

    private String value;
    /**
     * Stays 0 until setExp is called.
     */
    private long exp;

    
    
    public ClaimsToken()
    {
    }



    public String getValue()
    {
        return value;
    }

    
    public void setValue(String value)
    {
        this.value = value;
    }

    
    public long getExp()
    {
        return exp;
    }


    
    public void setExp(long exp)
    {
        this.exp = exp;
    }


}
