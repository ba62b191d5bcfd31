/* Stand-in for the proximity SDK's wire form of an established-location visit (not in the checkout); ExtendedVisit adds
 * the location id and creation time to it. */
package com.ralrelix.protocol.established.locations;

public class Visit {
}
