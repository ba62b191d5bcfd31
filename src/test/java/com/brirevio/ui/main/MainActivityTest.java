/*
 * One Robolectric test launches MainActivity and taps each bottom tab in turn. It checks a text or
 * fragment that marks each tab's screen and, for Home, Explore and Settings, the bar's current tab
 * index. The Player tab expands the sliding player panel instead of switching tabs, and a Back
 * press collapses it before Explore is tapped again. A screenshot of the bar is taken after each
 * step.
 */
package com.brirevio.ui.main;

import static com.brirevio.UserActions.onScreen;
import static com.brirevio.UserActions.screenshot;
import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tapText;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.podcast.category.DiscoverFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the launcher the main screen opens on the home tab's page, and each bottom tab a user taps shows its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class MainActivityTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsScreen() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        BottomNavigationBar bar = main.findViewById(R.id.bottom_nav_bar);
        View content = main.findViewById(R.id.fragment_container);
        shownText(content, "Popular stations");
        // Home is tab 0. Explore is 1 and Settings is 4, as asserted below.
        assertEquals(0, bar.getCurrentTab());
        screenshot(bar, "tab-home");

        tapText(bar, "Explore");
        shownText(content, "Riverton, OR"); // a market of Explore's list
        screenshot(bar, "tab-explore");

        tapText(bar, "Podcasts");
        // The podcasts tab is recognised by its fragment's type and by its view being on screen,
        // not by a text.
        AppUnderTest.waitFor(() -> UserActions.tabContent(main) instanceof DiscoverFragment && onScreen(UserActions.tabContent(main).getView()));
        screenshot(bar, "tab-podcasts");

        tapText(bar, "Settings");
        // The settings text is read from the app's resources, so it follows the current strings.
        shownText(content, main.getString(R.string.change_location));
        assertEquals(4, bar.getCurrentTab());
        screenshot(bar, "tab-settings");

        tapText(bar, "Home");
        shownText(content, "Popular stations");
        assertEquals(0, bar.getCurrentTab());

        // The player tab opens the player panel over the tabs (nothing played yet: its empty player).
        tapText(bar, "Player");
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        // The panel reports EXPANDED only once its slide has finished, so computeScroll is called
        // on every poll.
        AppUnderTest.waitFor(() -> { panel.computeScroll(); return panel.getPanelState() == PanelState.EXPANDED; }); // its slide runs as it draws
        // The player's container must also be on screen, not merely present in the layout.
        AppUnderTest.waitFor(() -> onScreen(main.findViewById(R.id.player_fragment_container)));
        screenshot(bar, "tab-player");

        // Back closes the panel, and a tab tapped then shows its screen.
        View window = main.getWindow().getDecorView();
        // A down event and an up event together make one complete Back press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is expected to close the panel rather than leave the screen, so the state is polled
        // until COLLAPSED.
        AppUnderTest.waitFor(() -> { panel.computeScroll(); return panel.getPanelState() == PanelState.COLLAPSED; });
        tapText(bar, "Explore");
        shownText(content, "Riverton, OR"); // a market of Explore's list
        // The bar's index follows the tap even after the panel was open.
        assertEquals(1, bar.getCurrentTab());
        screenshot(bar, "tab-back-explore");
    }
}
