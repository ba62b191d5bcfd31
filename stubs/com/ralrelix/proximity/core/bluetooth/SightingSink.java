/* Stand-in for the proximity SDK's sighting sink (not in the checkout): where the scanner hands its sightings. */
package com.ralrelix.proximity.core.bluetooth;

import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.proximity.core.sighting.Sighting;

public interface SightingSink {
    void submit(Sighting sighting);

    void submitIBeacon(SightingiBeacon sighting);
}
