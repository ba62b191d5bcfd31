package com.brirevio.ui.player.fragment;

import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;
import static com.brirevio.UserActions.tapText;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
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

/**
 * A live station played from the app shows in the expanded player with the song on air (the live song
 * service's) and its artist; collapsed, the mini player shows the station, the song and its play/stop button, which
 * stops the station and plays it again. The station's name, in either, opens the station's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class PlayerLiveFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsTheStationAndItsSongInTheExpandedAndMiniPlayerAndStopsAndPlaysAgain() throws Exception {
        MainActivity main = PlayerScreens.launch();
        PlayerService service = AppPlayerService.started();
        PlayerScreens.playFromHome(main, "Harbor Jazz 88.5");

        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        View player = PlayerScreens.player(main);
        shownText(player, "Harbor Jazz 88.5");
        shownText(player, "Tidewater");
        shownText(player, "Nell Crane Quartet");

        tap(main.findViewById(R.id.close_player_button));
        PlayerScreens.waitForPanel(main, PanelState.COLLAPSED);
        shownText(player, "Harbor Jazz 88.5");
        shownText(player, "Tidewater");
        View playStop = main.findViewById(R.id.player_play_pause_button);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);
        tap(playStop);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_STOPPED);
        tap(playStop);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);

        // The station's name, in the mini player and in the expanded one, opens the station's page
        PlayerScreens.openStationPageByItsName(main, main.findViewById(R.id.station_name_text), "Harbor Jazz 88.5", "Jazz on the waterfront");
        tapText(main.findViewById(R.id.bottom_nav_bar), "Player");
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        PlayerScreens.openStationPageByItsName(main, main.findViewById(R.id.station_name_text), "Harbor Jazz 88.5", "Jazz on the waterfront");
    }
}
