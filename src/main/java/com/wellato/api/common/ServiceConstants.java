/*
 * Shared string constants for the service: HTTP header names, path segments, service type names,
 * metadata and attribute keys, regex fragments and a resource-namespace validator pattern. Values
 * are fixed text; nothing here is read from configuration at runtime.
 */
package com.wellato.api.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The String fields are compile-time constants, which Java copies into the classes that use them,
 * so a changed value only takes effect once those classes are recompiled; ENCODING is an object
 * and is not copied this way.
 */
public final class ServiceConstants {

  // Constants for service request and response headers
  public static final String APP_KEY_HEADER = "X-Kony-App-Key";
  public static final String APP_SECRET_HEADER = "X-Kony-App-Secret";
  public static final String APP_VERSION_HEADER = "X-Kony-App-Version";
  public static final String AUTHORIZATION_HEADER = "Authorization";

  /**
   * HTTP treats header names case-insensitively, so the capitalization in these values is only how
   * they are written out.
   */
  public static final String X_HTTP_METHOD_OVERRIDE_HEADER = "X-HTTP-Method-Override";
  public static final String X_KONY_AUTHORIZATION_HEADER = "X-Kony-Authorization";
  public static final String X_KONY_SERVICE_TO_IDENTITY_AUTH_HEADER =
      "X-Kony-Service-To-Identity-Auth";
  public static final String X_SKIP_AUTHORIZATION = "X-Skip-Authorization";

  /**
   * The value is just the key's own name, not any secret material.
   */
  public static final String SERVICE_TO_IDENTITY_SECRET = "SERVICE_TO_IDENTITY_SECRET";

  public static final String X_KONY_MF_CODE  = "X-Kony-MFCode";

  // PublicPaths
  public static final String AUTH = "auth";
  /**
   * These path segments carry no slash, unlike LOGOUT and IST_ENDPOINT below, so joining them
   * needs a separator.
   */
  public static final String WORKSPACE = "workspace";
  public static final String INTEGRATION = "integration";
  public static final String KMS = "kms";
  public static final String SYNC = "sync";
  public static final String ACCOUNTS = "accounts";

  public static final String TOKEN_KEY = "Token";

  // Logout
  public static final String LOGOUT = "/logout";
  public static final String IST_ENDPOINT = "/IST";
  /**
   * Concatenates to "/IST/logout" and is still a compile-time constant.
   */
  public static final String INTEGRATION_LOGOUT = IST_ENDPOINT + LOGOUT;
  public static final String IST_SESSION_LOGOUT_KEY = "_internal_logout";

  // CloudSvc type
  public static final String SVC_TYPE_INTG = "Integration";
  /**
   * These capitalized type names differ in case from the lowercase SVCDOC names below, so "Sync"
   * and "sync" are not equal under equals.
   */
  public static final String SVC_TYPE_LOGIC = "Logic";
  public static final String SVC_TYPE_MSG = "Messaging";
  public static final String SVC_TYPE_ORCHESTRATION = "Orchestration";
  public static final String SVC_TYPE_IDENTITY = "Identity";
  public static final String SVC_TYPE_SYNC = "Sync";
  public static final String SVC_TYPE_REPORTING = "Reporting";
  public static final String SVC_TYPE_PUBLISH = "Publish";
  public static final String SVC_TYPE_WEBAPP = "Webapp";
  public static final String SVC_TYPE_OBJECT_SERVICE = "ObjectService";

  // SVC DOC SERVICE NAMES
  public static final String SVCDOC_SVC_TYPE_AUTH = "login";
  public static final String SVCDOC_SVC_TYPE_INTG = "integsvc";
  public static final String SVCDOC_SVC_TYPE_LOGIC = "logicsvc";
  public static final String SVCDOC_SVC_TYPE_MSG = "messagingsvc";
  /**
   * Same text as SYNC and ENV_FEATURE_ACCESS_SYNC, so an equal string does not show which constant
   * it came from.
   */
  public static final String SVCDOC_SVC_TYPE_SYNC = "sync";
  public static final String SVCDOC_SVC_TYPE_REPORTING = "reportingsvc";
  public static final String SVCDOC_SVC_TYPE_OBJECT_SERVICE = "objectsvc";

  /**
   * Key names, not credential values.
   */
  public static final String USER_ID = "userid";
  public static final String PASSWORD = "password";

  // Default Scope
  public static final String DEFAULT_SCOPE = "g";

  // Other Constants
  public static final String X_Kony_RequestId = "X-Kony-RequestId";

  /**
   * Same text as ACCOUNTS, so the two are interchangeable in equality checks.
   */
  public static final String ACCOUNTS_TENANTID = "accounts";

  public static final String CONSUMER_KEY = "CONSUMER_KEY";
  public static final String CONSUMER_SECRET = "CONSUMER_SECRET";

  public static final String CLOUD_PROPERTIES_PATH_PARAM = "cloudPropertiesPath";

  // Custom Authz Simulator constants
  public static final String DEFAULT_RESOURCE_NAMESPACE = "g";
  /**
   * Single-letter permission codes c, r, u and d; the default namespace "g" has the same text as
   * DEFAULT_SCOPE.
   */
  public static final String DEFAULT_PERMISSION_C = "c";
  public static final String DEFAULT_PERMISSION_R = "r";
  public static final String DEFAULT_PERMISSION_U = "u";
  public static final String DEFAULT_PERMISSION_D = "d";

  /**
   * Fragments with regex meaning: "*" and ".*" are quantifier or wildcard pieces and "^" and "$"
   * anchor a pattern, while "!", "/" and ":" are plain characters in Java regex.
   */
  public static final String WILDCARD_STAR = "*";
  public static final String WILDCARD_DOT_STAR = ".*";
  public static final String REGEX_CARET = "^";
  /**
   * The Java literal "\\." is the two characters backslash and dot, which match a literal dot,
   * whereas REGEX_DOT on its own matches any character.
   */
  public static final String REGEX_ESCAPE_DOT = "\\.";
  public static final String REGEX_DOLLAR = "$";
  public static final String REGEX_EXCLAMATION = "!";
  public static final String REGEX_F_SLASH = "/";
  public static final String REGEX_DOT = ".";
  public static final String REGEX_COLON = ":";
  public static final String REGEX_RESOURCENS_VALIDATOR = "^[0-9a-zA-Z\\*]+([_\\.\\-/][0-9a-zA-Z\\*]+?)*?$";

  public static final String HASHING_ALG = "hash_alg";
  public static final String KEY = "key";
  public static final String ALG = "alg";
  public static final String MASTER_KEY_ID = "master_key_id";
  public static final String KEY_SIZE= "key_size";

  /**
   * Colon-delimited markers, one for each key source named by its constant; none is a prefix of
   * another, so a startsWith test for one never matches another.
   */
  public static final String BASIC_TENANT_ENC_TAG = ":tenc:";
  public static final String BASIC_MASTER_ENC_TAG = ":menc:";
  public static final String AWS_ENC_TAG = ":awskms:";
  public static final String AZURE_ENC_TAG = ":azurekv:";  
  
  /**
   * "SHA-1" is a standard algorithm name accepted by MessageDigest.getInstance.
   */
  public static final String HASHING_ALG_VAL = "SHA-1";

  public static final String ROTATE = "rotate";
  public static final String AES_ALG = "aes";
  public static final String DES_ALG = "des";
  /**
   * A Charset object rather than a name, so it can be passed straight to getBytes or new String.
   */
  public static final Charset ENCODING = StandardCharsets.UTF_8;
  public static final String KEY_ID = "key_id";

  public static final String ALLOW_SSO = "allow_sso";
  public static final String OAUTH2_SUCCESS_URL_CONFIG = "oauth2_success_url_config";
  public static final String IDENTITY_META = "identity_meta";

  public static final String SUCCESS_URL_ALLOW_ANY = "allow_any";
  public static final String SUCCESS_URL_ALLOW_CUSTOM = "allow_custom";
  
  // X_KONY Constants
  public static final String X_KONY_INTEGRITY = "X-Kony-Integrity";
  public static final String X_KONY_PASSTHROUGH = "X-Kony-Passthrough";
  public static final String X_KONY_API_VERSION = "X-Kony-API-Version";
  
  // Asset Metadata Object Attributes
  public static final String AUTO_EXTEND = "auto_extend";
  /**
   * Attribute key names only; the constants carry no default values for what is stored under them.
   */
  public static final String SESSION_IDLE_TIMEOUT_MINS = "session_idle_timeout_mins";
  public static final String SESSION_MAX_DURATION_MINS = "session_max_duration_mins";
  public static final String IS_INTEGRITY_ENABLED = "is_integrity_enabled";
  public static final String INTEGRITY_KEY_TYPE = "integrity_key_type";
  public static final String INTEGRITY_KEY = "integrity_key";
  public static final String CUSTOM_INTEGRITY_KEY_TYPE = "custom";
  public static final String DEFAULT_INTEGRITY_KEY_TYPE = "default";
  public static final String IS_INTEGRITY_ENCRYPTED = "is_integrity_encrypted";
  public static final String INTEGRITY_CHECK_REQUIRED = "integrity_check_required";
  public static final String IS_RESPONSE_SECURITY_HEADERS_ENABLED = "is_response_security_headers_enabled";
  public static final String SHOW_SECURITY_ATTRIBUTES = "show_security_attributes";
  /**
   * Uses hyphens where the neighboring keys use underscores, so it must be written exactly as
   * given.
   */
  public static final String SERVICE_AUTH_HEADER = "service-auth-header";
  public static final String VERSION = "version";
  public static final String VERSIONS = "versions";
  public static final String DEFAULT_VERSION = "default_version";

  public static final String PROVIDER_METADATA_NAME = "name";
  public static final String PROVIDER_METADATA_DISPLAY_NAME = "display_name";
  public static final String PROVIDER_METADATA_PROVIDER_GUID = "provider_guid";
  public static final String PROVIDER_METADATA_LOGIN_TYPE = "login_type";
  public static final String PROVIDER_METADATA_TYPE = "type";
  public static final String PROVIDER_METADATA_SUB_TYPE = "sub_type";
  public static final String PROVIDER_METADATA_DEEPLINK_REQUIRED = "is_deeplink_required";
  public static final String PROVIDER_METADATA_OPTIONAL_PARAMS = "optional_params";
  public static final String PROVIDER_METADATA_MANDATORY_PARAMS = "mandatory_params";
  public static final String PROVIDERS_METADATA = "providers_metadata";
  
  // Service Attributes
  public static final String AWS_KMS_ALIAS = "AWS_KMS_ALIAS";
  /**
   * Key names whose text equals the constant name itself.
   */
  public static final String AZURE_KEY_VAULT_ALIAS = "AZURE_KEY_VAULT_ALIAS";
  
  // MultiFactor Atributes
  public static final String IS_MFA_ENABLED = "is_mfa_enabled";
  /**
   * The text "mfa_meta" is shorter than the constant's name, so search the code for the value, not
   * the name.
   */
  public static final String MFA_METADATA = "mfa_meta";
  
  //Session Attributes
  public static final String SESSION_ID = "session_id";
  //Environment Attributes
  public static final String ENV_FEATURE_ACCESS_SERVER = "server";
  /**
   * Lowercase feature names; "sync" and "logic" also appear in other groups, with the same text or
   * a different case.
   */
  public static final String ENV_FEATURE_ACCESS_EMM = "emm";
  public static final String ENV_FEATURE_ACCESS_LOGIC = "logic";
  public static final String ENV_FEATURE_ACCESS_SYNC = "sync";
  public static final String ENV_FEATURE_ACCESS_KPNS = "kpns";
  public static final String ENV_FEATURE_ACCESS_BUILD_CLIENT_APP = "build_client_app";
  public static final String ENV_FEATURE_ACCESS_LOGGING = "logging";
  
  public static final String AUTH_REFRESH_TOKEN = "auth_refresh_token";
  
  // Refresh Token Flow Related Attributes 
  public static final String BACKEND_REFRESH_TOKEN = "backend_refresh_token";
  /**
   * "grant_type" and "refresh_token" match the parameter name and grant value used by the OAuth
   * 2.0 refresh flow.
   */
  public static final String GRANT_TYPE = "grant_type";
  public static final String REFRESH_TOKEN = "refresh_token";
  public static final String ENABLE_REFRESH_LOGIN = "enable_refresh_login";
  public static final String IS_ACTIVE_SESSION = "is_active_session";
  public static final String AUTH_REFRESH_TOKEN_SESSION_ID = "auth_refresh_token_session_id";

  
  // Prevent instantiation
  private ServiceConstants() {}
}
