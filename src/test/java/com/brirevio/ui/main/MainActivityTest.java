package com.brirevio.ui.main;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.homepage2.HomePageFragment;
import com.brirevio.podcast.category.DiscoverFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.brirevio.playerComponents.CastHandOverTest;

/** J2: the main shell opens on the home tab's page, and a tap on the bottom bar's library tab switches to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class MainActivityTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void opensOnHomeAndSwitchesTabs() throws Exception {
        AppUnderTest.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUnderTest.waitFor(() -> tabContent(main) instanceof HomePageFragment);

        BottomNavigationBar.onTabTapped(main.findViewById(R.id.bottom_nav_bar), 3);
        AppUnderTest.waitFor(() -> tabContent(main) instanceof DiscoverFragment);
        assertEquals(3, ((BottomNavigationBar) main.findViewById(R.id.bottom_nav_bar)).getCurrentTab());
    }

    private static Fragment tabContent(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
