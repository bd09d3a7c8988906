/*
 * Serves as a JAXB root element with no content, for replies that carry no data.
 */
package com.wellato.api.auth.common;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EmptyResponse
{

    public EmptyResponse()
    {
    }

}
