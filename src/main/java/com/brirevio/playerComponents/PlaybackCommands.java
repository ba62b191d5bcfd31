/*
 * Defines the intent action and command keys used to drive playback, plus stateless helpers over
 * PlaybackStateCompat. The companion exposes the private constants so senders and receivers share
 * one set of strings. It also estimates the current position and decodes the available-actions
 * bitmask into a yes/no check for each transport control.
 */
package com.brirevio.playerComponents;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackCommands extends BasePlaybackService implements e.k.b.c_2.d_2, e.k.b.c_2.b_2 {
    /**
     * These are extras keys and command names, so changing a value here breaks any intent built
     * with the old string.
     */
    private static final String ACTION_CMD_KEY = "com.brirevio.ACTION_CMD";
    private static final String ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE";
    private static final String CAST_NAME_KEY = "com.brirevio.player.CAST_NAME";
    private static final String CMD_CONNECT_WAZE = "CMD_CONNECT_WAZE";
    private static final String CMD_NAME_KEY = "CMD_NAME";
    private static final String CMD_PAUSE = "CMD_PAUSE";
    private static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
    private static final String CMD_SWITCH_SPEED = "CMD_SWITCH_PLAYBACK_SPEED";
    private static final String CMD_SWITCH_SPEED_KEY = "CMD_SWITCH_PLAYBACK_SPEED_KEY";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Exposed through getNotificationId so that every caller reads the same number.
     */
    private static final int NOTIFICATION_ID = 99;

    public static final class Companion {
        private Companion() {
        }

        public final String getActionCommand() {
            return PlaybackCommands.ACTION_CMD_KEY;
        }

        public final String getActionStopService() {
            return PlaybackCommands.ACTION_STOP_SERVICE;
        }

        public final String getActionConnectWaze() {
            return PlaybackCommands.CMD_CONNECT_WAZE;
        }

        public final String getCmdName() {
            return PlaybackCommands.CMD_NAME_KEY;
        }

        public final String getCmdPause() {
            return PlaybackCommands.CMD_PAUSE;
        }

        public final String getCmdStopCasting() {
            return PlaybackCommands.CMD_STOP_CASTING;
        }

        public final String getCmdSwitchPlaybackSpeed() {
            return PlaybackCommands.CMD_SWITCH_SPEED;
        }

        public final String getCmdSwitchPlaybackSpeedKey() {
            return PlaybackCommands.CMD_SWITCH_SPEED_KEY;
        }

        public final String getCastName() {
            return PlaybackCommands.CAST_NAME_KEY;
        }

        // While playing, extrapolates the position from the last update time and playback speed.
        public final long getCurrentPosition(PlaybackStateCompat playbackStateCompat) {
            long position;
            // Example: position 10000 ms, last update 2000 ms ago and speed 1.5 give 10000 + 3000
            // = 13000. Any other state returns the stored position unchanged, and a null state
            // returns 0.
            if (playbackStateCompat != null && playbackStateCompat.getState() == 3) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - playbackStateCompat.getLastPositionUpdateTime();
                position = playbackStateCompat.getPosition() + ((long) (((float) elapsedRealtime) * playbackStateCompat.getPlaybackSpeed()));
            } else if (playbackStateCompat != null) {
                position = playbackStateCompat.getPosition();
            } else {
                position = 0;
            }
            return position;
        }

        public final int getNotificationId() {
            return PlaybackCommands.NOTIFICATION_ID;
        }

        /**
         * Tests one bit of the actions mask, and any non-zero overlap means the action is offered.
         */
        private final boolean hasFlag(long flag, long actions) {
            return (flag & actions) != 0;
        }

        /**
         * The flag values follow PlaybackStateCompat's action bits. For example, actions 6 (2|4)
         * makes isPauseSupported and isPlaySupported true while isStopSupported stays false.
         */
        public final boolean isFastForwardSupported(long actions) {
            return hasFlag(64, actions);
        }

        public final boolean isPauseSupported(long actions) {
            return hasFlag(2, actions);
        }

        public final boolean isPlaySupported(long actions) {
            return hasFlag(4, actions);
        }

        /**
         * Both bits are needed: actions 72 (8|64) passes, while 8 alone or 64 alone fails.
         */
        public final boolean isRewindAndFastForwardSupported(long actions) {
            return isRewindSupported(actions) && isFastForwardSupported(actions);
        }

        public final boolean isRewindSupported(long actions) {
            return hasFlag(8, actions);
        }

        public final boolean isSkipNextSupported(long actions) {
            return hasFlag(32, actions);
        }

        public final boolean isSkipPreviousSupported(long actions) {
            return hasFlag(16, actions);
        }

        /**
         * Stop uses the lowest bit, so any odd actions value reports stop as supported.
         */
        public final boolean isStopSupported(long actions) {
            return hasFlag(1, actions);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
