/* Stand-in for the shortened name e.j.b.c_2: the streaming SDK's base player (app.player.BasePlayer in stubs/), of which
 * the callers use only the nested speed list e_2 = BasePlayer.PlaybackRate. An enum can't be extended, so e_2 has
 * the same constants and takes each factor from BasePlayer's (toPlaybackRate gives BasePlayer's constant). */
package e.j.b;

import app.player.BasePlayer;

public final class c_2 {
    private c_2() {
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
