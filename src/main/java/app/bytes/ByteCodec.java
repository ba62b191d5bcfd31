/*
 * Packs and unpacks 24-bit and 32-bit integers in byte arrays, in either byte order, through
 * static methods that share no state. Each method touches three or four consecutive bytes from
 * offset without checking bounds, so an offset too near the array end throws
 * ArrayIndexOutOfBoundsException. A 24-bit value written and read back in the same byte order
 * comes back unchanged when it lies between -8388608 and 8388607.
 */
package app.bytes;

/**
 * Utility class responsible for encoding and decoding numeric values to and
 * from byte arrays. Supports 24-bit and 32-bit integers in both big-endian and
 * little-endian formats.
 */
public final class ByteCodec {

    /**
     * Reads a 24-bit integer from the specified byte array at the given offset.
     *
     * @param array        the byte array containing the 24-bit integer
     * @param offset       the starting offset in the array
     * @param isBigEndian  whether the integer is stored in big-endian format
     * @return             the decoded 24-bit integer
     */
    public static int readInt24(byte[] array, int offset, boolean isBigEndian) {
        if (isBigEndian) {
            // The top byte is not masked, so its sign spreads into the upper bits: bytes FF FF FE
            // decode to -2, not 16777214.
            return (array[offset] << 16) |
                    (array[offset + 1] & 0xFF) << 8 |
                    (array[offset + 2] & 0xFF);
        } else {
            // This mirrors the big-endian case: the byte at offset+2 is the most significant one
            // and keeps its sign.
            return (array[offset + 2] << 16) |
                    (array[offset + 1] & 0xFF) << 8 |
                    (array[offset] & 0xFF);
        }
    }

    /**
     * Reads a 32-bit integer from the specified byte array at the given offset.
     *
     * @param array        the byte array containing the 32-bit integer
     * @param offset       the starting offset in the array
     * @param isBigEndian  whether the integer is stored in big-endian format
     * @return             the decoded 32-bit integer
     */
    public static int readInt32(byte[] array, int offset, boolean isBigEndian) {
        if (isBigEndian) {
            // Masking the lower bytes keeps their sign extension out of the bits above them; the
            // top byte needs no mask because the shift by 24 pushes its extra bits out.
            return (array[offset] << 24) |
                    (array[offset + 1] & 0xFF) << 16 |
                    (array[offset + 2] & 0xFF) << 8 |
                    (array[offset + 3] & 0xFF);
        } else {
            return (array[offset + 3] << 24) |
                    (array[offset + 2] & 0xFF) << 16 |
                    (array[offset + 1] & 0xFF) << 8 |
                    (array[offset] & 0xFF);
        }
    }

    /**
     * Writes a 24-bit integer into the specified byte array at the given offset.
     *
     * @param value        the 24-bit integer to write
     * @param array        the byte array to store the integer
     * @param offset       the starting offset in the array
     * @param isBigEndian  whether the integer should be written in big-endian format
     */
    public static void writeInt24(int value, byte[] array, int offset, boolean isBigEndian) {
        if (isBigEndian) {
            // Each store advances offset, so bytes land at offset, offset+1 and offset+2; bits
            // above 23 are dropped, so 0x1234567 is written as 23 45 67.
            array[offset++] = (byte) (value >> 16);
            array[offset++] = (byte) (value >>> 8 & 0xFF);
            array[offset] = (byte) (value & 0xFF);
        } else {
            array[offset++] = (byte) (value & 0xFF);
            array[offset++] = (byte) (value >>> 8 & 0xFF);
            array[offset] = (byte) (value >> 16);
        }
    }
}
