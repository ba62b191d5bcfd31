/* Stand-in for the shortened name com.google.android.gms.location.c_2: Play services' Geofence (the served one is
 * held; c_2 is a Geofence itself). a = its Builder: b = setCircularRegion, f = setRequestId,
 * c = setExpirationDuration, g = setTransitionTypes, a = build. */
package com.google.android.gms.location;

public final class c_2 implements Geofence {
    private final Geofence geofence;

    c_2(Geofence geofence) {
        this.geofence = geofence;
    }

    @Override
    public String getRequestId() {
        return geofence.getRequestId();
    }

    public Geofence toGeofence() {
        return geofence;
    }

    public static final class a {
        private final Geofence.Builder builder = new Geofence.Builder();

        public a b(double latitude, double longitude, float radiusMeters) {
            builder.setCircularRegion(latitude, longitude, radiusMeters);
            return this;
        }

        public a f(String requestId) {
            builder.setRequestId(requestId);
            return this;
        }

        public a c(long durationMillis) {
            builder.setExpirationDuration(durationMillis);
            return this;
        }

        public a g(int transitionTypes) {
            builder.setTransitionTypes(transitionTypes);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
