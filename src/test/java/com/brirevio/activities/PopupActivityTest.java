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
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.fragments.AboutFragment;
import com.brirevio.fragments.AlertsFragment;
import com.brirevio.fragments.ArticlesFragment;
import com.brirevio.fragments.HomeFragment;
import com.brirevio.fragments.AudioSettingsFragment;
import com.brirevio.fragments.SleepTimerFragment;
import com.brirevio.fragments.StationPickerTypeFragment;
import com.brirevio.fragments.StationAudioPollsFragment;
import com.brirevio.models.StationInfo;
import com.brirevio.remoteconfig.RadioConfig;

import backend.StandInServer;
import com.squareup.picasso.PicassoProvider;

import java.util.Map;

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
 * their code sends, against the stand-in backend. The older start-up (RadioApplication's, which the app runs) reads
 * its remote config from a resource URL; here it is read from the stand-in, as RoadShowManagerTest does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PopupActivityTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    private static void olderConfig(StandInServer server) {
        // On a device Android creates the library's provider, which gives Picasso its context, as the app starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        RadioConfig.getInstance().init(RuntimeEnvironment.getApplication(), 4, server.url("media") + "/config/remote_config.json", "none", 0L);
        AppUnderTest.waitFor(() -> RadioConfig.getInstance().getArticlesUrl() != null);
    }

    private static MainActivity olderMain() throws Exception {
        olderConfig(AppUnderTest.start());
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

    /** J33: the Last.fm sign-in popup signs in at the stand-in Last.fm and closes with RESULT_OK. */
    @Test
    public void scrobbleSignInClosesThePopupSignedIn() throws Exception {
        signIn(popup(PopupActivity.POPUP_SCROBBLE_AUTHENTICATE), R.id.edittext_scrobble_username, R.id.edittext_scrobble_password,
                R.id.button_scrobble_login, "listener@stand-in.invalid", "listen");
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
     * J17 (older): the alarm popup, opened from the now-playing menu on a station, sets the alarm with AlarmManager;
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

    /** J32: the articles screen shows the stand-in feed's headlines, newest first, in its header pager. */
    @Test
    public void articlesShowTheFeedsHeadlines() throws Exception {
        MainActivity main = olderMain();
        main.goDeeperInStack(ArticlesFragment.newInstance(false), false);
        AppUnderTest.waitFor(() -> {
            TextView header = main.findViewById(R.id.textview_pager_header);
            return header != null && "Episode 2: Liner Notes".contentEquals(header.getText());
        });
    }

    /**
     * J30 and J31: the older start (LauncherActivity), once the remote config is in, fetches a Goliath token and
     * downloads the station guide into the provider's database, then opens the first-run screen and the older shell with
     * its home screen. A station's polls
     * screen (as the now-playing screen opens it) lists the stand-in road show's poll; a tap opens it in the popup.
     */
    @Test
    public void theGuideDownloadsAndAStationsPollOpensInThePopup() throws Exception {
        StandInServer server = AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = UserActions.start(new Intent(app, LauncherActivity.class));
        olderConfig(server);
        MainActivity main = UserActions.follow(UserActions.follow(launcher, WelcomeActivity.class), MainActivity.class);
        // the older shell's root: the home screen (its tabs)
        UserActions.shownText(main.getWindow().getDecorView(), "Top");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof HomeFragment);
        AppUnderTest.waitFor(() -> {
            try {
                return new StationInfo(101, app, true).shows.length > 0;
            } catch (StationInfo.UnknownStationException e) {
                return false;
            }
        });
        main.goDeeperInStack(StationAudioPollsFragment.newInstance(new StationInfo(101, app, true), false, true), false);
        AppUnderTest.waitFor(() -> main.findViewById(R.id.polls_container) != null
                && ((LinearLayout) main.findViewById(R.id.polls_container)).getChildCount() == 2);
        ((LinearLayout) main.findViewById(R.id.polls_container)).getChildAt(1).performClick();

        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, AppUnderTest.nextStartedActivity(main)).setup().get();
        assertEquals("Which song should open tomorrow's show?", ((TextView) popup.findViewById(R.id.txt_question_title)).getText().toString());
        ListView choices = popup.findViewById(R.id.polls_listview);
        assertEquals(3, ((HeaderViewListAdapter) choices.getAdapter()).getWrappedAdapter().getCount());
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
        Intent next = AppUnderTest.nextStartedActivity(launcher);
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        NoInternetActivity offline = Robolectric.buildActivity(NoInternetActivity.class, next).setup().get();
        assertFalse(offline.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(offline.isFinishing());
    }
}
