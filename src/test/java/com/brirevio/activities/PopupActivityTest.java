package com.brirevio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.fragments.AboutFragment;
import com.brirevio.fragments.AlertsFragment;
import com.brirevio.fragments.ArticleDetailFragment;
import com.brirevio.fragments.AudioSettingsFragment;
import com.brirevio.fragments.SleepTimerFragment;
import com.brirevio.fragments.StationPickerTypeFragment;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AlarmUtils;

import com.squareup.picasso.PicassoProvider;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older screens: activities.MainActivity's fragments and the popups (PopupActivity) they open with the intents
 * their code sends, against the stand-in backend, whose remote config the older start-up (RadioApplication's, which
 * the app runs) reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PopupActivityTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    private static void olderConfig() {
        // On a device Android creates the library's provider, which gives Picasso its context, as the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppUnderTest.waitFor(() -> RadioConfig.getInstance().getArticlesUrl() != null);
    }

    private static MainActivity olderMain() throws Exception {
        AppUnderTest.start();
        olderConfig();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The popup of the given type the older main screen opens, built from the intent it sent. */
    private static PopupActivity popup(int popupType) throws Exception {
        return popup(olderMain(), new Intent().putExtra("com.brirevio.popup_type", popupType));
    }

    private static PopupActivity popup(MainActivity main, Intent extras) {
        main.startPopupActivity(new Intent(main, PopupActivity.class).putExtras(extras), 0);
        return Robolectric.buildActivity(PopupActivity.class, AppUnderTest.nextStartedActivity(main)).setup().get();
    }

    private static void signIn(Activity activity, int user, int password, int button, String name, String secret) {
        ((EditText) activity.findViewById(user)).setText(name);
        ((EditText) activity.findViewById(password)).setText(secret);
        activity.findViewById(button).performClick();
        AppUnderTest.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * The Last.fm sign-in popup reads as a sign-in form, top down: the user name, the password (hidden), the button;
     * it signs in at the stand-in Last.fm and closes with RESULT_OK.
     */
    @Test
    public void scrobbleSignInClosesThePopupSignedIn() throws Exception {
        PopupActivity scrobble = popup(PopupActivity.POPUP_SCROBBLE_AUTHENTICATE);
        EditText user = scrobble.findViewById(R.id.edittext_scrobble_username);
        EditText password = scrobble.findViewById(R.id.edittext_scrobble_password);
        View button = scrobble.findViewById(R.id.button_scrobble_login);
        assertEquals("User name", String.valueOf(user.getHint()));
        assertEquals("Password", String.valueOf(password.getHint()));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(UserActions.onScreen(user) && user.getBottom() <= password.getTop() && password.getBottom() <= button.getTop());
        signIn(scrobble, R.id.edittext_scrobble_username, R.id.edittext_scrobble_password, R.id.button_scrobble_login,
                "listener@stand-in.invalid", "listen");
    }

    /** Older account: the side menu's log-in popup (no session yet) signs in at the stand-in Brooklyn and closes. */
    @Test
    public void accountLogInClosesThePopupWithASession() throws Exception {
        signIn(popup(R.id.textview_menu_log_in), R.id.edittext_login_email, R.id.edittext_login_password, R.id.login_button,
                "listener@stand-in.invalid", "listen");
    }

    /** The popups of the side menu's rows and the alarm's station picker show their screens. */
    @Test
    public void popupsShowTheirScreens() throws Exception {
        MainActivity main = olderMain();
        Map<Integer, Class<?>> screens = Map.of(R.id.linearlayout_menu_sleep_timer, SleepTimerFragment.class,
                R.id.textview_menu_alerts, AlertsFragment.class, R.id.textview_menu_audio_settings, AudioSettingsFragment.class,
                R.id.textview_menu_about, AboutFragment.class, PopupActivity.POPUP_STATION_SELECTOR, StationPickerTypeFragment.class);
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            PopupActivity popup = popup(main, new Intent().putExtra("com.brirevio.popup_type", screen.getKey()));
            assertEquals(screen.getValue(), popup.getSupportFragmentManager().findFragmentById(R.id.framelayout_account_container).getClass());
        }
    }

    /**
     * Older version: the alarm popup, opened from the now-playing menu on a station, sets the alarm with AlarmManager;
     * after a restart the boot receiver sets it again; opened again (as the home screen opens it), the alarm turned
     * off and saved is cancelled.
     */
    @Test
    public void olderAlarmIsSetThenTurnedOff() throws Exception {
        MainActivity main = olderMain();
        PopupActivity set = popup(main, new Intent().putExtra("com.brirevio.popup_type", R.id.linearlayout_menu_alarm)
                .putExtra("com.brirevio.now_playing_alarm_station_id", 101));
        set.findViewById(R.id.button_save_alarm).performClick();
        assertTrue(set.isFinishing());
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // a restart drops the device's alarms; the manifest's BootReceiver arms the saved one again
        alarms.cancel(shadowOf(alarms).peekNextScheduledAlarm().operation);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        PopupActivity off = popup(main, new Intent().putExtra("com.brirevio.popup_type", R.id.linearlayout_menu_alarm));
        off.findViewById(R.id.linearlayout_alarm_enable).performClick();
        off.findViewById(R.id.button_save_alarm).performClick();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    /**
     * Older version: a repeating alarm for tomorrow at 12:00, stored as the alarm popup stores it (its time less the raw
     * offset), is armed by the boot receiver for tomorrow at 12:00 also where the local date is not the UTC date.
     */
    @Test
    public void olderRepeatingAlarmIsSetForItsLocalDay() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(utcHour < 12 ? "Etc/GMT+12" : "Etc/GMT-14"));
        try {
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            Application app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sp_alarm_enabled", true)
                    .putInt("sp_alarm_time", 12 * 3600 - TimeZone.getDefault().getRawOffset() / 1000)
                    .putInt("sp_alarm_repeat", AlarmUtils.BINARY_DAYS[tomorrow.get(Calendar.DAY_OF_WEEK) - 1])
                    .putInt("sp_alarm_station", 101).commit();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime);
            assertEquals(tomorrow.get(Calendar.DAY_OF_WEEK), at.get(Calendar.DAY_OF_WEEK));
            assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * From the older launcher, the home's featured page for the news opens the articles screen, whose header
     * pages show the feed's newest headlines; a tapped one opens its article: its title, date, text and image.
     */
    @Test
    public void theHomesNewsPageOpensTheArticlesAndATappedOneShowsItsArticle() throws Exception {
        String page = articlePage(newsArticle("Episode 2: Liner Notes"));
        assertTrue(page.contains("Episode 2: Liner Notes") && page.contains("Who reads them, and why.") && page.contains("2026"));
        assertFalse(page, page.contains("##"));   // the template's date, text and image all filled
    }

    /** An article's date gives its time on the 12-hour clock: published at 08:00 UTC, in India (UTC+5:30) it reads 01:30PM. */
    @Test
    public void anAfternoonArticleShowsItsTimeOnTheTwelveHourClock() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            String page = articlePage(newsArticle("Episode 2: Liner Notes"));
            assertTrue(page, page.contains("December 8, 2026 Tue 01:30PM"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * From the older launcher, the home's featured page for the news opens the articles screen; the tapped headline
     * opens its article.
     */
    private static MainActivity newsArticle(String headline) throws Exception {
        AppUnderTest.start();
        olderConfig();
        Activity launcher = UserActions.start(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        MainActivity main = UserActions.follow(UserActions.follow(launcher, WelcomeActivity.class), MainActivity.class);
        View screen = main.getWindow().getDecorView();
        UserActions.tapText(screen, "Riffs & Stories");
        UserActions.tapText(screen, headline);
        AppUnderTest.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof ArticleDetailFragment
                && UserActions.onScreen(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getView()));
        return main;
    }

    /** The article's page (Robolectric's WebView draws nothing and measures 0 px: its HTML is read). */
    private static String articlePage(MainActivity main) {
        WebView article = main.findViewById(R.id.webview);
        return shadowOf(article).getLastLoadDataWithBaseURL().data;
    }

    /** The older launcher on a first start without a network shows the no-connection screen, which closes once it is back. */
    @Test
    public void offlineFirstStartWaitsOnTheNoConnectionScreen() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        NoInternetActivity offline = UserActions.follow(launcher, NoInternetActivity.class);
        assertFalse(offline.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(offline.isFinishing());
    }
}
