/* Stand-in for the proximity SDK's user-location geofence modes (not in the checkout), in the order the geofencing
 * client switches on: both the tight (50 m) and the safety (2250 m) geofence, the tight one, the safety one, none. */
package com.ralrelix.internal.protocol;

public enum UserLocationGeofenceMode {
    TIGHT_AND_SAFETY, TIGHT, SAFETY, OFF
}
