/*
 * One Robolectric test plays a clip from the home tab through PlayerScreens, opens the speed
 * dialog from the clip player's "1x" button and taps 1.5x. It then checks, in order, that the
 * dialog is gone, that PlayerService's tracked state reports speed 1.5, that the button shows
 * "1.5x" and that AppPreferences stored PlaybackRate.x1_5. The AppPlayerService shadows in @Config
 * carry commands between the app's controllers and PlayerService's session.
 */
package com.brirevio.ui.player;

import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;
import app.player.BasePlayer;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Playback speed: while a clip plays, the clip player's speed button opens the speed dialog; a tapped speed
 * closes it, plays the clip at that speed and shows on the button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class PlaybackSpeedDialogFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void aTappedSpeedPlaysTheClipAtItAndShowsOnTheSpeedButton() throws Exception {
        // PlayerScreens.launch turns on command delivery before the main screen exists.
        MainActivity main = PlayerScreens.launch();
        PlayerService service = AppPlayerService.started();
        PlayerScreens.playClipFromHome(main, "Harbor Soundcheck");
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        // sessionState gives -1 until the session has a state, so this waits for the clip to
        // actually play.
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);

        TextView speedButton = main.findViewById(R.id.playback_speed_button);
        // The speed button is tapped only once it is enabled.
        AppUnderTest.waitFor(speedButton::isEnabled);
        // "1x" is the speed the button shows before any change.
        tap(shownText(PlayerScreens.player(main), "1x"));
        String tag = PlaybackSpeedDialogFragment.class.getSimpleName();
        PlayerFragment clipPlayer = (PlayerFragment) PlayerScreens.fragment(main);
        // The dialog fragment is looked up by its class's simple name in the clip player's child
        // manager. The wait also needs its view, because showing it commits asynchronously.
        AppUnderTest.waitFor(() -> clipPlayer.getChildFragmentManager().findFragmentByTag(tag) != null
                && clipPlayer.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        View dialog = clipPlayer.getChildFragmentManager().findFragmentByTag(tag).requireView();
        tap(shownText(dialog, "1.5x"));

        // The tag no longer resolving means the dialog was dismissed.
        AppUnderTest.waitFor(() -> clipPlayer.getChildFragmentManager().findFragmentByTag(tag) == null);
        // 1.5f is exact in binary, so the equality comparison is reliable.
        AppUnderTest.waitFor(() -> service.getPlayer().getStateTracker().getState().getValue().getPlaybackSpeed() == 1.5f);
        shownText(PlayerScreens.player(main), "1.5x");
        // The chosen speed must also be saved in preferences as PlaybackRate.x1_5.
        assertEquals(BasePlayer.PlaybackRate.x1_5, AppPreferences.Companion.getInstance(main.getApplication()).getPlaybackSpeed());
    }
}
