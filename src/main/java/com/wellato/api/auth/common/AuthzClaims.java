/*
 * Parses a JSON string of authorization claims once, in the constructor, and answers role and
 * per-resource permission checks from its "roles" and "permissions" entries.
 */
package com.wellato.api.auth.common;

import flexjson.JSONDeserializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthzClaims {

	private final List<String> roles;
	private final Map<String, List<String>> permissions;
	private final Map<String, Object> claims;

	 
	@SuppressWarnings("unchecked")
	public AuthzClaims(String authzClaims) {
		JSONDeserializer<HashMap<String, Object>> deser = new JSONDeserializer<HashMap<String, Object>>();
		// parse
		claims = deser.deserialize(authzClaims);
		// A missing key leaves the field null, which both checks below treat as granting nothing.
		permissions = (Map<String, List<String>>)claims.get("permissions");
		roles = (List<String>) claims.get("roles");
	}

	/**
	 * Passes only if the resource has an entry whose list holds every required permission; for
	 * example, "orders" mapped to ["read","write"] passes ["read"] but fails ["delete"].
	 */
	public boolean hasPermissionOnResource(String resource, List<String> requiredPermissions) {
		return permissions != null && permissions.containsKey(resource)
				&& permissions.get(resource).containsAll(requiredPermissions);
	}

	public boolean hasRoles(List<String> rolesToCheck) {
		return roles != null && roles.containsAll(rolesToCheck);
	}

	public List<String> getRoles() {
		return roles;
	}

	public Map<String, List<String>> getPermissions() {
		return permissions;
	}

	public Map<String, Object> getClaims() {
		return claims;
	}
	

}
