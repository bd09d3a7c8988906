/*
 * Reads a trust security group from JSON with Jackson and from an XML file with SerDeUtil. It then
 * checks which URLs and host names the group trusts and which server and engagement URLs it
 * reports. The JSON nests trusted groups two levels deep to show that trust reaches only one level
 * down. It also carries an unknown extra field, which reading must tolerate.
 */
package com.wellato.api.auth.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.wellato.api.util.SerDeUtil;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class TrustSecurityGroupDTOTest {

  private static final String JSON = "{\"id\": \"7\", \"name\": \"main\", \"host_name\": \"acme.example.com\", \"extra\": 1,"
      + " \"trust_group_members\": [{\"feature\": \"Server\", \"url\": \"https://acme.example.com/services/\"},"
      + " {\"feature\": \"engagement\", \"url\": \"http://engage.example.com:8080/e\"}],"
      + " \"trusted_groups\": [{\"host_name\": \"partner.example.com\","
      + " \"trust_group_members\": [{\"url\": \"https://partner.example.com\"}],"
      + " \"trusted_groups\": [{\"host_name\": \"far.example.com\","
      + " \"trust_group_members\": [{\"url\": \"https://far.example.com\"}]}]}]}";

  @Test
  void groupReadFromJsonTrustsItsOwnAndDirectlyTrustedUrls() throws Exception {
    TrustSecurityGroupDTO group = new ObjectMapper().readValue(JSON, TrustSecurityGroupDTO.class);
    assertEquals("main", group.getTsgName());
    // URL matching ignores host case, an explicit default port 443 and a trailing slash, but not a
    // change of scheme or of path case; a path with .. and a space is refused.
    assertTrue(group.isTrustedUrl("https://ACME.example.com:443/services"));
    assertTrue(group.isTrustedUrl("https://partner.example.com/"));
    assertFalse(group.isTrustedUrl("https://far.example.com"));
    assertFalse(group.isTrustedUrl("http://acme.example.com/services"));
    assertFalse(group.isTrustedUrl("https://acme.example.com/Services"));
    assertFalse(group.isTrustedUrl("https://acme.example.com/services/../x y"));

    // Host names follow the same reach as URLs: this group and its direct trusted groups only,
    // compared without regard to case.
    assertTrue(group.isTrustedHostName("ACME.example.com"));
    assertTrue(group.isTrustedHostName("partner.example.com"));
    assertFalse(group.isTrustedHostName("far.example.com"));

    // fetchServerUrl gives the URL of the member whose feature is Server and
    // fetchEngagementServerUrl that of the engagement member, unchanged with the trailing slash. A
    // group with no engagement member gives null.
    assertEquals("https://acme.example.com/services/", group.fetchServerUrl());
    assertEquals("http://engage.example.com:8080/e", group.fetchEngagementServerUrl());
    assertNull(group.getTrustedGroups().get(0).fetchEngagementServerUrl());
  }

  @Test
  void groupReadFromAnXmlFile() throws Exception {
    // buildFromXML takes a filesystem path, so the classpath resource is first turned into one
    // through its URI.
    String file = Path.of(getClass().getClassLoader().getResource("trust-group.xml").toURI()).toString();
    TrustSecurityGroupDTO group = SerDeUtil.buildFromXML(file, TrustSecurityGroupDTO.class);
    assertEquals("acme", group.getAcsName());
    assertEquals("https://acme.example.com/services", group.fetchServerUrl());
    assertEquals("http://engage.example.com:8080/e", group.fetchEngagementServerUrl());
    assertTrue(group.isTrustedUrl("https://partner.example.com:443"));
    assertTrue(group.isTrustedHostName("partner.example.com"));
  }
}
