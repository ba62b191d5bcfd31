/*
 * Retrofit interface for the paged list of active stations: callers pass a page size and a
 * zero-based page index, and the result arrives asynchronously through the callback.
 */
package com.brirevio.network.goliath;

import com.brirevio.network.goliath.data.GoliathStations;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GoliathClient {

	@GET("/station/mobile/list.json?status=active&clients=cbs")
	public void fetchStations(
			@Query("pageSize") Integer pageSize,
			@Query("pageIndex") Integer pageIndex,
			Callback<GoliathStations> callback);
}
