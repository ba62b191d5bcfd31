/*
 * Classifies a raw scan record as GIMBAL, IBEACON or UNKNOWN. A record that AdvertisementData can
 * parse is matched by service id, either as a 16 byte UUID against knownUuids or as a 2 byte id
 * against BeaconConstants.knownPrefixes. A record it rejects is instead checked for fixed
 * manufacturer bytes that mark an iBeacon.
 */
package com.ralrelix.proximity.core.bluetooth;

import com.ralrelix.internal.ibeacon.BeaconAdvertisementData;
import com.ralrelix.proguard.Keep;
import sdk.core.util.common.errors.BleAdvertisementException;

import java.util.Arrays;
import java.util.UUID;

public final class BeaconTypeDetector {

    private final UUID[] knownUuids;

    public BeaconTypeDetector(UUID[] knownUuids) {
        this.knownUuids = knownUuids;
    }

    /**
     * Returns IBEACON or UNKNOWN only when parsing failed, GIMBAL when a parsed id matches, and
     * null when a parsed id matches nothing or knownUuids is null.
     */
    public final BeaconDetectionResult detect(byte[] scanRecord) {
        AdvertisementData advertisementData;

        try {
            advertisementData = new AdvertisementData(scanRecord);
        }
        catch (BleAdvertisementException ex) {
            // not a Gimbal advertisement: check the manufacturer id of an iBeacon
            boolean ibeaconCheckOne = false;
            boolean ibeaconCheckTwo = false;

            // The length guard keeps the reads of indexes 5 and 6 in range; both bytes must match
            // for the record to count as an iBeacon.
            if (scanRecord.length > 7) {
                ibeaconCheckOne = (scanRecord[5] & 0xFF) == 0x4c;
                ibeaconCheckTwo = (scanRecord[6] & 0xFF) == 0x00;
            }

            if (ibeaconCheckOne && ibeaconCheckTwo) {
                return new BeaconDetectionResult(BeaconType.IBEACON, null, new BeaconAdvertisementData(scanRecord));
            }

            return new BeaconDetectionResult(BeaconType.UNKNOWN, null, null);
        }

        boolean isGimbalBeacon = false;

        if (knownUuids != null && advertisementData.serviceId != null) {
            byte[] advertisedServiceId = advertisementData.serviceId;
            // uuidFromBytes returns null for anything but 16 bytes, which here means the 2 byte
            // id, sending it to the prefix branch.
            UUID serviceUuid = BeaconUuidUtils.uuidFromBytes(advertisedServiceId);

            if (serviceUuid != null) {
                isGimbalBeacon = Arrays.asList(knownUuids).contains(serviceUuid);
            } else {
                // short service ids are matched against the known two byte prefixes
                byte[][] knownPrefixes = BeaconConstants.knownPrefixes;
                for (byte[] knownPrefix : knownPrefixes) {
                    // AdvertisementData keeps only ids of 2 or 16 bytes, so indexes 0 and 1 always
                    // exist here.
                    if (advertisedServiceId[0] == knownPrefix[0] && advertisedServiceId[1] == knownPrefix[1]) {
                        isGimbalBeacon = true;
                        break;
                    }
                }
            }
        }

        if (isGimbalBeacon) {
            return new BeaconDetectionResult(BeaconType.GIMBAL, advertisementData, null);
        }

        return null;
    }

    public enum BeaconType implements Keep {
        GIMBAL, UNKNOWN, IBEACON
    }
}
