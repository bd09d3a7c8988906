/*
 * Enumerates the login flows, each with a readable description.
 */
package com.wellato.api.common;

public enum LoginTypes {

    APP("APP : Login via App Credentials alone"),
    ACCOUNTS_APP("ACCOUNTS_APP : Login via Accounts Tenant App"),
    APP_PROV("APP_PROV : Login using an Identity Provider via App"),
    ACCOUNTS("ACCOUNTS : Login via Kony Accounts"),
    TRANSIENT("TRANSIENT : Add provider logins to a session"),
    SSO("SSO: SSO Login"),
    INVALID_LOGIN("Invalid Login"),
    TEST_LOGIN("TEST_LOGIN : Test login flow");

    private String loginName;

    LoginTypes(String loginName) {
        this.loginName = loginName;
    }

    public String getTypeDescription() {
        return this.loginName;
    }

    /**
     * Enum constants are shared singletons, so this overwrites the description for every user of
     * that constant; repeated calls replace rather than stack, e.g. "x" gives "Invalid login: x".
     */
    public LoginTypes setDescription(String description) {
        this.loginName = "Invalid login: " + description;
        return this;
    }
}
