/*
 * Checks three CommonUtils helpers: number parsers that return the given default instead of
 * throwing, URI equality that treats scheme and host case and default ports as equal, and removal
 * of one trailing slash.
 */
package com.wellato.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;

import org.junit.jupiter.api.Test;

class CommonUtilsTest {

  @Test
  void numbersFallBackToTheirDefaults() {
    assertEquals(42, CommonUtils.asInt("42", 7));
    assertEquals(7, CommonUtils.asInt(" ", 7));
    // Partly numeric text such as "4x" is not parsed up to the bad character; the whole value
    // falls back to the default.
    assertEquals(7, CommonUtils.asInt("4x", 7));
    assertEquals(9L, CommonUtils.asLong("9", 5L));
    assertEquals(5L, CommonUtils.asLong(null, 5L));
    // A decimal is not truncated to a long; it falls back to the default.
    assertEquals(5L, CommonUtils.asLong("9.5", 5L));
    assertEquals(1.5, CommonUtils.asDouble("1.5", 2.0));
    assertEquals(2.0, CommonUtils.asDouble("abc", 2.0));
  }

  @Test
  void compareURIsUsesDefaultPortsAndIgnoresCaseOfSchemeAndHost() {
    URI uri = URI.create("https://Host.example.com/a/");
    // Differences in scheme and host case, an explicit 443 for https, and a trailing slash on the
    // path ("/a/" against "/a") are all expected to compare equal.
    assertTrue(CommonUtils.compareURIs(uri, URI.create("HTTPS://host.example.com:443/a")));
    assertTrue(CommonUtils.compareURIs(URI.create("http://h"), URI.create("http://h:80/")));
    assertFalse(CommonUtils.compareURIs(uri, URI.create("https://host.example.com:8443/a")));
    assertFalse(CommonUtils.compareURIs(uri, URI.create("http://host.example.com/a")));
    // Path case still matters, and a null URI gives false rather than an exception.
    assertFalse(CommonUtils.compareURIs(uri, URI.create("https://host.example.com/A")));
    assertFalse(CommonUtils.compareURIs(uri, null));
  }

  @Test
  void removeFSlashFromEndRemovesOneSlash() {
    // Only one slash is removed from "a//", a string without a trailing slash is returned
    // unchanged, and null gives null.
    assertEquals("a/", CommonUtils.removeFSlashFromEnd("a//"));
    assertEquals("a", CommonUtils.removeFSlashFromEnd("a"));
    assertEquals(" ", CommonUtils.removeFSlashFromEnd(" "));
    assertNull(CommonUtils.removeFSlashFromEnd(null));
  }
}
