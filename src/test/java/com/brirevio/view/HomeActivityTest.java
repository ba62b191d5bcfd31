package com.brirevio.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.AppUnderTest;
import com.brirevio.UserActions;
import com.brirevio.util.EventLock;
import com.brirevio.view.component.ListGenreButton;
import com.brirevio.view.component.ListStationButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The oldest version's browse screens, from its start screen's home: the news button (once the
 * version check lets clicks through) opens the news screen, which loads the news stations from the
 * station guide and lists them; featured, music, sports and favorites; the search row.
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
        ViewGroup buttons = (ViewGroup) UserActions.scrollView(home.getWindow().getDecorView()).getChildAt(0);
        UserActions.tap(buttons.getChildAt(3)); // search row, featured, music, news
        NewsActivity news = UserActions.follow(home, NewsActivity.class);
        List<String> names = new ArrayList<>();
        collect(news.getWindow().getDecorView(), names);
        assertEquals(List.of("Riverton News 740"), names);
    }

    /**
     * The featured, music, sports and favorites buttons open their screens: featured lists the guide's stations, music
     * its genres; favorites (kept on the phone, added on the player screen) is empty on a first start.
     */
    @Test
    public void theOtherButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = home();
        ViewGroup buttons = (ViewGroup) UserActions.scrollView(home.getWindow().getDecorView()).getChildAt(0);
        Map<Integer, Class<? extends Activity>> screens = Map.of(1, FeaturedActivity.class, 2, MusicActivity.class,
                4, SportsActivity.class, 5, FavoriteActivity.class);
        Map<Class<?>, List<String>> shown = new java.util.HashMap<>();
        for (Map.Entry<Integer, Class<? extends Activity>> screen : screens.entrySet()) {
            UserActions.tap(buttons.getChildAt(screen.getKey()));
            Activity opened = UserActions.follow(home, screen.getValue());
            AppUnderTest.waitFor(() -> !EventLock.isLock());
            List<String> names = new ArrayList<>();
            collect(opened.getWindow().getDecorView(), names);
            shown.put(screen.getValue(), names);
        }
        assertEquals(7, shown.get(FeaturedActivity.class).size());
        assertEquals(List.of("Rock", "News & Talk", "Sports", "Jazz"), shown.get(MusicActivity.class));
        assertEquals(List.of(), shown.get(FavoriteActivity.class));
    }

    /** In the oldest version: text typed in the home's search row and "go" open the search screen with the guide's matches. */
    @Test
    public void theSearchRowOpensTheGuidesMatchingStations() throws Exception {
        HomeActivity home = home();
        home.searchEditText.setText("jazz");
        UserActions.tap(home.goBtn);
        List<String> names = new ArrayList<>();
        collect(UserActions.follow(home, SearchActivity.class).getWindow().getDecorView(), names);
        assertEquals(List.of("Lakeside Jazz 88.5", "Harbor Jazz 88.5"), names);
    }

    private static HomeActivity home() throws Exception {
        AppUnderTest.start();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // a new process has no screens open (the version's screen record is kept process-wide), then its start screen opens its home
        ScreenManager.getScreenManager().popAllActivity();
        HomeActivity home = UserActions.follow(UserActions.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)), HomeActivity.class);
        AppUnderTest.waitFor(() -> !EventLock.isLock());
        return home;
    }

    private static void collect(View view, List<String> names) {
        if (view instanceof ListStationButton) names.add(((ListStationButton) view).getStation().getStationName());
        if (view instanceof ListGenreButton) names.add(((ListGenreButton) view).getGenre().getGenreName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }
}
