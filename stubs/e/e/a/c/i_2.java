/* Stand-in for the shortened name e.e.a.c.i_2: ExoPlayer 2's ExoPlaybackException (final in the served ExoPlayer),
 * made from the player's error: b = its type, the same message, and its cause, where a
 * BehindLiveWindowException comes out as the shortened e.e.a.c.p0.n_2 that the callers test for. */
package e.e.a.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;

import e.e.a.c.p0.n_2;

public final class i_2 extends Exception {
    public final int b;

    public i_2(PlaybackException error) {
        super(error.getMessage(), cause(error.getCause()));
        b = error instanceof ExoPlaybackException ? ((ExoPlaybackException) error).type
                : ExoPlaybackException.TYPE_UNEXPECTED;
    }

    private static Throwable cause(Throwable cause) {
        return cause instanceof BehindLiveWindowException ? new n_2((BehindLiveWindowException) cause) : cause;
    }
}
