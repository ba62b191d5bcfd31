package com.brirevio.homepage2;

import static com.brirevio.UserActions.screenshot;
import static com.brirevio.UserActions.shownText;
import static com.brirevio.UserActions.tap;
import static com.brirevio.UserActions.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.station.presenter.StationDetailsFragment;
import com.brirevio.homepage.HomeViewModel;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.main.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home tab shows the sections of the backend's home page with their rows, a row's station page goes Back to it, and a section's 'View more' opens the module's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class HomePageFragmentTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void showsTheSectionsAndViewMoreOpensTheModulePage() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View content = main.findViewById(R.id.fragment_container);

        shownText(content, "Popular stations");
        shownText(content, "Lakeside Sports Radio");
        shownText(content, "Riffs & Stories");
        shownText(content, "Best of the Morning Riff");
        screenshot(content, "home");
        // A station row opens the station's page; Back shows the home page again, and it stays.
        HomeViewModel home = new ViewModelProvider(UserActions.tabContent(main)).get(HomeViewModel.class);
        tapText(content, "Lakeside Sports Radio");
        AppUnderTest.waitFor(() -> UserActions.tabContent(main) instanceof StationDetailsFragment);
        List<BaseListItem> drawn = home.getDisplayData().getValue();
        UserActions.back(main);
        shownText(content, "Best of the Morning Riff");
        assertTrue(UserActions.tabContent(main) instanceof HomePageFragment);
        // The new home view draws the rows its model holds, then loads the page anew and redraws every row, which drops
        // a tap made in between (the row's view leaves the window before its click runs): the test goes on once redrawn.
        RecyclerView list = content.findViewById(R.id.recycler_view);
        AppUnderTest.waitFor(() -> ((ListItemAdapter) list.getAdapter()).getItems() != drawn);
        // The feature pages' carousel, near the page's end (the Harbor sections follow it).
        shownText(content, "Feature pages");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppUnderTest.waitFor(() -> UserActions.onScreen(content.findViewById(R.id.view_pager)));
        screenshot(content, "home-end");
        // The Highlights playlist has five clips: the home page shows the four newest, and its 'View more' opens the module's page with all.
        list.scrollToPosition(0);
        View header = (View) shownText(content, "Highlights").getParent();
        tap(header.findViewById(R.id.item_title_subtitle));
        shownText(content, "Episode 1: First Pressings");
        screenshot(content, "view-more");
    }

    /** The home page's 'Stations near you' lists the stations of the market the listener chooses in the settings (Harbor City's two), and none of another's. */
    @Test
    public void stationsNearYouFollowTheChosenMarket() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View bar = main.findViewById(R.id.bottom_nav_bar);
        View content = main.findViewById(R.id.fragment_container);
        shownText(content, "Popular stations");

        tapText(bar, "Settings");
        tapText(content, main.getString(R.string.change_location));
        tapText(content, "Harbor City");
        tapText(bar, "Home");
        shownText(content, "Stations near you");
        AppUnderTest.waitFor(() -> nearYou(content).equals(List.of("Harbor Jazz 88.5", "Harbor Rock Deep Cuts")));
        screenshot(content, "near-you");
    }

    /** From the home page: a row's play button in 'Stations near you' hands on the section's stations as the queue, each once. */
    @Test
    public void playingFromStationsNearYouQueuesItsStationsOnce() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View content = main.findViewById(R.id.fragment_container);
        shownText(content, "Stations near you");
        tap(((View) shownText(content, "Riverton News 740").getParent()).findViewById(R.id.playButton));
        AppUnderTest.waitFor(() -> main.getMainViewModel().getStationClickedLiveData().getValue() != null);
        // the section's five stations of the listener's markets, most popular first (the fifth lies beyond the screen's edge)
        assertEquals(List.of(101, 104, 102, 103, 107), main.getMainViewModel().getStationClickedLiveData().getValue().getMediaIds());
    }

    /** From the home page: a podcast subscribed from its Podcasts carousel is listed under the Podcasts tab's My podcasts, its title readable on the row. */
    @Test
    public void aPodcastSubscribedOnHomeIsListedUnderMyPodcasts() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View content = main.findViewById(R.id.fragment_container);
        tap(((View) shownText(content, "Riffs & Stories").getParent()).findViewById(R.id.podcast_subscribe_button));
        tapText(main.findViewById(R.id.bottom_nav_bar), "Podcasts");
        shownText(content, "My podcasts");
        TextView title = (TextView) shownText(content, "Riffs & Stories");
        screenshot(content, "my-podcasts");
        assertTrue(readable(title));
    }

    /** Whether the text stands out from what is drawn behind it: its colour over the pixel at the view's top right corner has a contrast of 3:1 or more. */
    private static boolean readable(TextView text) {
        View root = text.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int behind = shot.getPixel(at[0] + text.getWidth() - 1, at[1]);
        return ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), behind), behind) >= 3;
    }

    /** The texts of the home page's 'Stations near you' section, up to the next section. */
    private static List<String> nearYou(View content) {
        List<String> shown = UserActions.texts(content);
        int from = shown.indexOf("Stations near you");
        int to = shown.indexOf("Popular stations");
        return from < 0 || to < from ? List.of() : shown.subList(from + 1, to);
    }
}
