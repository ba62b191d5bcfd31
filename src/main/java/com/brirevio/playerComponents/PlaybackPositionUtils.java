/*
 * Holds the command and action string keys used with the playback service, plus a companion Utils
 * with helpers for reading PlaybackStateCompat values. The static getters and the Utils methods
 * return the same constants, so callers can use either form. getPosition estimates the current
 * position from a state snapshot, and the isFlag methods test single bits of an actions mask.
 */
package com.brirevio.playerComponents;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import app.player.BasePlayer;
import com.brirevio.util.NetworkMonitor;

public abstract class PlaybackPositionUtils
        extends BasePlaybackService implements BasePlayer.Controls, BasePlayer.Seekable, NetworkMonitor.NetworkStateListener {

    /**
     * Created once in the static initializer; Utils has a private constructor, so this is its only
     * instance.
     */
    public static final Utils companion;

    private static final float SPEED_STEP = 0.2f;

    private static final float NORMAL_SPEED = 1.0f;


    private static final int INVALID_POSITION = -1;

    private static final String CAST_NAME_KEY = "com.brirevio.player.CAST_NAME";

    private static final String ACTION_CMD_KEY = "com.brirevio.ACTION_CMD";

    private static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";

    private static final String CMD_SWITCH_PLAYBACK_SPEED_KEY = "CMD_SWITCH_PLAYBACK_SPEED_KEY";

    private static final String CMD_SWITCH_PLAYBACK_SPEED = "CMD_SWITCH_PLAYBACK_SPEED";

    private static final String CMD_NAME = "CMD_NAME";

    private static final String CMD_PAUSE = "CMD_PAUSE";

    private static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";

    private static final String CMD_CONNECT_WAZE = "CMD_CONNECT_WAZE";

    private static final int MAX_ITEMS = 99;

    private static final String START_TIME_KEY = "start_time";

    static {
        companion = new Utils();
    }

    /**
     * The static getters expose the private constants, and each matching Utils method forwards to
     * them.
     */
    public final static String getActionCmd() {
        return PlaybackPositionUtils.ACTION_CMD_KEY;
    }

    public final static String getActionStopService() {
        return PlaybackPositionUtils.ACTION_STOP_SERVICE;
    }

    public final static String getCmdConnectWaze() {
        return PlaybackPositionUtils.CMD_CONNECT_WAZE;
    }

    public final static String getCmdName() {
        return PlaybackPositionUtils.CMD_NAME;
    }

    public final static String getCmdPause() {
        return PlaybackPositionUtils.CMD_PAUSE;
    }

    public final static String getCmdStopCasting() {
        return PlaybackPositionUtils.CMD_STOP_CASTING;
    }

    public final static String getCmdSwitchSpeed() {
        return PlaybackPositionUtils.CMD_SWITCH_PLAYBACK_SPEED;
    }

    public final static String getCmdSwitchSpeedKey() {
        return PlaybackPositionUtils.CMD_SWITCH_PLAYBACK_SPEED_KEY;
    }

    public final static String getCastName() {
        return CAST_NAME_KEY;
    }

    /**
     * Used by Utils.maxItems, which returns the same value.
     */
    public final static int getMaxItems() {
        return MAX_ITEMS;
    }

    public final static class Utils {
        private Utils() {
        }

        /**
         * Uses a bitwise AND, so argument order does not matter, and the check is true if any bit
         * is shared; for example, hasFlag(64, 96) is true.
         */
        private boolean hasFlag(long flags, long toCheck) {
            return (flags & toCheck) != 0L;
        }

        public final String actionCmd() {
            return getActionCmd();
        }

        public final String actionStopService() {
            return getActionStopService();
        }

        public final String cmdConnectWaze() {
            return getCmdConnectWaze();
        }

        public final String cmdName() {
            return getCmdName();
        }

        public final String cmdPause() {
            return getCmdPause();
        }

        public final String cmdStopCasting() {
            return getCmdStopCasting();
        }

        public final String cmdSwitchSpeed() {
            return getCmdSwitchSpeed();
        }

        public final String cmdSwitchSpeedKey() {
            return getCmdSwitchSpeedKey();
        }

        public final String castName() {
            return getCastName();
        }

        public final long getPosition(PlaybackStateCompat state) {

            long pos = 0L;

            // When the state is STATE_PLAYING, the position is projected forward: the position plus
            // the real time elapsed since the last update, multiplied by the playback speed. For
            // example, 10000 with 2000 ms elapsed at speed 1.5 gives 13000. Any other state returns
            // the position unchanged, and a null state returns 0.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {

                long timeDiff = SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime();

                // The product is computed in float and cast back to long, so fractions are
                // dropped; a speed of 0 keeps the position unchanged.
                pos = state.getPosition() + (long) ((float) timeDiff * state.getPlaybackSpeed());

            } else if (state != null) {
                pos = state.getPosition();
            }
            return pos;
        }

        public final int maxItems() {
            return getMaxItems();
        }

        /**
         * Each isFlagN tests a single bit of the mask; for example, isFlag64(72) is true because
         * 72 is 64 + 8.
         */
        public final boolean isFlag64(long actions) {
            return hasFlag(64L, actions);
        }

        /**
         * Both bits must be set: a mask of 72 passes, but 64 alone or 8 alone fails.
         */
        public final boolean isFlag8AndFlag64(long actions) {
            return isFlag8(actions) && isFlag64(actions);
        }

        public final boolean isFlag32(long actions) {
            return hasFlag(32L, actions);
        }

        public final boolean isFlag2(long actions) {
            return hasFlag(2L, actions);
        }

        public final boolean isFlag4(long actions) {
            return hasFlag(4L, actions);
        }

        public final boolean isFlag16(long actions) {
            return hasFlag(16L, actions);
        }

        public final boolean isFlag8(long actions) {
            return hasFlag(8L, actions);
        }

        public final boolean isFlag1(long actions) {
            return hasFlag(1L, actions);
        }

    }

}
