/*
 * Error event posted when a station fetch fails; the error is null when no token was available.
 */
package com.brirevio.network.goliath.events;

import com.brirevio.network.brooklyn.events.ErrorEvent;

import retrofit.RetrofitError;

public class StationFetchErrorEvent extends ErrorEvent {

	public StationFetchErrorEvent(RetrofitError error) {
		super(error);
	}
}
