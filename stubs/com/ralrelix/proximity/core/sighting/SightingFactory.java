/* Stand-in for the proximity SDK's sighting factory (not in the checkout): sightings of the SDK's own beacons and of
 * iBeacons from their parsed advertisements. */
package com.ralrelix.proximity.core.sighting;

import com.ralrelix.internal.ibeacon.BeaconAdvertisementData;
import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.proximity.core.bluetooth.AdvertisementData;

import java.util.Date;

public class SightingFactory {
    public Sighting createSighting(AdvertisementData advertisement, int timestamp) {
        return new Sighting(advertisement, timestamp);
    }

    public SightingiBeacon createIBeaconSighting(BeaconAdvertisementData data, int timestamp) {
        return new SightingiBeacon(data.uuid.toString(), data.major, data.minor, data.toString(),
                new Date(timestamp * 1000L));
    }
}
