/*
 * Immutable event with a playing flag and an optional ad URL. equals, hashCode and toString are
 * all based on both fields.
 */
package com.brirevio.event;

public final class NapsterAdEvent extends BaseEvent {

    private final boolean playing;

    private final String adUrl;

    public NapsterAdEvent(boolean isPlaying, String adUrl) {
        this.playing = isPlaying;
        this.adUrl = adUrl;
    }

    /**
     * Defaults constructor. Bit 2 of mask replaces adUrl with null, while isPlaying is always
     * taken as passed.
     */
    public /* synthetic */ NapsterAdEvent(boolean isPlaying, String adUrl, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(isPlaying, (mask & 2) != 0 ? null : adUrl);
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NapsterAdEvent) {
                NapsterAdEvent that = (NapsterAdEvent) other;
                if (this.playing == that.playing && kotlin.jvm.internal.Intrinsics.areEqual(this.adUrl, that.adUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag adds 31 when true and 0 when false, and then the URL hash, or 0 for null, is
        // added. For example, playing true with a null URL gives 31.
        int result = (this.playing ? 1 : 0) * 31;
        String adUrl = this.adUrl;
        return result + (adUrl != null ? adUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text form labels the playing field as isPlaying.
        return "NapsterAdEvent(isPlaying=" + this.playing + ", adUrl=" + this.adUrl + ")";
    }
}
