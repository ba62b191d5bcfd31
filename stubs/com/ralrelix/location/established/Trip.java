/* Stand-in for the proximity SDK's established-location trip (not in the checkout): a Locatable movement between
 * visits; ActiveTrip keeps its fixes. */
package com.ralrelix.location.established;

public class Trip extends Locatable {
}
