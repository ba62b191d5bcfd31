/* Stand-in for the shortened name e.e.a.c.t0.v: ExoPlayer 2's ParsableByteArray, handing on to the served one. a is
 * its data (callers read and fill it in place); a() = bytesLeft, b() = capacity, c() = getPosition, h = readBytes,
 * I = reset(data, limit), J = setLimit, K = setPosition, L = skipBytes, y = readUnsignedByte, B = readUnsignedInt24,
 * C = readUnsignedIntToInt, E = readUnsignedShort, j = readInt, r = readLong. */
package e.e.a.c.t0;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class v {
    private final ParsableByteArray bytes;
    public byte[] a;

    public v() {
        this(new ParsableByteArray());
    }

    public v(int limit) {
        this(new ParsableByteArray(limit));
    }

    public v(byte[] data) {
        this(new ParsableByteArray(data));
    }

    private v(ParsableByteArray bytes) {
        this.bytes = bytes;
        this.a = bytes.getData();
    }

    public int a() {
        return bytes.bytesLeft();
    }

    public int b() {
        return bytes.capacity();
    }

    public int c() {
        return bytes.getPosition();
    }

    public void h(byte[] buffer, int offset, int length) {
        bytes.readBytes(buffer, offset, length);
    }

    public void I(byte[] data, int limit) {
        bytes.reset(data, limit);
        a = data;
    }

    public void J(int limit) {
        bytes.setLimit(limit);
    }

    public void K(int position) {
        bytes.setPosition(position);
    }

    public void L(int count) {
        bytes.skipBytes(count);
    }

    public int y() {
        return bytes.readUnsignedByte();
    }

    public int B() {
        return bytes.readUnsignedInt24();
    }

    public int C() {
        return bytes.readUnsignedIntToInt();
    }

    public int E() {
        return bytes.readUnsignedShort();
    }

    public int j() {
        return bytes.readInt();
    }

    public long r() {
        return bytes.readLong();
    }
}
