/* Stand-in for the proximity SDK's Coordinate type that EstablishedLocationsManager's field accessors name, which the checkout does not hold. */
package com.ralrelix.android;

public class Coordinate {
}
