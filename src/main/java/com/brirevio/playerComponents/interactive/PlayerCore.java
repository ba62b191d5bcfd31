/*
 * Extends the backend player with access to the last command and a playback snapshot, plus
 * prepare, stop, dispatch and skip operations; the default getCastSession forwards to
 * MediaPlayer2's.
 */
package com.brirevio.playerComponents.interactive;

import com.brirevio.playerComponents.backend.MediaPlayer2;

public interface PlayerCore extends MediaPlayer2 {
    MediaSessionCallback.PlaybackCallback getLastCommand();

    PlaybackMetadata getPlaybackMetadata();

    void stop2();

    void prepare();

    void dispatchCommand(MediaSessionCallback.PlaybackCallback command);

    void skipNext();

    void skipPrevious();

    final class PlayerCoreDefaults {
        public static com.google.android.gms.cast.MediaQueueItem getCastSession(PlayerCore $this) {
            return MediaPlayer2.DefaultImpls.getCastSession($this);
        }
    }
}
