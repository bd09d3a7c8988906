package com.wellato.api.auth.manage.exceptions;

/**
 * Helper for the exceptions of this package to get a shortened stack-trace.
 */
public final class ShortenedStackTraceHelper {

  /**
   * Number of leading frames that are always skipped, as they belong to the stack-trace
   * collection and the exception construction itself.
   */
  private static final int NOT_APPLICABLE_FRAMES_FOR_SURE = 3;

  /**
   * The trailing dot stops a sibling package that only shares this name as a prefix from matching.
   */
  private static final String PACKAGE_NAME_TO_IGNORE = ShortenedStackTraceHelper.class.getPackage().getName() + ".";

  /**
   * Maximum number of frames returned.
   */
  public static final int MAX_FRAMES_TO_RETURN = 3;

  /**
   * Get shortened stack trace, starting at the first frame outside this package.
   *
   * @return The shortened stack trace.
   */
  static StackTraceElement[] getShortenedStackTrace() {
    // Prepare the stack trace
    StackTraceElement[] frames = Thread.currentThread().getStackTrace();
    // Index 0 is getStackTrace, 1 this method and 2 the IdentityServiceException constructor;
    // subclass constructors are skipped by the loop.
    int firstApplicableFrame = NOT_APPLICABLE_FRAMES_FOR_SURE;

    // Skip any further frames that belong to this package
    for (int i = firstApplicableFrame; i < frames.length; i++) {
      // If no frame after these lies outside the package, the start stays at index 3.
      if (!frames[i].getClassName().startsWith(PACKAGE_NAME_TO_IGNORE)) {
        firstApplicableFrame = i;
        break;
      }
    }

    // Did we reach the end? Trim if we have to
    int countOfFramesToReturn = Math.min(MAX_FRAMES_TO_RETURN, frames.length - firstApplicableFrame);

    // Slice and dice the array to only return the interesting parts
    StackTraceElement[] framesToReturn = new StackTraceElement[countOfFramesToReturn];
    // Example: 20 frames with the first outside frame at 6 gives min(3, 14) = 3 frames, indexes 6
    // to 8.
    for (int i = 0; i < framesToReturn.length; i++) {
      framesToReturn[i] = frames[firstApplicableFrame + i];
    }

    return framesToReturn;
  }

  private ShortenedStackTraceHelper() {
    // Block this constructor
  }
}
