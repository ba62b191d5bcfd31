/*
 * Builds the table of known service UUIDs from BeaconConstants strings and converts advertised
 * bytes into a UUID for lookup against it. buildUuids fills one array from two numbered ranges
 * plus one fixed entry, passing the second range through reverseAndSwap. uuidFromBytes reads a 16
 * byte id in reverse byte order.
 */
package com.ralrelix.proximity.core.bluetooth;

import sdk.core.logging.LogFactory;
import sdk.core.logging.Logger;
import sdk.core.logging.LoggerFactory;

import java.nio.ByteOrder;
import java.util.UUID;

public class BeaconUuidUtils {

    static {
        LogFactory.getLog(BeaconUuidUtils.class.getSimpleName());
    }

    private static Logger logger = LoggerFactory.getLogger(BeaconUuidUtils.class.getSimpleName());

    public static UUID[] buildUuids() {
        // 4096 entries for 0x000 to 0xfff, 1024 for 0x00 to 0x3ff and one final entry give 5121.
        UUID[] uuids = new UUID[5121];

        try {
            int i = 0;

            // setup B
            for (int b = 0x000; b <= 0xfff; b++) {
                String uuidString = BeaconConstants.uuidPrefixB + String.format("", b);

                UUID uuid = UUID.fromString(uuidString);
                uuids[i++] = uuid;
            }

            // setup D
            for (int d = 0x00; d <= 0x3ff; d++) {
                String uuidString = BeaconConstants.uuidPrefixD +
                        String.format("", 0x800 + d) +
                        BeaconConstants.uuidSuffixE;

                uuidString = reverseAndSwap(uuidString);

                UUID uuid = UUID.fromString(uuidString);
                uuids[i++] = uuid;
            }

            // final
            uuids[i++] = UUID.fromString(BeaconConstants.uuidFinal);
            ByteOrder.nativeOrder();
        } catch (Exception e) {
            logger.error("Got exception while creating UUIDs", e);
        }
        return uuids;
    }

    /**
     * Bytes are passed from index 15 down to 0, reversing the advertised order; null or any length
     * other than 16 gives null.
     */
    public static UUID uuidFromBytes(final byte[] uuidBytes) {
        if (uuidBytes != null && uuidBytes.length == 16) {
            return UUID.fromString(String.format(""
                    , uuidBytes[15], uuidBytes[14], uuidBytes[13], uuidBytes[12]
                    , uuidBytes[11], uuidBytes[10], uuidBytes[9], uuidBytes[8]
                    , uuidBytes[7], uuidBytes[6], uuidBytes[5], uuidBytes[4]
                    , uuidBytes[3], uuidBytes[2], uuidBytes[1], uuidBytes[0]
            ));
        } else {
            return null;
        }
    }

    /**
     * Reverses the whole string, then swaps each adjacent pair, so two-character groups end up in
     * reversed order with their own characters in the original order. A dash at an even position
     * stays put and the two characters after it are swapped. Example: "ab-cd" reverses to "dc-ba",
     * the first swap gives "cd", the dash stays, and "ba" becomes "ab", giving "cd-ab".
     */
    public static String reverseAndSwap(final String uuidString) {
        byte[] uuidBytes = uuidString.getBytes();
        int lastIndex = uuidBytes.length - 1;

        // reverse
        for (int i = 0, j = lastIndex; i < j; i++, j--) {
            byte temp = uuidBytes[i];
            uuidBytes[i] = uuidBytes[j];
            uuidBytes[j] = temp;
        }

        // pair-swap, skipping over dashes
        for (int i = 0; i < uuidBytes.length; i = i + 2) {
            byte saveByte = uuidBytes[i];
            if (saveByte == '-') {
                uuidBytes[i] = saveByte;
                i++;
                byte nextByte = uuidBytes[i];
                uuidBytes[i] = uuidBytes[i + 1];
                uuidBytes[i + 1] = nextByte;
            } else {
                uuidBytes[i] = uuidBytes[i + 1];
                uuidBytes[i + 1] = saveByte;
            }
        }
        return new String(uuidBytes);
    }
}
