/*
 * Lists result codes, each pairing a fixed integer with a message, and exposes both through
 * annotated getters so that a response reports the code and its text together. SUCCESS is 0, and
 * the failures take consecutive negative numbers from -1 to -61 with no repeats. Some messages are
 * String.format patterns whose %s slots the caller fills before showing them.
 */
package com.wellato.api.auth.common;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum ResultCode
{

    /**
     * 0 is the only code that isn't negative, so comparing a code with zero is enough to tell
     * success from failure.
     */
    SUCCESS(0, "Success"),

    FAILURE_UNCATEGORIZED(-1, "Uncategorized Failure occured"),

    FAILURE_INVALID_TENANT(-2, "Invalid Auth Service Tenant"),

    /**
     * -3 covers user and app credentials together, while -4 and -9 name the user alone and the app
     * alone.
     */
    FAILURE_INVALID_CREDENTIALS(-3, "Invalid User/App Credentials"),

    FAILURE_INVALID_USER_CREDENTIALS(-4, "Invalid User Credentials"),

    FAILURE_INVALID_TOKEN(-5, "Token invalid"),

    FAILURE_EXPIRED_TOKEN(-6, "Token expired"),

    FAILURE_INVALID_PROVIDER(-7, "Invalid Provider"),

    FAILURE_USER_NOT_ACTIVE(-8, "This User is not currently active"),

    FAILURE_INVALID_APP_CREDENTIALS(-9, "Invalid App Credentials"),

    FAILURE_INVALID_SCOPE(-10, "Invalid Scope"),

    FAILURE_BAD_URL(-11, "Bad URL Format"),

    FAILURE_UNSUPPORTED(-12, "UnSupported Operation"),

    FAILURE_INVALID_GRANT_TYPE(-13, "Invalid Grant Type"),

    FAILURE_EXTERNAL_IDP(-14, "Configured IdP Service Unavailable"),

    FAILURE_NO_SYSTEM_CLAIMS(-15, "Error Reading System Claims"),

    FAILURE_INVALID_KEY_PAIR(-16, "Invalid Key Pair"),

    FAILURE_INVALID_OPERATION(-17, "Invalid Operation"),
    
    FAILURE_USER_NOT_AUTHORIZED_FOR_TENANT(-18, "User not authorized for tenant"),
    
    FAILURE_MALFORMED_INPUT(-19, "Malformed input"),

    /**
     * -20 is for a failure returned by the external IdP, whereas -14 is for that IdP being
     * unavailable and -22 for its certificate being rejected.
     */
    FAILURE_EXTERNAL(-20, "Failure from external Idp"), 
    
    FAILURE_FIND_UPDATE_TOKEN(-21, "failure finding/updating token"),
    
    FAILURE_EXTERNAL_IDP_CERT_INVALID(-22, "Configured IdP Service Certificate Invalid / Self Signed."),
    
    FAILURE_NO_TOKEN_FOUND(-23, "No tokens were found"),
    
    FAILURE_INVALID_SERVICE_TYPE(-24, "Invalid Service Type in the Request"),
    
    FAILURE_EXCEPTION(-25, "Exception occured"),
    
    FAILURE_PROVIDER_EXIST_FOR_APP(-26, "providers exist for app, please pass provider and user cred info"),
    
    FAILURE_PROVIDER_NOT_EXIST_IN_APP_SERVICES(-27, "given provider not exist in app services"),
    
    FAILURE_CONSTRAINTS_VALIDATION(-28, "Constraints validation Failed"),
    
    //Gateway Codes
    FAILURE_GATEWAY_CONFIG_NULL(-29, "Gateway Config is null"),
    
    FAILURE_GATEWAY_INPUT_CLAIM_INVALID(-30, "Input Claims token is null."),
    
    FAILURE_GATEWAY_ERR_TOKEN_DESER(-31, "InvalidToken: De-serialization error"),
    
    FAILURE_GATEWAY_METADATA_ERR(-32, "TokenValidationError: Could not get metadata"),
    
    FAILURE_GATEWAY_INVALID_TOKEN_SIG(-33, "InvalidToken: Invalid Signature"),
    
    FAILURE_GATEWAY_TRUSTED_AUTH_INVALID_TOKEN(-34, "Exception in Get Trusted auth url"),
    
    FAILURE_GATEWAY_TOKEN_EXPIRED(-35, "InvalidToken: Token Expired"),
    
    /**
     * The three %s slots take the tenant, then the token's issuer, then the trusted issuer; for
     * example, String.format(getMessage(), "t1", "a", "b") names tenant t1, issuer a and trusted
     * issuer b.
     */
    FAILURE_GATEWAY_ISSUER_NOT_TRUSTED(-36, "InvalidToken: Issuer not trusted for tenant %s, TokenIssuer: %s, Trusted Issuer is %s"),
    
    FAILURE_GATEWAY_GET_TRUSTED_AUTH_TOKEN(-37, "Exception in getting Get Trusted Auth Token"),
    
    /**
     * The two %s slots take the given provider id first, then the provider id read from the
     * claims.
     */
    FAILURE_GATEWAY_PROVIDER_ID_MISMATCH(-38, "Provider Id Mismatched with token providerId- Given %s - ClaimsProviderId %s"),
    
    FAILURE_GATEWAY_ERR_GET_BACKEND_TOKEN(-39, "Exception in getting Backend Token"),
    
    FAILURE_GATEWAY_INVALID_RES_PATH(-40, "InvalidResourcePath: null or empty resource path"),
    
    FAILURE_GATEWAY_INVALID_RESOURCE(-41, "Invalid resource namespace/path"),
    
    /**
     * The single %s slot takes the endpoint input that was rejected.
     */
    FAILURE_GATEWAY_INVALID_AUTH_URL(-42, "Auth Service Endpoint not properly set. input: %s"),
    
    FAILURE_GATEWAY_INVALID_TENANT(-43, "Tenant Name is null or empty."),
    
    FAILURE_GATEWAY_INVALID_MAP(-44, "Params map is null"),
    
    FAILURE_GATEWAY_INVALID_ACCOUNT_ID(-45, "Account Id is null or empty"),
    
    /**
     * Applies to refresh tokens only, unlike the general -6 and the gateway -35, which are for
     * expired tokens.
     */
    FAILURE_REFRESH_TOKEN_EXPIRED(-46, "Refresh token expired"),
    
    FAILURE_GATEWAY_TIMEOUT(-47, "backend service request timed out"),
    
    FAILURE_BAD_REQUEST(-48, "Invalid input"),
    
    FAILURE_GATEWAY_UNAUTHORIZED(-49, "User is unathorized to perform this operation"),
    
    FAILURE_PROVIDER_COMMUNICATION(-50, "Error communicating with provider"),
    
    FAILURE_ADMISSION_DISALLOWED(-51, "User creation disallowed by Provider Admission Policy"),
    
    FAILURE_GATEWAY_ERR_GET_SECURITY_ATTRIBUTES(-52, "Exception in fetching security attributes"),
    
    FAILURE_GATEWAY_ERR_GET_USER_ATTRIBUTES(-53, "Exception in fetching user attributes"),
    
    FAILURE_GATEWAY_ERR_GET_USER_DATA(-54, "Exception in fetching user data"),
    
    FAILURE_SESSION_INVALID(-55, "Session Invalid"),
    
    FAILURE_BACKEND_TOKENS_TOO_LARGE(-56, "Backend Token(s) are too large"),
    
    FAILURE_GATEWAY_ERR_GET_PROFILE(-57, "Exception in fetching User Profile"),
    
    FAILURE_GATEWAY_ERR_LOGIN(-58, "login failure"),
    
    FAILURE_GATEWAY_ERR_LOGOUT(-59, "logout failure"),
    
    FAILURE_GATEWAY_INVALID_RES_PERM(-60, "Invalid resource permission"),
    
    /**
     * Nothing here enforces distinct codes, so a new constant needs an unused value; the next in
     * sequence is -62.
     */
    FAILURE_INVALID_KEY_ALGORITHM (-61, "Invalid Key Algorithm");
    
    
    /**
     * Both fields are final and set only by the constructor, so a constant's code and message
     * never change at runtime.
     */
    private final int code;
    private final String message;



    ResultCode(int code, String msg)
    {
        this.code = code;
        this.message = msg;
    }

    
    @XmlElement
    public int getCode()
    {
        return this.code;
    }

    @XmlElement
    public String getMessage()
    {
        return this.message;
    }

}
