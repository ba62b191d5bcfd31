/*
 * Carries a Retrofit failure into the shared ErrorEvent base type through its constructor.
 */
package com.brirevio.network.handshake.events;

import com.brirevio.network.brooklyn.events.ErrorEvent;

import retrofit.RetrofitError;

public class GoliathTokenErrorEvent extends ErrorEvent {

    public GoliathTokenErrorEvent(RetrofitError error) {
        super(error);
    }

}
