/* Stand-in for the shortened name l.h_2: okio.ByteString of Okio; extends it. */
package l;

public class h_2 extends okio.ByteString {
    public h_2(byte[] data) {
        super(data);
    }

    public static h_2 of(okio.ByteString bytes) {
        return bytes instanceof h_2 ? (h_2) bytes : new h_2(bytes.toByteArray());
    }
}
