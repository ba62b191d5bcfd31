/*
 * Subclass of ErrorEvent that passes its RetrofitError straight to the parent, where the X-Message
 * header is parsed.
 */
package com.brirevio.network.brooklyn.events;

import retrofit.RetrofitError;

public class ConnectFacebookErrorEvent extends ErrorEvent{


    public ConnectFacebookErrorEvent(RetrofitError error) {
        super(error);
    }
}
