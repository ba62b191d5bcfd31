/* Stand-in for the proximity SDK's beacon sighting (not in the checkout): the parsed advertisement and when it was
 * seen (seconds). */
package com.ralrelix.proximity.core.sighting;

import com.ralrelix.proximity.core.bluetooth.AdvertisementData;

public class Sighting {
    public final AdvertisementData advertisement;
    public final int timestamp;

    public Sighting(AdvertisementData advertisement, int timestamp) {
        this.advertisement = advertisement;
        this.timestamp = timestamp;
    }
}
