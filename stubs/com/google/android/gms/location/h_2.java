/* Stand-in for the shortened name com.google.android.gms.location.h_2: Play services' GeofencingRequest, of which
 * the callers use the Builder a, holding the served one: a = addGeofence. */
package com.google.android.gms.location;

public final class h_2 {
    private h_2() {
    }

    public static final class a {
        private final GeofencingRequest.Builder builder;

        public a(GeofencingRequest.Builder builder) {
            this.builder = builder;
        }

        public a a(c_2 geofence) {
            builder.addGeofence(geofence.toGeofence());
            return this;
        }
    }
}
