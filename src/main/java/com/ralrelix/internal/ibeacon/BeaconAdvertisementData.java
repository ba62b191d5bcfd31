/*
 * Parses an iBeacon advertisement from a raw BLE scan record into public UUID, major, minor and
 * measured-power fields, all set once in the constructor.
 */
package com.ralrelix.internal.ibeacon;

import java.util.UUID;

import sdk.core.common.codec.HexConverter;

public final class BeaconAdvertisementData {
    public UUID uuid;
    public int major;
    public int minor;
    public int measuredPower;

    // UUID at bytes 9-24, major at 25-26, minor at 27-28, measured power at 29
    public BeaconAdvertisementData(byte[] scanRecord) {
        byte[] uuidBytes = new byte[16];
        // The record must hold at least 30 bytes, or the copy and the indexed reads throw
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(scanRecord, 9, uuidBytes, 0, 16);
        String hexstring = HexConverter.toHexString(uuidBytes);

        // The 32 hex digits are split into groups of 8-4-4-4-12 to form the dashed text that
        // UUID.fromString accepts.
        this.uuid = UUID.fromString(hexstring.substring(0, 8) + "-" +
            hexstring.substring(8, 12) + "-" +
            hexstring.substring(12, 16) + "-" +
            hexstring.substring(16, 20) + "-" +
            hexstring.substring(20, 32));
        // The two bytes are joined big-endian through their hex text, so bytes 0x01 and 0x02 give
        // "0102", which parses to 258.
        this.major = Integer.parseInt(HexConverter.toHexString(new byte[]{scanRecord[25], scanRecord[26]}), 16);
        this.minor = Integer.parseInt(HexConverter.toHexString(new byte[]{scanRecord[27], scanRecord[28]}), 16);
        this.measuredPower = scanRecord[29];
    }

    @Override
    public final String toString() {
        return "IBeaconAdvertisementData [uuid=" + this.uuid + ", major=" + this.major + ", minor=" + this.minor + ", measuredPower=" + this.measuredPower + "]";
    }
}
