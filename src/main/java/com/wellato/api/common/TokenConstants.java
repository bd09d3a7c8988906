package com.wellato.api.common;

/**
 * The Constants for the Token.
 * 
 */
public final class TokenConstants {

  /**
   * Through SignatureAlgorithm.getMappedAlgo(AlgorithmType), this default maps to DSA.
   */
  public static final AlgorithmType DEFAULT_KEY_PAIR_ALG = AlgorithmType.DSA;

  public static final String KONY_ISSUER = "kony";

  /** The Constant CLAIM_APP. */
  public static final String CLAIM_APP = "_app";

  /** The Constant CLAIM_ACS. */
  public static final String CLAIM_ACS = "_acs";

  /** The Constant CLAIM_PROVIDER_NAME. */
  public static final String CLAIM_PROVIDER_NAME = "_idp";

  /** The Constant CLAIM_PROVIDER_TOKEN. */
  public static final String CLAIM_PROVIDER_TOKEN = "_tok";

  /** The Constant CLAIM_AUTHZ. */
  public static final String CLAIM_AUTHZ = "_authz";

  /** The Constant CLAIM_PARAMS. */
  public static final String CLAIM_PARAMS = "_params";

  /** The Constant CLAIM_SCOPE. */
  public static final String CLAIM_SCOPE = "_scope";

  /** The Constant ANONYMOUS. */
  public static final String ANONYMOUS = "anon";

  /** The Constant CLAIM_ALLOW. */
  public static final String CLAIM_ALLOW = "allow";

  /** The Constant CLAIM_PUID. */
  public static final String CLAIM_PUID = "_puid";

  /** The Constant CLAIM_TOKEN_VERSION. */
  public static final String CLAIM_TOKEN_VERSION = "_ver";

  /** The Constant current token version. */
  public static final String TOKEN_VERSION_VALUE = "v1.1";

  /** The Constant CLAIM ISSUER. */
  public static final String ISSUER_URI = "_issuer";
  /** SAML attributes claim name */
  public static final String CLAIM_SAML_ATTRIBUTE_MAP = "_saml_attr";
  public static final String CLAIM_PROVIDER_USERID = "_prov_userid";
  public static final String CLAIM_ISSMETA = "_issmeta";

  /**
   * These are the letters PermissionType maps HTTP methods to and checks in authorization claims.
   */
  public static final String CLAIM_CREATE_PERMISSION = "c";
  public static final String CLAIM_READ_PERMISSION = "r";
  public static final String CLAIM_UPDATE_PERMISSION = "u";
  public static final String CLAIM_DELETE_PERMISSION = "d";

  public static final String CLAIM_FIRSTNAME = "_first_name";
  public static final String CLAIM_LASTNAME = "_last_name";
  public static final String APP_KEY = "_app_key";
  /**
   * CLAIM_ROLE and ROLES share the value "roles", so they name the same key.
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
   * 3600 * 1000L = 3,600,000 ms, and 24 * 3600 * 1000L = 86,400,000 ms; the L makes the final
   * multiply long.
   */
  public static final long DEFAULT_CLAIMS_TOKEN_TTL = 3600 * 1000L;// 1 hour by default, in millis
  public static final long DEFAULT_REFRESH_TOKEN_TTL = 24 * 3600 * 1000L;// 24 hrs by default, in
                                                                         // millis

  // private ctor
  private TokenConstants() {}
}
