package com.brirevio.ui.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.brirevio.AppUnderTest;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.main.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher, on a first start without an account, does the first-run setup and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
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
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Intent next = AppUnderTest.nextStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(prefs.hasSentAppLaunched());
        assertFalse(prefs.isFirstLaunch());
    }
}
