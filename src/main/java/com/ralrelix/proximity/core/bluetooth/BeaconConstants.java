/*
 * Static strings and byte arrays shared by BeaconUuidUtils, which builds UUID strings from the
 * prefix, suffix and final fields, and BeaconTypeDetector, which matches two byte service ids
 * against knownPrefixes. All fields are public and non-final.
 */
package com.ralrelix.proximity.core.bluetooth;

public final class BeaconConstants {
    public static String uuidPrefixA;
    public static String uuidPrefixB;
    public static String uuidFinal;
    public static String uuidPrefixD;
    public static String uuidSuffixE;
    public static String serviceIdHex;

    public static byte[] serviceIdBytes;
    public static byte[][] knownPrefixes;

    static {
        uuidPrefixA = "";
        uuidPrefixB = "";
        uuidFinal = "";
        uuidPrefixD = "";
        uuidSuffixE = "";
        serviceIdHex = "FEFD";
        serviceIdBytes = new byte[]{(byte)-3, (byte)-2};
        // knownPrefixes[0] is the same array object as serviceIdBytes, so writing to one changes
        // the other.
        knownPrefixes = new byte[][]{serviceIdBytes};
    }
}
