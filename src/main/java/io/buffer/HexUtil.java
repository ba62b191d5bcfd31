/*
 * Builds uppercase hexadecimal text with exactly two characters per byte, so the output length is
 * twice the array length.
 */
package io.buffer;

public class HexUtil {
	public static String toHex(byte[] arr) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			builder.append(byteToHex(arr[i]));
		}
		return builder.toString();
    }

    public static String byteToHex(byte b) {
        int i = b;
        // Java bytes are signed, so -1 becomes 255 and prints as "FF".
        if (i < 0) {
            i += 256;
        }
        String result = Integer.toHexString(i).toUpperCase();
        // Single-digit values are padded, so 10 becomes "0A".
        while (result.length() < 2) {
            result = "0" + result;
        }
        return result;
    }
}
