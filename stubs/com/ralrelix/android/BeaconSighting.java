/* Stand-in for the proximity SDK's beacon sighting type that MonitoringListener names, which the checkout does not hold. */
package com.ralrelix.android;

public class BeaconSighting {
}
