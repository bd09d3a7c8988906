/*
 * Checks that InvalidInputException keeps its message, code and cause, defaults the code to -1,
 * and shortens its stack trace so that the method which created it is the top frame.
 */
package com.wellato.api.auth.manage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.wellato.api.auth.manage.exceptions.InvalidInputException;

import org.junit.jupiter.api.Test;

class IdentityServiceExceptionTest {

  @Test
  void invalidInputCarriesItsCodeAndAShortenedTraceStartingAtItsCaller() {
    InvalidInputException e = new InvalidInputException("bad input", 400);
    assertEquals(400, e.getCode());
    assertEquals("bad input", e.getMessage());
    StackTraceElement[] trace = e.getStackTrace();
    // The trace holds one to three frames, and frame zero is this test method, not a constructor
    // of the exception.
    assertTrue(trace.length > 0 && trace.length <= 3, "frames: " + trace.length);
    assertEquals(getClass().getName(), trace[0].getClassName());
    assertEquals("invalidInputCarriesItsCodeAndAShortenedTraceStartingAtItsCaller", trace[0].getMethodName());

    assertEquals(-1, new InvalidInputException("no code").getCode());
    Throwable cause = new IllegalStateException();
    assertSame(cause, new InvalidInputException("wrapped", cause, 5).getCause());
  }
}
