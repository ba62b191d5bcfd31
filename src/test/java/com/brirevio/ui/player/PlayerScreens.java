package com.brirevio.ui.player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.homepage2.HomePageFragment;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.station.presenter.StationDetailsFragment;
import com.brirevio.ui.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The player screens as the job tests reach them: the app started from the launcher on a phone, a station or clip
 * played by taps on the home tab, the player in MainActivity's sliding panel. The tests' @Config holds MainActivity's Cast
 * shadows and AppPlayerService's Commands, Session and Controllers, which carry commands and state between the
 * app's controllers and PlayerService's session as the framework does.
 */
public final class PlayerScreens {

    private PlayerScreens() {
    }

    /** Starts the app's services and the app from the launcher; PlayerService's session hears the app's commands. */
    public static MainActivity launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player
        AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        return UserActions.launch();
    }

    /** The user plays the station from its page: a tap on its row on the home tab, then on the page's play button. */
    public static void playFromHome(MainActivity main, String station) {
        UserActions.tapText(main.findViewById(R.id.fragment_container), station);
        View play = main.findViewById(R.id.fab);
        UserActions.waitFor(() -> UserActions.onScreen(play) && play.hasOnClickListeners());
        UserActions.tap(play);
    }

    /** The player panel, expanded or collapsed (the mini player). */
    public static View player(MainActivity main) {
        return main.findViewById(R.id.player_fragment_container);
    }

    /** The user plays the clip: a tap on the play button of its row on the home tab. */
    public static void playClipFromHome(MainActivity main, String clip) {
        View row = UserActions.shownText(main.findViewById(R.id.fragment_container), clip);
        while (row.getId() != R.id.clip_root_view) row = (View) row.getParent();
        UserActions.tap(row.findViewById(R.id.clip_play_button));
    }

    /** The player screen in the panel. */
    public static Fragment fragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
    }

    /** Waits until the player panel has settled in the state (its slide runs as the panel draws). */
    public static void waitForPanel(MainActivity main, SlidingUpPanelLayout.PanelState state) {
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        AppUnderTest.waitFor(() -> {
            panel.computeScroll();
            return panel.getPanelState() == state;
        });
    }

    /**
     * The user taps the station's name in the player: the station's page opens (its name and slogan) and the player
     * lowers; Back returns to the home page (the app closes the pages opened before it).
     */
    public static void openStationPageByItsName(MainActivity main, View name, String station, String slogan) {
        UserActions.tap(name);
        waitForPanel(main, SlidingUpPanelLayout.PanelState.COLLAPSED);
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof StationDetailsFragment);
        View page = UserActions.tabContent(main).requireView();
        UserActions.shownText(page, station);
        UserActions.shownText(page, slogan);
        UserActions.back(main);
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof HomePageFragment && UserActions.tabContent(main).isResumed());
    }

    /** The session's state, as PlayerService publishes it; -1 before it has one. */
    public static int sessionState(PlayerService service) {
        PlaybackStateCompat state = service.getPlayer().getStateTracker().getState().getValue();
        return state == null ? -1 : state.getState();
    }
}
