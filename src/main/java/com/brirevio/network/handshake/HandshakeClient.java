/*
 * Retrofit interface that fetches an auth token from the handshake endpoint's root path and
 * delivers it asynchronously.
 */
package com.brirevio.network.handshake;

import com.brirevio.network.handshake.data.GoliathToken;

import retrofit.Callback;
import retrofit.http.GET;

public interface HandshakeClient {

	@GET("/")
	public void fetchToken(Callback<GoliathToken> callback);
	
}
