/* Stand-in for the proximity SDK's sighting processor (not in the checkout); its name tags the sighting cache's log. */
package com.ralrelix.proximity.core.sighting;

public class SightingProcessor {
}
