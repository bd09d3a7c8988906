/*
 * Mutable per-request holder for a tenant id, a global request id and a backend request id, with
 * helpers that format comma-separated log lines. Lines for requests received and responses sent
 * carry only the tenant id. Lines for calls to a backend also carry the backend request id.
 * globalRequestId is stored but none of the formats use it.
 */
package com.wellato.api.auth.manage.dto;

/*
 * 
 * A simple class that contains context for a tenant specific request
 *
 */
public class TenantContext {
	
	private String tenantId;
	private String globalRequestId;
	private String backendRequestId;
	
	public String getTenantId() {
		return tenantId;
	}
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	public String getGlobalRequestId() {
		return globalRequestId;
	}
	public void setGlobalRequestId(String globalRequestId) {
		this.globalRequestId = globalRequestId;
	}
	public String getBackendRequestId() {
		return backendRequestId;
	}
	public void setBackendRequestId(String backendRequestId) {
		this.backendRequestId = backendRequestId;
	}
	
	/**
	 * For tenant "t1", GET and "/x" the result is "t1,GET,/x,Request Received". An unset tenant id
	 * prints as "null".
	 */
	public String logReceivedRequest(String httpMethod, String url){
		return String.format("%s,%s,%s,Request Received", getTenantId(), httpMethod, url);
	}
	
	public String logSentResponse(String httpMethod, String url, int responseCode){
		return String.format("%s,%s,%s,%d,Sent Response", getTenantId(), httpMethod, url, responseCode);
	}
	
	public String logSentRequest(String httpMethod, String url){
		// The backend request id comes second, so "t1", backend id "b7", POST and "/y" give
		// "t1,b7,POST,/y,Sent Request".
		return String.format("%s,%s,%s,%s,Sent Request", getTenantId(), getBackendRequestId(), httpMethod, url);
	}
	
	public String logReceivedResponse(String httpMethod, String url, int responseCode){
		return String.format("%s,%s,%s,%s,%d,Response Received", getTenantId(), getBackendRequestId(), httpMethod, url, responseCode);
	}
	
}
