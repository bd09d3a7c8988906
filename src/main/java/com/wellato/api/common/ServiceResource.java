package com.wellato.api.common;

import com.wellato.api.auth.common.AuthzClaims;
import com.wellato.api.util.AuthUtils;
import com.wellato.mobilefabric.fendenor.Logger;

import java.util.List;
import java.util.Map;

/**
 * A requested resource split into namespace and path. match decides whether a claim entry grants
 * it.
 */
public class ServiceResource {
  private static final Logger LOGGER = Logger.getLogger(ServiceResource.class);

  static final String DEFAULT_RESOURCE_NAMESPACE_IS_EMPTY = "Default ResourceNamespace is empty";
  static final String INVALID_RESOURCE_PATH_MSG = "Invalid resource Path provided";
  static final String INVALID_RESNS_MSG_FMT = "ResourceNamespace is not valid: resNS - %s";

  private String resourceNamespace;
  private String resourcePath;

  /**
   * Constructor.
   * Parses the given {@code resourcePath} to separate the resource path and namespace
   * @param defaultResNs default resource namespace to be used if only resource path is given. should not be null or empty
   * @param resourcePath path of the resource in the form [resourceNamespace:] resourcePath
   * @throws Exception on malformed {@code resourcePath} or /and {@code defaultResNs} when needed
   */
  public ServiceResource(String defaultResNs, String resourcePath) throws Exception {
    normalizeAndValidateResourcePath(defaultResNs, resourcePath);
  }

  private void normalizeAndValidateResourcePath(String defaultResNs, String resPath) throws Exception {
    String tempResPath = resPath;
    // Exactly one colon is allowed: "ns:a:b" gives three parts and is rejected. So is "ns:",
    // because split drops the trailing empty part.
    if (resPath.contains(":"))  {
      String[] resourceSubpaths = resPath.split(":");
      if (resourceSubpaths.length != 2) {
        throw new Exception(INVALID_RESOURCE_PATH_MSG);
      }
      this.resourceNamespace = resourceSubpaths[0];
      tempResPath = resourceSubpaths[1];
    } else {
      // Only null is checked here. An empty namespace is rejected by the pattern check below.
      if (defaultResNs == null) {
        throw new Exception(DEFAULT_RESOURCE_NAMESPACE_IS_EMPTY);
      }
      this.resourceNamespace = defaultResNs;
    }
    if (!validateResourceNamespace(resourceNamespace)) {
      throw new Exception(String.format(INVALID_RESNS_MSG_FMT, resourceNamespace));
    }
    this.resourcePath = tempResPath;

  }

  private static boolean validateResourceNamespace(String resourceNs) {
    // A namespace is alphanumeric or * runs joined by single _ . - or / characters. For example
    // "app-1/v2" passes, while "a..b" and a leading separator fail.
    return AuthUtils.matchPattern("^[0-9a-zA-Z\\*]+([_\\.\\-/][0-9a-zA-Z\\*]+?)*?$", resourceNs);
  }

  public String getResourceNamespace() {
    return resourceNamespace;
  }

  public String getResourcePath() {
    return resourcePath;
  }

  public String getFullyQUalifiedResource() {
    return resourceNamespace.concat(":").concat(resourcePath);
  }

  /**
   * checks if the given {@code claimsResource} grants this ServiceResource
   * @param claimsResource path of the resource in the form [resourceNamespace:] resourcePath
   * @return
   * <ul>
   * <li>{@code true} if {@code claimsResource} grants this ServiceResource</li>
   * <li>{@code false} if {@code claimsResource} does not grants this ServiceResource</li>
   * </ul>
   */
  public boolean match(String claimsResource) {
    String fullyQualifiedResource = getFullyQUalifiedResource();
    LOGGER.D().debugLog(Logger.T, "Trying to match claims resource [{}] to requested resource [{}]", claimsResource, fullyQualifiedResource);
    // Exact matching compares raw strings, so "ns:/p" and "ns:p" differ here. Leading-slash
    // normalising happens only for claims containing "*".
    if (claimsResource.equals(fullyQualifiedResource)) {
      LOGGER.D().debugLog(Logger.T, "Succesful exact match of claims resource [{}] to requested resource [{}]",
          claimsResource, fullyQualifiedResource);
      return true;
    }
    if (claimsResource.contains("*") && matchWildcardResource(claimsResource)) {
      LOGGER.D().debugLog(Logger.T, "Successful wild card match of claims resource [{}] to requested resource [{}]",
          claimsResource, fullyQualifiedResource);
      return true;
    }
    LOGGER.D().debugLog(Logger.T, "No match found for requested resource [{}] in claims", fullyQualifiedResource);
    return false;
  }

  /**
   * Asserts if the resource namespaces (wild card supported) in the authorization claims are the same as the given resource scope
   * @param authzClaims the authorization claims in the token
   * @param scope the given scope to be validated
   * @return
   * <ul>
   * <li>{@code true} if the scope is valid
   * <li>{@code false} for exceptions and other scenarios
   * </ul>
   */
  public static boolean isScopeValidForClaims(String authzClaims, String scope) {
    try {
      AuthzClaims claims = new AuthzClaims(authzClaims);
      for (Map.Entry<String, List<String>> entry : claims.getPermissions().entrySet()) {
        int resourceNsIndex = entry.getKey().indexOf(":");
        if (resourceNsIndex != -1) {
          String resourceNs = entry.getKey().substring(0, resourceNsIndex);
          // The namespace must equal the scope, or its wildcard pattern must match the whole
          // scope; an entry that does neither leaves the later entries to be checked.
          if (resourceNs.equals(scope)) {
            return true;
          } else if (resourceNs.contains("*")
              && AuthUtils.matchPattern("^" + resourceNs.replace("*", ".*") + "$", scope)) {
            // Only * is translated; other regex characters in the namespace keep their regex
            // meaning.
            return true;
          }
        }
      }
      return false;
    } catch (Exception e) {
      LOGGER.E().errorLog(Logger.T, "{}", e);
    }
    return false;
  }

  private boolean matchWildcardResource(String claimResource) {

    String fullyQualifiedResource = getFullyQUalifiedResource();

    //to match both formats of the resource path, with and without / in front of the path
    if (claimResource.contains(":/")
        && !getResourcePath().startsWith("/")) {
      fullyQualifiedResource = getResourceNamespace().concat(":").concat("/").concat(getResourcePath());
    } else if (!claimResource.contains(":/")
        && getResourcePath().startsWith("/")) {
      fullyQualifiedResource = getResourceNamespace().concat(":").concat(getResourcePath().substring(1));
    }

    // Dots are escaped and each * becomes ".*", so one * can span several "/" segments.
    String patternStr = "^".concat(claimResource.replace(
        ".", "\\.").replace(
        "*", ".*"));

    //adding "/" to the requested resource so that filters/tenants/*/panel attaches to filters/tenants/1/panel/ and doesn't attach to filters/tenants/1/panel2
    if (!fullyQualifiedResource.endsWith("/")) {
      fullyQualifiedResource = fullyQualifiedResource.concat("/");
    }

    return AuthUtils.matchPattern(patternStr, fullyQualifiedResource);
  }


}
