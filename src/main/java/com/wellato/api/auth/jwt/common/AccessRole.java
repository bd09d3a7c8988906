/*
 * JAXB-bindable holder for a map of permission strings. The getter exposes the map as an XML
 * element, and the empty constructor lets JAXB create the object before setting it.
 */
package com.wellato.api.auth.jwt.common;

import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AccessRole {

    private Map<String,String> permissionSet;


    public AccessRole() {
    }

    public AccessRole(Map<String, String> permissionSet) {
        // The caller's map is stored by reference, so later changes to it show through.
        this.permissionSet = permissionSet;
    }


    @XmlElement
    public Map<String, String> getPermissionSet() {
        return permissionSet;
    }

    public void setPermissionSet(
            Map<String, String> permissionSet) {
        this.permissionSet = permissionSet;
    }


}
