/* Stand-in for the shortened name e.e.a.c.t0.t: ExoPlayer 2's NalUnitUtil, handing on to the served one:
 * a = NAL_START_CODE. */
package e.e.a.c.t0;

import com.google.android.exoplayer2.util.NalUnitUtil;

public final class t {
    public static final byte[] a = NalUnitUtil.NAL_START_CODE;

    private t() {
    }
}
