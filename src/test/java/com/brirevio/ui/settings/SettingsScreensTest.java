package com.brirevio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.registration.AccountRepository;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.authentication.AuthenticationActivityTest;
import com.brirevio.ui.main.MainActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Settings tab as a user reaches it from the launcher on a phone, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class SettingsScreensTest {
    @BeforeClass
    public static void keyStore() {
        AppUnderTest.beforeApp();
    }

    /**
     * Each settings screen opens from its row with nothing of the list behind it showing, and does its work: news
     * notifications turn off, an empty support message gets its notice and a typed one goes out as an email, a
     * developer option is stored; the alarm screen and its station picker, added over the list, cover it.
     */
    @Test
    public void settingsScreensOpenFromTheirRowsCoveringTheList() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        AppPreferences prefs = ((BrirevioApplication) main.getApplication()).getAppComponent().appPreferences();

        View notifications = openRow(main, R.id.notificationSettingsChevron, NotificationSettingsFragment.class);
        View news = UserActions.shownText(notifications, main.getString(R.string.notification_news_alerts));
        UserActions.tap(((android.view.ViewGroup) news.getParent()).getChildAt(1));
        assertFalse(((NotificationSettingsFragment) UserActions.tabContent(main)).notificationsManager.isEnabled("News Notifications"));
        UserActions.back(main);

        View support = openRow(main, R.id.contactSupportChevron, SupportSettingsFragment.class);
        UserActions.tap(support.findViewById(R.id.sendButton));
        assertEquals(main.getString(R.string.valid_feedback_form_toast), ShadowToast.getTextOfLatestToast());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        ((EditText) support.findViewById(R.id.feedbackText)).setText("The alarm woke me up");
        UserActions.tap(support.findViewById(R.id.sendButton));
        Intent mail;
        do {
            mail = AppUnderTest.nextStartedActivity(main); // the location permission request of the start comes first
        } while (!Intent.ACTION_SENDTO.equals(mail.getAction()));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The alarm woke me up\n\nMarket: "));
        UserActions.back(main);

        View developer = openRow(main, R.id.developerSettingsChevron, DeveloperSettingsFragment.class);
        boolean before = prefs.isTritonAdsEnabled();
        UserActions.tapText(developer, main.getString(R.string.dev_triton_ads_title));
        assertEquals(!before, prefs.isTritonAdsEnabled());
        assertEquals(main.getString(R.string.dev_restart), ShadowToast.getTextOfLatestToast());
        UserActions.back(main);

        View alarm = openRow(main, R.id.alarmClockChevron, AlarmSettingsFragment.class);
        UserActions.shownText(alarm, main.getString(R.string.set_alarm));
        UserActions.tap(alarm.findViewById(R.id.stationChevron));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof AlarmStationFragment);
        UserActions.shownText(UserActions.tabContent(main).requireView(), "Jazz");
        assertNothingBehind(main);
    }

    /** The developer options' toolbar back arrow returns to the Settings list. */
    @Test
    public void developerSettingsBackArrowReturnsToTheList() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View developer = openRow(main, R.id.developerSettingsChevron, DeveloperSettingsFragment.class);
        UserActions.tap(developer.findViewById(R.id.toolbar_back_button));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof SettingsFragment);
    }

    /** A market ticked by hand is saved as selected; "use current location" saves the markets near the fix. */
    @Test
    public void marketsByHandAndByLocation() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        View location = openRow(main, R.id.changeLocationChevron, ChangeLocationFragment.class);
        UserActions.tapText(location, "Lakeside");
        AppPreferences prefs = ((BrirevioApplication) main.getApplication()).getAppComponent().appPreferences();
        assertEquals(List.of(2), prefs.getSelectedMarkets());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = main.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.88);
        fix.setLongitude(-87.63);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        prefs.setMarketsNearMe(List.of());
        UserActions.tap(location.findViewById(R.id.use_current_location_button));
        AppUnderTest.waitFor(() -> !prefs.getMarketsNearMe().isEmpty());
        assertEquals(List.of(2, 3), prefs.getMarketsNearMe());
    }

    /** The market list's spinner turns until its markets have come, then stops with them shown. */
    @Test
    public void theMarketListSpinsUntilItsMarketsCome() throws Exception {
        Object data = org.robolectric.util.ReflectionHelpers.getField(AppUnderTest.start(), "data");
        MainActivity main = UserActions.launch();
        View location;
        synchronized (data) { // the stand-in answers no call until the list is seen
            location = openRow(main, R.id.changeLocationChevron, ChangeLocationFragment.class);
            assertTrue(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) location.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        }
        UserActions.waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) location.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        assertTrue(UserActions.onScreen(UserActions.shownText(location, "Lakeside")));
    }

    /**
     * Sign-in from the Notifications screen's button goes through the sign-in page and the account state names the
     * account; the Settings tab then offers sign-out, which goes through the page's logout and clears the state.
     */
    @Test
    public void signInAndOutFromSettingsFollowTheAccount() throws Exception {
        AppUnderTest.start();
        MainActivity main = UserActions.launch();
        AuthenticationActivityTest.installBrowser(main.getApplication());
        AccountRepository accounts = ((BrirevioApplication) main.getApplication()).getAppComponent().accountRepository();

        View notifications = openRow(main, R.id.notificationSettingsChevron, NotificationSettingsFragment.class);
        UserActions.tap(UserActions.shownText(notifications, main.getString(R.string.authenticate)));
        throughThePage(main);
        assertTrue(accounts.isLoggedIn());
        String email = accounts.getState().getEmail();
        assertFalse(email.isEmpty());
        UserActions.back(main);

        View settings = UserActions.tabContent(main).requireView();
        UserActions.tap(UserActions.shownText(settings, main.getString(R.string.sign_out)));
        throughThePage(main);
        assertFalse(accounts.hasLocalAccount());
        assertEquals("", accounts.getState().getEmail());
    }

    /** The sign-in screen the main screen started, through the page it opens to the page's redirect, and back. */
    private static void throughThePage(MainActivity main) throws Exception {
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class, started);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(main, MainActivity.class));
        AuthenticationActivity auth = controller.setup().get();
        Uri page = AppUnderTest.nextStartedActivity(auth).getData();
        HttpURLConnection http = (HttpURLConnection) new URL(page.toString()).openConnection();
        http.setInstanceFollowRedirects(false);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(http.getHeaderField("Location"))));
        AppUnderTest.waitFor(auth::isFinishing);
        shadowOf(main).receiveResult(started, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The screen a row of the Settings tab opens, the tab opened from the bottom bar. */
    private static View openRow(MainActivity main, int row, Class<? extends Fragment> screen) {
        if (!(UserActions.tabContent(main) instanceof SettingsFragment)) {
            UserActions.tapText(main.findViewById(R.id.bottom_nav_bar), main.getString(R.string.bottom_nav_settings));
            UserActions.waitFor(() -> UserActions.tabContent(main) instanceof SettingsFragment);
        }
        UserActions.tap(UserActions.tabContent(main).requireView().findViewById(row));
        UserActions.waitFor(() -> screen.isInstance(UserActions.tabContent(main)));
        return UserActions.tabContent(main).requireView();
    }

    /** The window draws the same with the screens under the top one hidden: none of them shows through. */
    private static void assertNothingBehind(MainActivity main) {
        View window = main.getWindow().getDecorView();
        Bitmap shown = draw(window);
        List<Fragment> screens = main.getSupportFragmentManager().getFragments();
        for (Fragment screen : screens) {
            if (screen != UserActions.tabContent(main) && screen.getView() != null && screen.getId() == R.id.fragment_container) screen.getView().setVisibility(View.INVISIBLE);
        }
        Bitmap alone = draw(window);
        for (Fragment screen : screens) {
            if (screen.getView() != null && screen.getId() == R.id.fragment_container) screen.getView().setVisibility(View.VISIBLE);
        }
        assertTrue("the settings list shows through " + UserActions.tabContent(main), shown.sameAs(alone));
    }

    private static Bitmap draw(View window) {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }
}
