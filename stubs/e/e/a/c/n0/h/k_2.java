/* Stand-in for the shortened name e.e.a.c.n0.h.k_2: ExoPlayer 2's ID3 PrivFrame (final); d = privateData of the
 * served frame. */
package e.e.a.c.n0.h;

import com.google.android.exoplayer2.metadata.id3.PrivFrame;

import e.e.a.c.n0.a;

public final class k_2 implements a.b_2 {
    public final byte[] d;

    public k_2(PrivFrame frame) {
        this.d = frame.privateData;
    }
}
