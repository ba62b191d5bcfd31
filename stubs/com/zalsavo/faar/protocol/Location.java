/* Stand-in for the location SDK's wire-form location (not in the checkout): a latitude and longitude in degrees, the
 * same value as the proximity SDK's established-location Point, which it hands on to. */
package com.zalsavo.faar.protocol;

public class Location extends com.ralrelix.location.established.Point {
}
