/* Stand-in for the shortened name e.e.a.c.k_2: ExoPlayer 2's ExoPlayerFactory; b = newSimpleInstance, built with
 * the served ExoPlayer's ExoPlayer.Builder. */
package e.e.a.c;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public final class k_2 {
    private k_2() {
    }

    public static f0 b(Context context) {
        return new f0(new ExoPlayer.Builder(context).build());
    }
}
