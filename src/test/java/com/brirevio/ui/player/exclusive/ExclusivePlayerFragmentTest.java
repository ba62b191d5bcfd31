package com.brirevio.ui.player.exclusive;

import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;
import static org.junit.Assert.assertFalse;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.databinding.FragmentChildPlayerDigitalBinding;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.CastHandOverTest;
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
 * The exclusive (digital) station played from its page shows the exclusive player with the track its stream names
 * and its like, skip and dislike buttons (each with its word); like and dislike exclude each other, and skip plays the
 * stream the session service gives from the next track on. The station's name opens the station's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class ExclusivePlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void likesDislikesAndSkipsOnTheExclusiveStation() throws Exception {
        MainActivity main = PlayerScreens.launch();
        PlayerScreens.playFromHome(main, "Harbor Rock Deep Cuts");
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        View player = PlayerScreens.player(main);
        shownText(player, "Exclusive");
        shownText(player, "Harbor Rock Deep Cuts");
        shownText(player, "Like");
        shownText(player, "Dislike");
        shownText(player, "Breakwater");   // the stream's track metadata: the first of the station's tracks
        shownText(player, "6");            // skips left

        Fragment controls = PlayerScreens.fragment(main).getChildFragmentManager().findFragmentById(R.id.player_controls_container);
        FragmentChildPlayerDigitalBinding buttons = DataBindingUtil.getBinding(controls.requireView());
        tap(buttons.chromecastLabel);   // like
        AppUnderTest.waitFor(buttons.chromecastLabel::isSelected);
        UserActions.screenshot(player, "exclusive-player-liked");
        tap(buttons.castButton);        // dislike
        AppUnderTest.waitFor(buttons.castButton::isSelected);
        assertFalse(buttons.chromecastLabel.isSelected());

        // Skip: the session service gives the stream from the next track on, which the session plays and shows
        View skip = shownText(player, "Skip");
        AppUnderTest.waitFor(skip::isEnabled);
        tap(skip);
        shownText(player, "Static Hearts");
        shownText(player, "5");
        AppUnderTest.waitFor(() -> !buttons.castButton.isSelected());   // the dislike was the skipped track's
        MediaControllerCompat session = MediaControllerCompat.getMediaController(main);
        AppUnderTest.waitFor(() -> session.getMetadata().getLong("DATUM_START_TIME") == 176_000);   // the stream from 176 s on
        UserActions.screenshot(player, "exclusive-player-skipped");

        // The station's name, in the expanded player and in the mini player, opens the station's page
        PlayerScreens.openStationPageByItsName(main, shownText(player, "Harbor Rock Deep Cuts"), "Harbor Rock Deep Cuts", "The other side of the record");
        PlayerScreens.openStationPageByItsName(main, shownText(player, "Harbor Rock Deep Cuts"), "Harbor Rock Deep Cuts", "The other side of the record");
    }
}
