package com.brirevio.ui.player.interactive;

import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.extensions.MediaExtensionsKt;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The interactive station played from the app opens the rewind player live; its jump back takes the show to its
 * recording (the DVR range of the segment on air 15 s before), jump ahead moves on in it, and the live bar ('Not live'
 * while out of live) brings it back to live.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class InteractivePlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void jumpsBackAndAheadInTheShowAndBackToLive() throws Exception {
        MainActivity main = PlayerScreens.launch();
        PlayerStateTracker session = AppPlayerService.started().getPlayer().getStateTracker();
        PlayerScreens.playFromHome(main, "River Rock 98.1");
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        View player = PlayerScreens.player(main);
        int live = InteractiveRepository.PlaybackState.Live.ordinal();
        AppUnderTest.waitFor(() -> playingIn(session) == live);
        shownText(player, "Live");

        // back 15 s: the segment then on air, from its recording (the now segment's, still recorded, or the one before when the
        // song on air began less than 15 s ago)
        tap(shownText(player, "Back 15s"));
        AppUnderTest.waitFor(() -> playingIn(session) > live
                && session.getMetadata().getValue().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).contains("/playlist_dvr_range-"));
        long back = session.getState().getValue().getPosition();
        tap(shownText(player, "Ahead 15s"));
        AppUnderTest.waitFor(() -> session.getState().getValue().getPosition() >= back + 15_000);

        tap(shownText(player, "Not live"));   // the live bar, out of live
        AppUnderTest.waitFor(() -> playingIn(session) == live);
        shownText(player, "Live");
    }

    /** The interactive state the session plays in, read as the app reads it; -1 while it does not play. */
    private static int playingIn(PlayerStateTracker session) {
        return session.getState().getValue() == null || session.getState().getValue().getState() != PlaybackStateCompat.STATE_PLAYING ? -1
                : MediaExtensionsKt.getInteractiveState(session.getMetadata().getValue());
    }
}
