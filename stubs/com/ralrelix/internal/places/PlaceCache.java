/* Stand-in for the proximity SDK's place cache (not in the checkout); the communication manager only receives it. */
package com.ralrelix.internal.places;

public class PlaceCache {
}
