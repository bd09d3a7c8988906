/*
 * Checks that ErrorDetails looks up its message by code and matches the message of every nonzero
 * ResultCode, and that a message passed in replaces the looked-up one.
 */
package com.wellato.api.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.wellato.api.auth.common.ResultCode;

import org.junit.jupiter.api.Test;

class ErrorDetailsTest {

  @Test
  void messageOfACodeComesFromTheErrorCodesFile() {
    assertEquals("Token invalid", new ErrorDetails(-5, null).getErrmsg());
    for (ResultCode code : ResultCode.values()) {
      if (code.getCode() != 0) {
        assertEquals(code.getMessage(), new ErrorDetails(code.getCode(), null).getErrmsg(), code.name());
      }
    }
  }

  @Test
  void givenMessageOrCodeZeroReplacesTheLookedUpMessage() {
    assertEquals("custom", new ErrorDetails(-5, "custom").getErrmsg());
    assertEquals("plain", new ErrorDetails("plain").getErrmsg());
    // Code 0 and a code with no entry, such as -999, both leave the message null.
    assertNull(new ErrorDetails(0, null).getErrmsg());
    assertNull(new ErrorDetails(-999, null).getErrmsg());
  }
}
