/* Stand-in for the shortened name e.e.a.c.f0: ExoPlayer 2's SimpleExoPlayer (made by k_2.b). Holds an ExoPlayer of
 * the served ExoPlayer 2.19 and hands on to it: B = addAnalyticsListener, C = addListener (a y.a, told of state
 * changes and errors), D = a metadata output (told of each Metadata the player reads), F = getDuration,
 * H = getPlayWhenReady, I = getPlayerError, J = getPlaybackParameters, K = getPlaybackState, N = setMediaSource and
 * prepare, P = release, T = setAudioAttributes, U = setPlayWhenReady, V = setPlaybackParameters, X = setVolume,
 * Y = stop, seekTo = seekTo. */
package e.e.a.c;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;

import e.e.a.c.i0.h_2;
import e.e.a.c.n0.a;
import e.e.a.c.n0.e_2;

public class f0 {
    private final ExoPlayer player;

    f0(ExoPlayer player) {
        this.player = player;
    }

    public void B(AnalyticsListener listener) {
        player.addAnalyticsListener(listener);
    }

    public void C(final y.a listener) {
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                listener.d(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.b(new i_2(error));
            }
        });
    }

    public void D(final e_2 output) {
        player.addListener(new Player.Listener() {
            @Override
            public void onMetadata(Metadata metadata) {
                output.n(new a(metadata));
            }
        });
    }

    public long F() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public boolean H() {
        return player.getPlayWhenReady();
    }

    public i_2 I() {
        ExoPlaybackException error = player.getPlayerError();
        return error == null ? null : new i_2(error);
    }

    public x J() {
        return new x(player.getPlaybackParameters().speed);
    }

    public int K() {
        return player.getPlaybackState();
    }

    public void N(MediaSource source) {
        player.setMediaSource(source);
        player.prepare();
    }

    public void P() {
        player.release();
    }

    public void T(h_2 audioAttributes, boolean handleAudioFocus) {
        player.setAudioAttributes(audioAttributes.toAudioAttributes(), handleAudioFocus);
    }

    public void U(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void V(x parameters) {
        player.setPlaybackParameters(new PlaybackParameters(parameters.b));
    }

    public void X(float volume) {
        player.setVolume(volume);
    }

    public void Y() {
        player.stop();
    }
}
