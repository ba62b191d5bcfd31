/*
 * Stand-in for the shortened name io.radar.sdk.l_2: the Radar SDK's RadarReceiver (io.radar:sdk is not served here), the broadcast receiver an
 * app subclasses for Radar's callbacks (i = a log message, h = a location with its user, g = events with their user,
 * f = an error status, e = a client location with its source). The Radar stand-in tracks nothing, so no broadcast
 * carries a callback and onReceive hands none on.
 */
package io.radar.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

public abstract class l_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void i(Context context, String message);

    public abstract void h(Context context, Location location, io.radar.sdk.u.n_2 user);

    public abstract void g(Context context, io.radar.sdk.u.f_2[] events, io.radar.sdk.u.n_2 user);

    public abstract void f(Context context, a.f_2 status);

    public abstract void e(Context context, Location location, boolean stopped, a.c_2 source);
}
