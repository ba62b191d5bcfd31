/* Stand-in for the shortened name com.google.android.gms.location.b_2: Play services' FusedLocationProviderClient,
 * holding the served one: q = getLastLocation, r = getLocationAvailability, each as the shortened Task
 * e.e.a.e.h.i_2. */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.location.Location;

import e.e.a.e.h.i_2;

@SuppressLint("MissingPermission")
public final class b_2 {
    private final FusedLocationProviderClient client;

    public b_2(FusedLocationProviderClient client) {
        this.client = client;
    }

    public i_2<Location> q() {
        return new i_2<>(client.getLastLocation());
    }

    public i_2<LocationAvailability> r() {
        return new i_2<>(client.getLocationAvailability());
    }
}
