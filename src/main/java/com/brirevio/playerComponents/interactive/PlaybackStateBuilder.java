/*
 * Builds a PlaybackStateCompat from state, position, speed, the bitmask of available actions and
 * optional custom actions, using a fresh builder on each call.
 */
package com.brirevio.playerComponents.interactive;

import android.support.v4.media.session.PlaybackStateCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaybackStateBuilder {
    public final PlaybackStateCompat buildPlaybackState(int state, long playbackPosition, float playbackSpeed, long availableActions, List<PlaybackStateCompat.CustomAction> list) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setState(state, playbackPosition, playbackSpeed);
        builder.setActions(availableActions);
        // A null list adds no custom actions; otherwise the entries are added in list order.
        if (list != null) {
            for (PlaybackStateCompat.CustomAction customAction : list) {
                builder.addCustomAction(customAction);
            }
        }
        PlaybackStateCompat playbackStateCompat = builder.build();
        Intrinsics.checkNotNullExpressionValue(playbackStateCompat, "playbackState");
        return playbackStateCompat;
    }

    /**
     * Every other argument is passed through unchanged; only the list has a default.
     */
    public static PlaybackStateCompat buildPlaybackState$default(PlaybackStateBuilder playbackStateBuilder, int state, long playbackPosition, float playbackSpeed, long availableActions, List list, int defaultsMask, Object marker) {
        // Bit 16 of the mask means the custom action list was omitted.
        if ((defaultsMask & 16) != 0) {
            list = null;
        }
        return playbackStateBuilder.buildPlaybackState(state, playbackPosition, playbackSpeed, availableActions, (List<PlaybackStateCompat.CustomAction>) list);
    }
}
