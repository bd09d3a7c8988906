/*
 * Checks the comma-separated lines that CustomLogger returns. Each starts with the tenant id and
 * adds the backend request id for outgoing calls, then the method, path, status where there is one
 * and a fixed phrase.
 */
package com.wellato.api.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.wellato.api.auth.manage.dto.TenantContext;

import org.junit.jupiter.api.Test;

class CustomLoggerTest {

  @Test
  void requestLogLinesCarryTenantAndBackendRequestIds() {
    TenantContext context = new TenantContext();
    context.setTenantId("t1");
    context.setBackendRequestId("b7");
    assertEquals("t1,GET,/u,Request Received", CustomLogger.logReceivedRequest(context, "GET", "/u"));
    assertEquals("t1,GET,/u,200,Sent Response", CustomLogger.logSentResponse(context, "GET", "/u", 200));
    assertEquals("t1,b7,POST,/b,Sent Request", CustomLogger.logSentRequest(context, "POST", "/b"));
    assertEquals("t1,b7,POST,/b,500,Response Received",
        CustomLogger.logReceivedResponse(context, "POST", "/b", 500));
    assertEquals("t1,ok", CustomLogger.logMsg(context, "ok"));
    // A null context leaves the tenant field empty but keeps its comma.
    assertEquals(",ok", CustomLogger.logMsg(null, "ok"));
  }
}
