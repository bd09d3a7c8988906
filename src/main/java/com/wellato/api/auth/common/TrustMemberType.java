/*
 * Lists the two trust member kinds, each tied to a lowercase wire name that toString returns;
 * isValid matches that name exactly and case-sensitively, and null never matches.
 */
package com.wellato.api.auth.common;

import org.apache.commons.lang3.StringUtils;

public enum TrustMemberType {

    SERVER("server"), ENGAGEMENT("engagement");

    private String name;

    TrustMemberType(String typeName) {
        name = typeName;
    }

    public String toString() {
        return name;
    }

    public static boolean isValid(String name) {
        for (TrustMemberType type : TrustMemberType.values()) {
            if (StringUtils.equals(type.toString(), name))
                return true;
        }
        return false;
    }
}
