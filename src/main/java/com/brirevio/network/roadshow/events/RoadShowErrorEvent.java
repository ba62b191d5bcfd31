/*
 * EventBus payload posted by RoadShowManager when a RoadShow request fails, holding the
 * RetrofitError so subscribers can read its details.
 */
package com.brirevio.network.roadshow.events;

import retrofit.RetrofitError;

public class RoadShowErrorEvent {

    private RetrofitError mError;

    public RoadShowErrorEvent(RetrofitError error) {
        setError(error);
    }

    public RetrofitError getError() {
        return mError;
    }

    public void setError(RetrofitError mError) {
        this.mError = mError;
    }
}
