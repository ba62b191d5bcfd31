/* Stand-in for the shortened name l.ByteString: okio.ByteString of Okio; extends it. */
package l;

public class ByteString extends okio.ByteString {
    public ByteString(byte[] data) {
        super(data);
    }

    public static ByteString of(okio.ByteString bytes) {
        return bytes instanceof ByteString ? (ByteString) bytes : new ByteString(bytes.toByteArray());
    }
}
