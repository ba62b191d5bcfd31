/*
 * Subclasses the Radar SDK's l_2 and overrides its five callbacks, which receive messages,
 * locations with a user, events with a user, a status, and locations with a source. Each body only
 * passes its object arguments to Intrinsics.checkNotNullParameter and does nothing else with them, so none of these callbacks
 * changes app state.
 */
package com.brirevio.ui.settings.service;

import android.content.Context;
import android.location.Location;

import io.radar.sdk.l_2;
import io.radar.sdk.u.f_2;
import io.radar.sdk.u.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class RadioRadarReceiver extends l_2 {

    @Override // io.radar.sdk.l_2
    public void i(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override // io.radar.sdk.l_2
    public void h(Context context, Location location, n_2 user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    @Override // io.radar.sdk.l_2
    public void g(Context context, f_2[] events, n_2 user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(user, "user");
    }

    @Override
    public void f(Context context, io.radar.sdk.a.f_2 status) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(status, "status");
    }

    /**
     * The stopped flag is a primitive and is not passed to Intrinsics.checkNotNullParameter, unlike the other arguments.
     */
    @Override
    public void e(Context context, Location location, boolean stopped, io.radar.sdk.a.c_2 source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(source, "source");
    }
}
