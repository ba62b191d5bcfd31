/*
 * Holds a title and a playback state, both read through getters. The nested enum defines PLAY as
 * its only state value.
 */
package com.brirevio.event;

public final class PlaybackStatusEvent extends BaseEvent {

    /**
     * Shared holder object. It scopes the PlaybackState enum and has no members of its own.
     */
    public static final Companion Companion = new Companion(null);

    private String title;

    private Companion.PlaybackState state;

    public final Companion.PlaybackState getState() {
        return this.state;
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Companion {

        public enum PlaybackState {
            PLAY
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
