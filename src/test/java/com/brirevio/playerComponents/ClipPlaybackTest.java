/*
 * Drives PlayerService's MediaPlayerController directly, with no media controller in between,
 * playing clip 801 as position 1 of the playlist [804, 801]. It then pauses, seeks and waits on
 * the state tracker's position.
 */
package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.AppUnderTest;
import com.brirevio.playerComponents.playback.MediaPlayerController;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A playlist's clip plays on ExoPlayer through PlayerService, from the clip's audio on the stand-in backend, and seeks. */
@RunWith(RobolectricTestRunner.class)
public class ClipPlaybackTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void playsTheChosenClipOfAPlaylistAndSeeks() throws Exception {
        MediaPlayerController player = AppPlayerService.startApp().getPlayer();
        Bundle extras = AudioTypes.bundles.clipBundle();
        // With position 1 the player picks 801, the second entry, which getQueueIndex confirms
        // below.
        extras.putIntegerArrayList("playlist_array", new ArrayList<>(Arrays.asList(804, 801)));
        extras.putInt("playlist_position", 1);
        player.onPlayFromMediaId("801", extras);
        AppPlayerService.waitFor(() -> PlayerServiceTest.state(player.getStateTracker()) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Episode 1: First Pressings", PlayerServiceTest.title(player.getStateTracker()));
        assertEquals(1, player.getQueueIndex());

        player.onPause();
        AppPlayerService.waitFor(() -> PlayerServiceTest.state(player.getStateTracker()) == PlaybackStateCompat.STATE_PAUSED);
        // The position is read once paused, so it stays put while the seek is sent.
        long paused = player.getStateTracker().getState().getValue().getPosition();
        player.onSeekTo(1_000);   // a seek 1 s on, as the clip's seek bar sends it
        // With a paused position p, this waits until the tracked position reaches p + 1,000 ms;
        // for p = 0 that is 1,000.
        AppPlayerService.waitFor(() -> player.getStateTracker().getState().getValue().getPosition() >= paused + 1_000);
    }
}
