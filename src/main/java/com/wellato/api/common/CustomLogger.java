/*
 * Produces log message strings tied to a tenant and returns them to the caller. The four request
 * and response helpers forward to the tenant context, so they need a non-null context, while
 * logMsg also accepts null.
 */
package com.wellato.api.common;

import com.wellato.api.auth.manage.dto.TenantContext;

public final class CustomLogger {

    public static String logReceivedRequest(TenantContext tenantContext, String httpMethod, String url) {
        return tenantContext.logReceivedRequest(httpMethod, url);
    }

    public static String logSentResponse(TenantContext tenantContext, String httpMethod, String url,
                                         int responseCode) {
        return tenantContext.logSentResponse(httpMethod, url, responseCode);
    }

    public static String logSentRequest(TenantContext tenantContext, String httpMethod, String url) {
        return tenantContext.logSentRequest(httpMethod, url);
    }

    public static String logReceivedResponse(TenantContext tenantContext, String httpMethod, String url,
                                             int responseCode) {
        return tenantContext.logReceivedResponse(httpMethod, url, responseCode);
    }

    public static String logMsg(TenantContext tenantContext, String msg) {
        // Example: tenant id "t1" and msg "done" give "t1,done"; a null context gives ",done".
        return String.format("%s,%s", (tenantContext == null ? "" : tenantContext.getTenantId()), msg);
    }

    private CustomLogger() {
    }
}
