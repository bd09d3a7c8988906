/*
 * Checks resource authorization against a JSON authz claim. isValidResourceAccess maps an HTTP
 * method to a permission and pools the permissions of every claim key that matches the resource.
 * ServiceResource parses namespace:path strings, matches them against exact or wildcard keys and
 * tests a scope against claim namespaces. AuthzClaims answers permission and role queries. Claims
 * that are blank or not JSON refuse access instead of throwing.
 */
package com.wellato.api.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellato.api.auth.common.AuthzClaims;

import java.util.List;

import org.junit.jupiter.api.Test;

class PermissionTypeTest {

  private static final String AUTHZ = "{\"roles\": [\"admin\", \"viewer\"], \"permissions\": {"
      + "\"g:/orders/*\": [\"r\"], \"g:/orders/1\": [\"d\"], \"app:reports\": [\"G:U\", \"approve\"],"
      + "\"g:/f/*/panel/*\": [\"c\"], \"g:/none\": null}}";

  /**
   * Paths without a namespace take the default g, so /orders/7 is matched as g:/orders/7.
   */
  private static boolean allowed(String resourcePath, String method) throws Exception {
    return PermissionType.isValidResourceAccess(AUTHZ, new ServiceResource("g", resourcePath), method);
  }

  @Test
  void grantsAMethodOnAResourceThatTheClaimsGrant() throws Exception {
    assertTrue(allowed("/orders/7", "GET"));
    assertFalse(allowed("/orders/7", "POST"));
    assertFalse(allowed("/invoices/7", "GET"));
  }

  @Test
  void methodsMapToLettersAndOtherNamesMatchVerbatim() throws Exception {
    // HEAD is granted through r like GET, PUT and PATCH through G:U, and APPROVE through approve,
    // while a lowercase get is refused.
    assertTrue(allowed("/orders/7", "HEAD"));
    assertTrue(allowed("app:reports", "PUT"));
    assertTrue(allowed("app:reports", "PATCH"));
    assertFalse(allowed("app:reports", "DELETE"));
    assertTrue(allowed("app:reports", "APPROVE"));
    assertFalse(allowed("/orders/7", "get"));
    // Permissions of every matching claim are pooled: exact "d" and wildcard "r".
    assertTrue(allowed("/orders/1", "DELETE"));
    assertTrue(allowed("/orders/1", "GET"));
    assertFalse(allowed("/none", "GET"));
    // Blank claims and claims that are not JSON both return false.
    assertFalse(PermissionType.isValidResourceAccess(" ", new ServiceResource("g", "/orders/7"), "GET"));
    assertFalse(PermissionType.isValidResourceAccess("{oops", new ServiceResource("g", "/orders/7"), "GET"));
  }

  @Test
  void exactWildcardAndLeadingSlashMatches() throws Exception {
    assertTrue(new ServiceResource("g", "/orders/1").match("g:/orders/1"));
    assertFalse(new ServiceResource("g", "orders/1").match("g:/orders/1"));
    assertTrue(new ServiceResource("g", "orders/1").match("g:/orders/*"));
    assertTrue(new ServiceResource("g", "/orders/1").match("g:orders/*"));
    assertTrue(new ServiceResource("g", "/orders").match("g:/orders/*"));
    assertTrue(new ServiceResource("g", "/f/1/panel").match("g:/f/*/panel/*"));
    assertFalse(new ServiceResource("g", "/f/1/panel2").match("g:/f/*/panel/*"));
    assertFalse(new ServiceResource("g", "/orders/1").match("app:/orders/*"));
    assertFalse(new ServiceResource("g", "/ordersX1").match("g:/orders.*"));
  }

  @Test
  void resourceNamespaceIsParsedAndMalformedOnesRefused() throws Exception {
    // The part before the single colon is the namespace, here app-1/v2. A second colon or an empty
    // path gives INVALID_RESOURCE_PATH_MSG, and a null, empty or malformed default namespace is
    // refused as well.
    ServiceResource resource = new ServiceResource("g", "app-1/v2:reports");
    assertEquals("app-1/v2", resource.getResourceNamespace());
    assertEquals("reports", resource.getResourcePath());
    assertEquals("g:/x", new ServiceResource("g", "/x").getFullyQUalifiedResource());

    assertEquals(ServiceResource.INVALID_RESOURCE_PATH_MSG,
        assertThrows(Exception.class, () -> new ServiceResource("g", "a:b:c")).getMessage());
    assertEquals(ServiceResource.INVALID_RESOURCE_PATH_MSG,
        assertThrows(Exception.class, () -> new ServiceResource("g", "ns:")).getMessage());
    assertEquals(ServiceResource.DEFAULT_RESOURCE_NAMESPACE_IS_EMPTY,
        assertThrows(Exception.class, () -> new ServiceResource(null, "/x")).getMessage());
    assertEquals(String.format(ServiceResource.INVALID_RESNS_MSG_FMT, "a..b"),
        assertThrows(Exception.class, () -> new ServiceResource("a..b", "/x")).getMessage());
    assertThrows(Exception.class, () -> new ServiceResource("", "/x"));
  }

  @Test
  void scopeIsValidWhenAClaimNamespaceHoldsItOrMatchesItsWildcard() {
    // Only keys with a namespace count: app:reports holds app and ap* matches apple, while a bare
    // key app and empty claims hold no namespace.
    assertTrue(ServiceResource.isScopeValidForClaims(AUTHZ, "app"));
    assertTrue(ServiceResource.isScopeValidForClaims("{\"permissions\": {\"ap*:x\": [\"r\"]}}", "apple"));
    assertFalse(ServiceResource.isScopeValidForClaims("{\"permissions\": {\"ap*:x\": [\"r\"]}}", "pear"));
    assertFalse(ServiceResource.isScopeValidForClaims("{\"permissions\": {\"app\": [\"r\"]}}", "app"));
    assertFalse(ServiceResource.isScopeValidForClaims("{}", "app"));
    // A namespace must equal the scope or match its wildcard whole, and every entry is checked.
    assertFalse(ServiceResource.isScopeValidForClaims(AUTHZ, "pp"));
    assertFalse(ServiceResource.isScopeValidForClaims("{\"permissions\": {\"ap*:x\": [\"r\"]}}", "myapple"));
    assertTrue(ServiceResource.isScopeValidForClaims(
        "{\"permissions\": {\"zz*:a\": [\"r\"], \"yy*:b\": [\"r\"], \"ap*:x\": [\"r\"]}}", "apple"));
  }

  @Test
  void authzClaimsCheckPermissionsAndRoles() {
    AuthzClaims claims = new AuthzClaims(AUTHZ);
    // A permission check needs every listed permission on that exact key, and an absent key fails
    // even for an empty list. hasRoles passes for viewer and admin, fails for root, and fails for
    // empty claims even with an empty list.
    assertTrue(claims.hasPermissionOnResource("g:/orders/*", List.of("r")));
    assertFalse(claims.hasPermissionOnResource("g:/orders/*", List.of("r", "u")));
    assertFalse(claims.hasPermissionOnResource("g:/missing", List.of()));
    assertTrue(claims.hasRoles(List.of("viewer", "admin")));
    assertFalse(claims.hasRoles(List.of("root")));
    assertFalse(new AuthzClaims("{}").hasRoles(List.of()));
    assertFalse(new AuthzClaims("{}").hasPermissionOnResource("g:/x", List.of()));
  }
}
