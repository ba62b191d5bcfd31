/* Stand-in for the proximity SDK's resolved iBeacon region (not in the checkout); the region cache only names the type. */
package com.ralrelix.protocol.ibeacon;

public class BeaconRegion {
}
