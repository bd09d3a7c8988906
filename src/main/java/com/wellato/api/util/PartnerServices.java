package com.wellato.api.util;

/**
 * Java API has depends on other services in the infrastructure. This class
 * centralizes logical names for all those partner services.All Java APIs should refer
 * to API client library based on this name.
 * 
 */
public class PartnerServices {
	/**
	 * Authentication Microservice
	 */
	public static final String AUTH_SERVICE = "auth-service";
	/**
	 * Application Microservice
	 */
	public static final String APP_SERVICE = "app-service";
	/**
	 * Accounts Microservice
	 */
	public static final String ACCOUNTS_SERVICE = "accounts-service";
}
