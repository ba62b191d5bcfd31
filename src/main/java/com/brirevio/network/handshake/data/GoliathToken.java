/*
 * Gson model of the token response: authtoken and tokenexpiresin are mapped by their serialized
 * names, and status by its field name. HandshakeService reads the expiry as seconds.
 */
package com.brirevio.network.handshake.data;

import com.google.gson.annotations.SerializedName;

public class GoliathToken {

	@SerializedName("authtoken")
    private String authToken;
	@SerializedName("tokenexpiresin") 
    private Long tokenExpiresIn;
    private String status;
		
    public String getAuthToken() {
		return authToken;
	}
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	public Long getTokenExpiresIn() {
		return tokenExpiresIn;
	}
	public void setTokenExpiresIn(Long tokenExpiresIn) {
		this.tokenExpiresIn = tokenExpiresIn;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	} 
	
}
