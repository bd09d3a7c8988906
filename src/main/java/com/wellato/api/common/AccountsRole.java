/*
 * Enumerates account roles, each carrying a key string that toString returns instead of the
 * constant name.
 */
package com.wellato.api.common;

public enum AccountsRole {

	SuperAdmin("__superadmin"),
	Admin("is_admin"),
	Owner("is_owner"),
	Operation("is_operation"),
	Billing("is_billing"),
	Member("is_member"),
	None("None");

	private String name = "";

	AccountsRole(String name){
		this.name = name;
	}

	public String toString(){
		return name;
	}

}
