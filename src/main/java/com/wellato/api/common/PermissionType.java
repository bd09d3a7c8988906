package com.wellato.api.common;

import com.wellato.api.auth.common.AuthzClaims;
import com.wellato.api.util.CommonUtils;
import com.wellato.mobilefabric.fendenor.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps HTTP methods to claim permission letters. PUT and PATCH both need "u", and GET and HEAD
 * both need "r".
 */
public enum PermissionType {
  GET("r"),
  PUT("u"),
  POST("c"),
  DELETE("d"),
  PATCH("u"),
  HEAD("r");

  private String name;
  private static final Logger LOGGER = Logger.getLogger(PermissionType.class);

  private PermissionType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }

  /**
   * Validates requested resource and permissions against authorization claims of a user.
   * When performing matching in {@code authzClaims}, for any * in resourcename will match with any character sequence(including the empty one).
   *
   * @param authzClaims       string containing the authorization claims of the user
   * @param requestedResource the {@link ServiceResource} containing the resource
   * @param requestedPerm     requested permission
   * @return
   * <ul>
   * <li>{@code true} if authzClaims grants the resource & permission</li>
   * <li>{@code false} if {@code authzClaims} is null or empty or on any parsing issues of {@code authzClaims} or requested resource does not grant the permission in the authzClaims</li>
   * </ul>
   */
  public static boolean isValidResourceAccess(String authzClaims, ServiceResource requestedResource, String requestedPerm) {
    if (CommonUtils.isNullOrBlank(authzClaims)) {
      LOGGER.D().debugLog(Logger.T, "Token has empty authZ claims, returning false");
      return false;
    }
    try {
      AuthzClaims claims = new AuthzClaims(authzClaims);
      boolean matchFound = false;
      Set<String> permissionsMatch = new HashSet<>();
      List<String> permissions;
      // Permissions from every matching claim resource are pooled, so exact and wildcard entries
      // can grant access together.
      for (Map.Entry<String, List<String>> entry : claims.getPermissions().entrySet()) {
        permissions = entry.getValue();
        // Entries with a null permission list are skipped even when the resource matches.
        if (permissions != null && requestedResource.match(entry.getKey())) {
          matchFound = true;
          permissionsMatch.addAll(permissions);
        }
      }
      if (!matchFound) {
        LOGGER.D().debugLog(Logger.T, "requested resource [{}] did not match any resource in claims", requestedResource.getFullyQUalifiedResource());
        return false;
      }

      return validatePermissions(permissionsMatch, requestedPerm);
    } catch (Exception e) {
      // Any parse or match failure, including a null requestedResource, ends in false.
      LOGGER.E().errorLog(Logger.T, "{}", e);
    }
    return false;
  }

  private static boolean validatePermissions(Set<String> permissions, String requestedPerm) {
    PermissionType mappedPermType = getMappedPermission(requestedPerm);
    if (mappedPermType != null) {
      requestedPerm = mappedPermType.toString();
      // A known method such as GET is accepted as "r" or "g:r", compared ignoring case.
      String qualifiedPerm = String.format("%s:%s", "g", requestedPerm);

      for (String perm : permissions) {
        if (perm.equalsIgnoreCase(requestedPerm) || perm.equalsIgnoreCase(qualifiedPerm)) {
          LOGGER.D().debugLog(Logger.T, "Successful match of claims permission [{}] to requested permission [{}]", perm, qualifiedPerm);
          return true;
        }
      }

    } else {
      // A name that is not an enum constant must appear verbatim in the claims, ignoring case.
      for (String perm : permissions) {
        if (perm.equalsIgnoreCase(requestedPerm)) {
          LOGGER.D().debugLog(Logger.T, "Successful match of claims permission [{}] to requested permission [{}]", perm, requestedPerm);
          return true;
        }
      }
    }

    LOGGER.D().debugLog(Logger.T, "No match found for requested permission [{}] in claims", requestedPerm);
    return false;
  }

  private static PermissionType getMappedPermission(String requestedPerm) {
    try {
      // valueOf is case-sensitive, so "get" is not mapped and falls to the verbatim comparison. A
      // null value throws NullPointerException here rather than IllegalArgumentException.
      return PermissionType.valueOf(requestedPerm);
    } catch (IllegalArgumentException e) {
      return null;
    }

  }
}
