/* Stand-in for the proximity SDK's hex converter (not in the checkout): the same as HexUtils under this name. */
package sdk.core.common.codec;

public final class HexConverter {
    private HexConverter() {
    }

    public static String toHexString(byte[] bytes) {
        return sdk.core.util.codec.HexUtils.toHex(bytes);
    }
}
