/*
 * Carries the outcome of BeaconTypeDetector.detect: the type plus either the parsed advertisement
 * for GIMBAL or the iBeacon data for IBEACON, with the other left null. The fields are
 * package-private and read directly by BeaconScanner.
 */
package com.ralrelix.proximity.core.bluetooth;

import com.ralrelix.internal.ibeacon.BeaconAdvertisementData;

public final class BeaconDetectionResult {
    BeaconTypeDetector.BeaconType beaconType;
    AdvertisementData advertisement;
    BeaconAdvertisementData ibeaconData;

    public BeaconDetectionResult(BeaconTypeDetector.BeaconType beaconType, AdvertisementData advertisement, BeaconAdvertisementData ibeaconData) {
        this.beaconType = beaconType;
        this.advertisement = advertisement;
        this.ibeaconData = ibeaconData;
    }
}
