/*
 * Plays, pauses, skips and stops a station by calling the session callback methods of the
 * service's MediaPlayerController directly. The results are read from its PlayerStateTracker's
 * live values. Robolectric's MediaPlayer shadow is given fixed media info so that preparing a
 * stream completes. Each command is followed by a poll until the tracked state or title changes,
 * so the commands run strictly one after another.
 */
package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.media.MediaBrowserServiceCompat;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import android.media.AudioManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import com.brirevio.playerComponents.playback.MediaPlayerController;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.AppUnderTest;
import com.brirevio.util.RestUtility;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A media controller on PlayerService's session plays a station by media id from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void playsAStationByMediaIdThenPausesSkipsAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every data source reports a 60,000 ms duration and no preparation delay, so prepare
        // completes and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player
        PlayerService service = AppPlayerService.startApp();
        // Robolectric's framework MediaController/MediaSession do not carry commands across, so they go to the
        // session's callback (what PlayerService installs), and the state is read where the app reads it.
        MediaPlayerController player = service.getPlayer();
        PlayerStateTracker tracker = player.getStateTracker();

        Bundle extras = AudioTypes.bundles.liveBundle();
        // The playlist holds station ids 107 then 102; skipping to next from 107 is expected to
        // reach 102's station.
        extras.putIntegerArrayList("playlist_array", new ArrayList<>(Arrays.asList(107, 102)));
        // Called directly on the controller, as a session callback would be.
        player.onPlayFromMediaId("107", extras);
        AppPlayerService.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals("Lakeside Blues 1090", title(tracker));   // a station with no song on air keeps its name as title

        player.onPause();
        AppPlayerService.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PAUSED);

        player.onSkipToNext();
        // Both conditions must hold together, because the title can change before playback resumes
        // on the new station.
        AppPlayerService.waitFor(() -> "Riverton News 740".equals(title(tracker)) && state(tracker) == PlaybackStateCompat.STATE_PLAYING);

        player.onStop();
        AppPlayerService.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_STOPPED);
    }

    /**
     * Maps a not-yet-published state to -1, which matches no PlaybackStateCompat constant, so
     * waitFor keeps polling instead of failing on null.
     */
    static int state(PlayerStateTracker tracker) {
        PlaybackStateCompat state = tracker.getState().getValue();
        return state == null ? -1 : state.getState();
    }

    /**
     * Returns null while no metadata has been published; the comparisons above call equals on the
     * literal, so null is harmless.
     */
    static String title(PlayerStateTracker tracker) {
        MediaMetadataCompat metadata = tracker.getMetadata().getValue();
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }
}
