/*
 * Holds a user's roles and their per-resource permission sets, serializable as XML and as JSON
 * with nulls omitted. merge folds another instance into this one: roles are unioned into a new
 * array, and permissions are added into this object's map in place.
 */
package com.wellato.api.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.wellato.mobilefabric.fendenor.Logger;

import flexjson.JSONSerializer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccessControlInfo {
  private static final Logger LOGGER = Logger.getLogger(AccessControlInfo.class);

  private String[] roles;
  private Map<String, Set<String>> permissions;

  public AccessControlInfo() {
    // Starts with an empty array and a mutable map so that merge can add to them.
    this(new String[0], new HashMap<String, Set<String>>());
  }

  public AccessControlInfo(String[] roles, Map<String, Set<String>> permissions) {
    setRoles(roles);
    setPermissions(permissions);
  }

  public String[] getRoles() {
    return this.roles;
  }

  public void setRoles(String[] roles) {
    this.roles = roles;
  }

  public Map<String, Set<String>> getPermissions() {
    return permissions;
  }

  public void setPermissions(Map<String, Set<String>> permissions) {
    this.permissions = permissions;
  }

  @Override
  public String toString() {
    // Serializes deeply with flexjson, leaving out class properties, and logs the result at debug.
    String serializedClaims = new JSONSerializer().exclude(new String[]{"*.class"}).deepSerialize(this);

    LOGGER.D().debugLog(Logger.T, "Serialized Claims : {}", serializedClaims);
    return serializedClaims;
  }

  public void merge(AccessControlInfo appClaims) {
    if (appClaims == null) {
      LOGGER.D().debugLog(Logger.T, "Abort merge of {} with  NULL claims", this.toString());
    } else {
      // merge roles
      roles = mergeRoles(this.roles, appClaims.roles);

      // merge permissions
      mergePermissions(this.permissions, appClaims.permissions);
    }
  }

  private static String[] mergeRoles(String[] leftRoles, String[] rightRoles) {
    // The HashSet removes duplicates and loses order; for example, ["a","b"] merged with ["b","c"]
    // gives three roles in unspecified order.
    Set<String> roleList = new HashSet<>(Arrays.asList(leftRoles));
    roleList.addAll(Arrays.asList(rightRoles));
    return roleList.toArray(new String[0]);
  }

  /**
   * Mutates mainPerms and its existing sets in place, copying values from permsToMerge. For
   * example, {x:[r]} merged with {x:[u], y:[c]} becomes {x:[r,u], y:[c]}.
   */
  private static void mergePermissions(Map<String, Set<String>> mainPerms, Map<String, Set<String>> permsToMerge) {
    Set<String> permissions;
    for (String resource : permsToMerge.keySet()) {
      if (mainPerms.containsKey(resource)) {
        permissions = mainPerms.get(resource);
      } else {
        permissions = new HashSet<>();
        mainPerms.put(resource, permissions);
      }
      permissions.addAll(permsToMerge.get(resource));
    }
  }
}
