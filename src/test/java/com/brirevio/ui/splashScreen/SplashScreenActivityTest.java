package com.brirevio.ui.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.UserActions;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.station.presenter.StationDetailsFragment;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.util.AuthExtras;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The launcher, on a first start without an account, does the first-run setup and opens the main screen.
 * A station's referral link, tapped by a new user, opens the splash, whose Branch session gets the link's data from
 * the links service; the splash takes the station branch of its code: the sign-in screen for that station, offering to listen to it
 * without an account; its title (close) and its footer (not now) each close it, and the splash goes on to the station's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class SplashScreenActivityTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void firstStartDoesTheSetupAndOpensTheMainScreen() throws Exception {
        AppUnderTest.start();
        // the preferences the splash's view model writes to (AppPreferences.getInstance keeps the run's first instance)
        AppPreferences prefs = AppPreferences.Companion.getInstance(RuntimeEnvironment.getApplication());
        MainActivity main = UserActions.launch();

        assertTrue(UserActions.texts(main.getWindow().getDecorView()).contains("Home"));
        assertTrue(prefs.hasSentAppLaunched());
        assertFalse(prefs.isFirstLaunch());
    }

    @Test
    public void stationReferralLinkOpensTheSignInForTheStation() throws Exception {
        for (String tapped : new String[] {"Close", "Not now"}) { // its title's and its footer's words, the link tapped anew
            AppUnderTest.start();
            Activity splash = UserActions.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://radio.app.link/lakeside-jazz")));
            assertEquals(SplashScreenActivity.class, splash.getClass());

            AuthenticationActivity signIn = UserActions.follow(splash, AuthenticationActivity.class);
            assertEquals(103, signIn.getIntent().getIntExtra(AuthExtras.IntentKeys.Companion.getStationIdKey(), -1));
            View screen = signIn.getWindow().getDecorView();
            UserActions.shownText(screen, "Listen to Lakeside Jazz 88.5 without an account");
            UserActions.tapText(screen, tapped);
            // the sign-in closes; the splash goes on to the main screen with the link's station page
            assertTrue(tapped, signIn.isFinishing());
            Shadows.shadowOf(splash).receiveResult(signIn.getIntent(), Shadows.shadowOf(signIn).getResultCode(), Shadows.shadowOf(signIn).getResultIntent());
            MainActivity main = UserActions.follow(splash, MainActivity.class);
            AppUnderTest.waitFor(() -> UserActions.tabContent(main) instanceof StationDetailsFragment);
            main.finish();
        }
    }
}
