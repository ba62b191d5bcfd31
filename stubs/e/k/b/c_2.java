/* Stand-in for the shortened name e.k.b.c_2: the streaming SDK's base player (app.player.BasePlayer in stubs/) as another
 * version of the code names it: the marker types a (Listener), b_2 (Callback), c_3 (Seekable) and d_2 (Controls), which
 * extend BasePlayer's, and the speed list e_2 = BasePlayer.PlaybackRate (same constants, factors taken from it). */
package e.k.b;

import app.player.BasePlayer;

public final class c_2 {
    private c_2() {
    }

    public interface a extends BasePlayer.Listener {
    }

    public interface b_2 extends BasePlayer.Callback {
    }

    public interface c_3 extends BasePlayer.Seekable {
    }

    public interface d_2 extends BasePlayer.Controls {
    }

    public enum e_2 {
        x0_8, x1_0, x1_2, x1_5, x2_0;

        public final float playbackSpeedFactor = toPlaybackRate().getPlaybackSpeedFactor();

        public BasePlayer.PlaybackRate toPlaybackRate() {
            return BasePlayer.PlaybackRate.valueOf(name());
        }

        public float getPlaybackSpeedFactor() {
            return playbackSpeedFactor;
        }
    }
}
