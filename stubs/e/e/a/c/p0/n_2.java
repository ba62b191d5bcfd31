/* Stand-in for the shortened name e.e.a.c.p0.n_2: ExoPlayer 2's BehindLiveWindowException (final); i_2 gives it as
 * the cause of a player error whose cause is the served one. */
package e.e.a.c.p0;

import com.google.android.exoplayer2.source.BehindLiveWindowException;

import java.io.IOException;

public final class n_2 extends IOException {
    public n_2(BehindLiveWindowException cause) {
        super(cause);
    }
}
