/*
 * Shared claim keys, fixed values and default lifetimes for tokens. Most custom claim keys start
 * with an underscore so they stay apart from standard JWT claim names, while the permission and
 * role keys do not.
 */
package com.wellato.api.auth.jwt.util;

public class TokenConstants {

	public static final String DEFAULT_KEY_PAIR_ALG = "DSA";
	public static final String KONY_ISSUER = "kony";
	public static final String CLAIM_APP = "_app";
	/**
	 * TokenFactoryCommon stores the tenant id under this key.
	 */
	public static final String CLAIM_ACS = "_acs";
	public static final String CLAIM_PROVIDER_NAME = "_idp";
	public static final String CLAIM_PROVIDER_TOKEN = "_tok";
	public static final String CLAIM_AUTHZ = "_authz";
	public static final String CLAIM_PARAMS = "_params";
	public static final String CLAIM_SCOPE = "_scope";
    public static final String ANONYMOUS = "anon";
    public static final String CLAIM_ALLOW = "allow";
    public static final String CLAIM_PUID = "_puid";
    public static final String CLAIM_TOKEN_VERSION = "_ver";
    /**
     * TokenFactoryCommon writes this value under CLAIM_TOKEN_VERSION in every claims set it
     * builds.
     */
    public static final String TOKEN_VERSION_VALUE = "v1.1";
    public static final String ISSUER_URI = "_issuer";
	public static final String CLAIM_SAML_ATTRIBUTE_MAP = "_saml_attr"; 
	public static final String CLAIM_PROVIDER_USERID = "_prov_userid";
	public static final String CLAIM_ISSMETA = "_issmeta";
	/**
	 * These four one-letter keys name the create, read, update and delete permissions.
	 */
	public static final String CLAIM_CREATE_PERMISSION = "c";
	public static final String CLAIM_READ_PERMISSION = "r";
	public static final String CLAIM_UPDATE_PERMISSION = "u";
	public static final String CLAIM_DELETE_PERMISSION = "d";
	public static final String CLAIM_FIRSTNAME = "_first_name";
	public static final String CLAIM_LASTNAME = "_last_name";	
	public static final String APP_KEY = "_app_key";
	/**
	 * CLAIM_ROLE and ROLES hold the same string, so both name the same key.
	 */
	public static final String CLAIM_ROLE = "roles";
	public static final String CLAIM_EMAIL = "_email";
	public static final String CLAIM_SESSION_ID = "_session_id";
	public static final String CLAIM_SESSION_TYPE = "_session_type";
	public static final String CLAIM_SESSION_TID = "_session_tid";
	public static final String PERMISSIONS = "permissions";	
	public static final String ROLES = "roles";
	public static final String CLAIM_TOKEN_TYPE = "_type";
	public static final String REFRESH_TOKEN = "refresh";
	/**
	 * 3600000 milliseconds is 60 × 60 × 1000, one hour.
	 */
	public static final long DEFAULT_CLAIMS_TOKEN_TTL = 3600000l; // 60 minutes
	/**
	 * 24 × 3600000 gives 86400000 milliseconds, one day.
	 */
	public static final long DEFAULT_REFRESH_TOKEN_TTL = DEFAULT_CLAIMS_TOKEN_TTL * 24;
}
