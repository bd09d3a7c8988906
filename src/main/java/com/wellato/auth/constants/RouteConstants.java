/*
 * Groups fixed route path strings as static constants in a final class that cannot be
 * instantiated.
 */
package com.wellato.auth.constants;

public final class RouteConstants {

    // Trust KeyStore
    public static final String TRUST_SECURITY_GROUP = "/api/v1/s2s_trust_security_group";
    /**
     * Unlike the manage route below, this runtime path has no /api/v1 prefix.
     */
    public static final String KEYSTORE_METADATA_RUNTIME = "/metadata";
    public static final String KEYSTORE_METADATA_MANAGE = "/api/v1/metadata";

    private RouteConstants() {}
}
