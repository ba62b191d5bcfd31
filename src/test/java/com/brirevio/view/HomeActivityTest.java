package com.brirevio.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.brirevio.AppUnderTest;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.ListStationButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The oldest version's browse screens: on the home screen the news button (once the version check
 * lets clicks through) opens the news screen, which loads the news stations from the station guide
 * and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeActivityTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void theNewsButtonListsTheGuidesNewsStations() throws Exception {
        HomeActivity home = home();
        ViewGroup buttons = (ViewGroup) scrollView(home.getWindow().getDecorView()).getChildAt(0);
        buttons.getChildAt(3).performClick(); // search row, featured, music, news
        Intent next = AppUnderTest.nextStartedActivity(home);
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, next).setup().get();
        List<String> names = new ArrayList<>();
        collect(news.getWindow().getDecorView(), names);
        assertEquals(List.of("Riverton News 740"), names);
    }

    /** The featured, music, sports and favorites buttons open their screens, which come up with what they are handed. */
    @Test
    public void theOtherButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = home();
        ViewGroup buttons = (ViewGroup) scrollView(home.getWindow().getDecorView()).getChildAt(0);
        Map<Integer, Class<? extends Activity>> screens = Map.of(1, FeaturedActivity.class, 2, MusicActivity.class,
                4, SportsActivity.class, 5, FavoriteActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            buttons.getChildAt(screen.getKey()).performClick();
            Intent next = AppUnderTest.nextStartedActivity(home);
            assertEquals(screen.getValue().getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screen.getValue(), next).setup();
            AppUnderTest.waitFor(() -> !EventLock.isLock());
        }
    }

    /** J5 in the oldest version: text typed in the home's search row and "go" open the search screen with the guide's matches. */
    @Test
    public void theSearchRowOpensTheGuidesMatchingStations() throws Exception {
        HomeActivity home = home();
        home.searchEditText.setText("jazz");
        home.goBtn.performClick();
        Intent next = AppUnderTest.nextStartedActivity(home);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        collect(Robolectric.buildActivity(SearchActivity.class, next).setup().get().getWindow().getDecorView(), names);
        assertEquals(List.of("Lakeside Jazz 88.5"), names);
    }

    private static HomeActivity home() throws Exception {
        AppUnderTest.start();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppUnderTest.waitFor(() -> !EventLock.isLock());
        return home;
    }

    private static ScrollView scrollView(View view) {
        if (view instanceof ScrollView) return (ScrollView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScrollView found = scrollView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> names) {
        if (view instanceof ListStationButton) names.add(((ListStationButton) view).getStation().getStationName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }
}
