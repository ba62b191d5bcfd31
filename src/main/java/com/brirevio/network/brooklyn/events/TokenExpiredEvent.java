package com.brirevio.network.brooklyn.events;

import retrofit.RetrofitError;

/**
 * Posted when a profile update was refused for an expired session. Not an ErrorEvent: the screens
 * end the session on it instead of showing an error.
 */
public class TokenExpiredEvent {
    private RetrofitError mError;

    public TokenExpiredEvent(RetrofitError error) {
        mError = error;
    }
}
