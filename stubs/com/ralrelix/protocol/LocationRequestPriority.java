/* Stand-in for the proximity SDK's location request priorities (not in the checkout), in the order the geofencing
 * client maps them onto Play services' LocationRequest priorities. */
package com.ralrelix.protocol;

public enum LocationRequestPriority {
    HIGH_ACCURACY, BALANCED_POWER_ACCURACY, LOW_POWER, NO_POWER
}
