/* Stand-in for the shortened name e.e.a.c.u0.h_2: ExoPlayer 2's AvcConfig, handing on to the served one: b = parse;
 * a = initializationData, b = nalUnitLengthFieldLength, c = width, d = height, e_4 = pixelWidthHeightRatio. */
package e.e.a.c.u0;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.video.AvcConfig;

import e.e.a.c.t0.v;

import java.util.List;

public final class h_2 {
    public final List<byte[]> a;
    public final int b;
    public final int c;
    public final int d;
    public final float e_4;

    private h_2(AvcConfig config) {
        a = config.initializationData;
        b = config.nalUnitLengthFieldLength;
        c = config.width;
        d = config.height;
        e_4 = config.pixelWidthHeightRatio;
    }

    public static h_2 b(v data) throws e.e.a.c.v {
        ParsableByteArray bytes = new ParsableByteArray(data.a, data.c() + data.a());
        bytes.setPosition(data.c());
        try {
            return new h_2(AvcConfig.parse(bytes));
        } catch (com.google.android.exoplayer2.ParserException e) {
            throw new e.e.a.c.v(e.getMessage());
        }
    }
}
