/*
 * Launches MainActivity, takes the PlayerService that AppPlayerService has started, plays a clip
 * from the home tab and waits until the player panel is expanded. It then drives the play/pause
 * button, the jump-forward button and the seek bar, and checks each effect by polling, through
 * AppUnderTest.waitFor, the session state and position held by the service player's state tracker.
 * The class-level shadows replace the cast and Play services as well as the player service's
 * commands, session and controllers.
 */
package com.brirevio.homepage2;

import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.player.PlayerScreens;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A clip played from its row on the home tab opens the clip player, whose play/pause button pauses and plays
 * it, and whose jump ahead and seek bar move it on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class ClipPlayerFragmentTest {

    // Runs once for the class, before any test starts the app.
    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void playsPausesAndSeeksTheClip() throws Exception {
        MainActivity main = PlayerScreens.launch();
        PlayerService service = AppPlayerService.started();
        PlayerScreens.playClipFromHome(main, "Harbor Soundcheck");
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        View player = PlayerScreens.player(main);
        shownText(player, "Harbor Soundcheck");
        // The screenshot is taken only after playback has reached STATE_PLAYING.
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);
        UserActions.screenshot(player, "clip-player");

        // A single button toggles playback: the first tap should pause it and the second should
        // resume it.
        View playPause = main.findViewById(R.id.player_play_pause_button);
        tap(playPause);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PAUSED);
        tap(playPause);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);

        // The position is taken after playback resumes, and a jump forward must then advance it by
        // at least 15,000 ms.
        long before = position(service);
        tap(main.findViewById(R.id.jump_forward_button));
        AppUnderTest.waitFor(() -> position(service) >= before + 15_000);
        tap(main.findViewById(R.id.seekBar));   // the middle of the bar: half the clip's ten minutes
        // Ten minutes is 600,000 ms and half of that is 300,000 ms. The threshold of 250,000 sits
        // below that mark and still well past the position reached by the jump.
        AppUnderTest.waitFor(() -> position(service) >= 250_000);
    }

    private static long position(PlayerService service) {
        // Reads the latest position from the state tracker's current value. The test compares it
        // with millisecond figures.
        return service.getPlayer().getStateTracker().getState().getValue().getPosition();
    }
}
