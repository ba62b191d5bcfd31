/* Stand-in for the proximity SDK's location update of a pickup status (not in the checkout); the status only carries
 * it. */
package com.ralrelix.internal.protocol;

public class LocationUpdate {
}
