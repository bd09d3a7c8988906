/*
 * Marshals the response DTOs with JAXB and checks the XML element names they produce: claims_token
 * with exp and value children, refresh_token, and entry elements with key children for a map.
 * ClaimsTokenResponse is also unmarshalled from its own output, which shows the names read back
 * into the same getters.
 */
package com.wellato.api.auth.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;

class ResponsesTest {

  /**
   * Whitespace between tags is removed so the contains checks do not depend on the marshaller's
   * indentation.
   */
  private static String xml(Object response) {
    StringWriter out = new StringWriter();
    JAXB.marshal(response, out);
    return out.toString().replaceAll(">\\s+<", "><");
  }

  private static ClaimsToken claimsToken() {
    ClaimsToken token = new ClaimsToken();
    token.setValue("jwt");
    token.setExp(5);
    return token;
  }

  @Test
  void authResponseIsWrittenUnderItsElementNames() {
    HashMap<String, Object> providerToken = new HashMap<>();
    providerToken.put("k", "x");
    // The provider token map is written as entry elements, each holding a key element for its map
    // key.
    String xml = xml(new AuthResponse(null, claimsToken(), providerToken, "r1"));
    assertTrue(xml.contains("<claims_token><exp>5</exp><value>jwt</value></claims_token>"), xml);
    assertTrue(xml.contains("<refresh_token>r1</refresh_token>"), xml);
    assertTrue(xml.contains("<entry><key>k</key>"), xml);
  }

  @Test
  void claimsTokenResponseIsWrittenAndReadUnderTheSameNames() {
    String xml = xml(new ClaimsTokenResponse(claimsToken(), "r1"));
    assertTrue(xml.contains("<claims_token><exp>5</exp><value>jwt</value></claims_token>"), xml);
    assertTrue(xml.contains("<refresh_token>r1</refresh_token>"), xml);
    ClaimsTokenResponse read = JAXB.unmarshal(new StringReader(xml), ClaimsTokenResponse.class);
    assertEquals("jwt", read.getToken().getValue());
    assertEquals("r1", read.getRefreshToken());
  }
}
