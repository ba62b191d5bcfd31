/*
 * Value snapshot of playback position, state code and speed, with equality and hashing over all
 * three.
 */
package com.brirevio.playerComponents.interactive;

public final class PlaybackMetadata {
    private int state;
    private float playbackSpeed;
    private long position;

    /**
     * The constructor takes position, state and speed in that order, which differs from the field
     * declaration order.
     */
    public PlaybackMetadata(long position, int state, float playbackSpeed) {
        this.position = position;
        this.state = state;
        this.playbackSpeed = playbackSpeed;
    }

    public final float getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public final long getPosition() {
        return this.position;
    }

    public final int getState() {
        return this.state;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PlaybackMetadata) {
                PlaybackMetadata playbackMetadata = (PlaybackMetadata) object;
                // Speed is compared with Float.compare, so two NaN speeds are equal while 0.0f and
                // -0.0f are not. This keeps equals consistent with Float.hashCode.
                if (this.position == playbackMetadata.position && this.state == playbackMetadata.state && Float.compare(this.playbackSpeed, playbackMetadata.playbackSpeed) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = ((Long.hashCode(this.position) * 31) + Integer.hashCode(this.state)) * 31;
        return hashCode + Float.hashCode(this.playbackSpeed);
    }

    public String toString() {
        return "PlaybackMetadata(position=" + this.position + ", state=" + this.state + ", playbackSpeed=" + this.playbackSpeed + ')';
    }
}
