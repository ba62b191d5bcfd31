/* Stand-in for the proximity SDK's EstablishedLocation type that EstablishedLocationsManager's field accessors name, which the checkout does not hold. */
package com.ralrelix.android;

public class EstablishedLocation {
}
