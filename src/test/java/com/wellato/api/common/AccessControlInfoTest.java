/*
 * Checks AccessControlInfo.merge and toString. merge unions the roles without duplicates and
 * unions the permission sets for each resource key. toString produces JSON that flexjson reads
 * back as plain maps and lists, with no class names.
 */
package com.wellato.api.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import flexjson.JSONDeserializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AccessControlInfoTest {

  @Test
  void mergeUnionsRolesAndPermissions() {
    Set<String> orders = new HashSet<>(Set.of("r"));
    Map<String, Set<String>> permissions = new HashMap<>(Map.of("g:/orders", orders));
    AccessControlInfo info = new AccessControlInfo(new String[] {"a", "b"}, permissions);
    Set<String> items = Set.of("c");
    info.merge(new AccessControlInfo(new String[] {"b", "c"}, Map.of("g:/orders", Set.of("u"), "g:/items", items)));

    // Set.of refuses duplicates, so this also checks that "b" was not kept twice.
    assertEquals(Set.of("a", "b", "c"), Set.of(info.getRoles()));
    // The existing set for g:/orders is extended in place; a key new to this info gets a copy of
    // the incoming set, equal to it but a different object.
    assertEquals(Set.of("r", "u"), orders);
    assertEquals(items, info.getPermissions().get("g:/items"));
    assertNotSame(items, info.getPermissions().get("g:/items"));

    String[] roles = info.getRoles();
    // Merging null leaves the roles as they were.
    info.merge(null);
    assertArrayEquals(roles, info.getRoles());
  }

  @Test
  void toStringIsJsonWithoutClassNames() {
    String json = new AccessControlInfo(new String[] {"admin"}, Map.of("g:/x", Set.of("r"))).toString();
    Map<String, Object> parsed = new JSONDeserializer<Map<String, Object>>().deserialize(json);
    assertEquals(Map.of("roles", List.of("admin"), "permissions", Map.of("g:/x", List.of("r"))), parsed);
  }
}
