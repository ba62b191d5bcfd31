package com.brirevio.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.R;
import com.brirevio.homepage2.HomePageFragment;
import com.brirevio.location.CheckboxItemView;
import com.brirevio.manager.AppPreferences;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.repository.room.entity.WeekDay;
import com.brirevio.ui.main.BottomNavigationBar;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.settings.service.AlarmService;
import com.brirevio.util.AppConstants;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The Settings tab as the app's MainActivity opens it from its bottom bar, with the app's component injecting
 * it, and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class SettingsScreensTest {
    @BeforeClass
    public static void keyStore() {
        AppUnderTest.beforeApp();
    }

    /** J19: the Settings tab comes up injected, its presenter showing the rows for a signed-out listener. */
    @Test
    public void settingsTabComesUp() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tab instanceof SettingsFragment);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.notificationSettingsChevron).getVisibility());
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.manageFavoritesChevron).getVisibility());
    }

    /** J19: the notification, favorites, contact-support and developer screens open from their rows and do their work. */
    @Test
    public void childScreensOpenFromTheirRows() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        // notifications: the news switch (the row after the title) turns news notifications off
        NotificationSettingsFragment notifications = (NotificationSettingsFragment) openRow(activity, R.id.notificationSettingsChevron);
        RecyclerView rows = notifications.requireView().findViewById(R.id.recyclerView);
        AppUnderTest.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        ((ViewGroup) ((ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView).getChildAt(0)).getChildAt(1).performClick();
        assertFalse(notifications.notificationsManager.isEnabled("News Notifications"));
        activity.getSupportFragmentManager().popBackStackImmediate();

        // manage favorites: the saved favorites come up as their stations
        AppPreferences prefs = ((BrirevioApplication) activity.getApplication()).getAppComponent().appPreferences();
        prefs.setFavorites(new ArrayList<>(List.of(101)));
        View favorites = openRow(activity, R.id.manageFavoritesChevron).requireView();
        AppUnderTest.waitFor(() -> favorites.findViewById(R.id.rlStationsListView).getVisibility() == View.VISIBLE);
        activity.getSupportFragmentManager().popBackStackImmediate();

        // contact support: an empty message gets the screen's own toast, a typed one goes out as an email
        View support = openRow(activity, R.id.contactSupportChevron).requireView();
        // J27: the page's banner request reaches MainActivity, which places the ad view for the page's unit
        ViewGroup banner = activity.findViewById(R.id.bannerAdContainer);
        AppUnderTest.waitFor(() -> banner.getChildCount() > 0);
        assertEquals("/0000000000/AD_UNIT_PLACEHOLDER/app/settings", ((PublisherAdView) banner.getChildAt(0)).getAdUnitId());
        support.findViewById(R.id.sendButton).performClick();
        assertEquals(activity.getString(R.string.valid_feedback_form_toast), ShadowToast.getTextOfLatestToast());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        ((EditText) support.findViewById(R.id.feedbackText)).setText("The alarm woke me up");
        support.findViewById(R.id.sendButton).performClick();
        Intent mail = AppUnderTest.nextStartedActivity(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The alarm woke me up\n\nMarket: "));
        activity.getSupportFragmentManager().popBackStackImmediate();

        // developer settings: a checked option is stored and the restart notice shown
        DeveloperSettingsFragment developer = (DeveloperSettingsFragment) openRow(activity, R.id.developerSettingsChevron);
        boolean before = prefs.isTritonAdsEnabled();
        ((CheckBoxPreference) developer.findPreference(activity.getString(R.string.pref_triton_ads))).performClick();
        assertEquals(!before, prefs.isTritonAdsEnabled());
        assertEquals(activity.getString(R.string.dev_restart), ShadowToast.getTextOfLatestToast());
    }

    /** J16: a market ticked by hand is saved as selected; "use current location" saves the markets near the fix. */
    @Test
    public void marketsByHandAndByLocation() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        View location = openRow(activity, R.id.changeLocationChevron).requireView();
        LinearLayout markets = location.findViewById(R.id.all_other_markets_layout);
        AppUnderTest.waitFor(() -> markets.getChildCount() > 1);
        CheckboxItemView market = (CheckboxItemView) markets.getChildAt(1);
        market.performClick();
        AppPreferences prefs = ((BrirevioApplication) activity.getApplication()).getAppComponent().appPreferences();
        assertEquals(List.of(market.getMarket().getId()), prefs.getSelectedMarkets());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = activity.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.88);
        fix.setLongitude(-87.63);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        prefs.setMarketsNearMe(List.of());
        location.findViewById(R.id.use_current_location_button).performClick();
        AppUnderTest.waitFor(() -> !prefs.getMarketsNearMe().isEmpty());
        assertEquals(List.of(2, 3), prefs.getMarketsNearMe());
    }

    /** J17: an alarm set with a station and a weekday is stored in Room and scheduled with AlarmManager. */
    @Test
    public void alarmWithAStationIsStoredAndScheduled() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        AlarmSettingsFragment alarm = (AlarmSettingsFragment) openRow(activity, R.id.alarmClockChevron);
        View view = alarm.requireView();
        ((SwitchCompat) view.findViewById(R.id.alarmSwitch)).setChecked(true);
        turn(view.findViewById(R.id.hourPicker), 7);
        view.findViewById(R.id.mondayToggle).performClick();
        // the station as the station picker (AlarmStationFragment) hands it back when it closes
        alarm.onActivityResult(403, -1, new Intent().putExtra("selected_station_id", 101)
                .putExtra("selected_station_name", "River Rock 98.1"));
        view.findViewById(R.id.setAlarmButton).performClick();

        BrirevioApplication app = (BrirevioApplication) activity.getApplication();
        RoomAlarmEntity[] saved = new RoomAlarmEntity[1];
        AppUnderTest.waitFor(() -> (saved[0] = app.getAppComponent().roomDatabase().itemDao().getCachedItem()) != null);
        assertEquals(101, saved[0].getStationId());
        assertEquals(7, saved[0].getHour());
        assertEquals(List.of(WeekDay.DAY_MONDAY), RoomAlarmEntity.Companion.parseDaysList(saved[0].getDaysList()));
        // scheduled after the row is read back on the IO scheduler and handed to the main thread
        AppUnderTest.waitFor(() -> shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm() != null);
        assertEquals(activity.getString(R.string.alarm_successfully_set_toast), ShadowToast.getTextOfLatestToast());
    }

    /**
     * J17: an alarm set with no station gets the screen's backup-sound notice and is stored with the snooze picked
     * on its screen and the default backup sound; opened again, the screen shows it and saves an edit to that alarm.
     */
    @Test
    public void alarmWithoutStationIsEditedWithSnooze() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        View view = openRow(activity, R.id.alarmClockChevron).requireView();
        ((SwitchCompat) view.findViewById(R.id.alarmSwitch)).setChecked(true);
        turn(view.findViewById(R.id.hourPicker), 6);
        view.findViewById(R.id.tuesdayToggle).performClick();
        LinearLayout snoozes = openRow(activity, R.id.snoozeChevron).requireView().findViewById(R.id.options_container);
        ((CheckboxItemView) snoozes.getChildAt(11)).performClick(); // after the divider: 0 to 15 minutes
        activity.getSupportFragmentManager().popBackStackImmediate();
        view.findViewById(R.id.setAlarmButton).performClick();
        AppUnderTest.waitFor(() -> activity.getString(R.string.backup_sound_toast).equals(ShadowToast.getTextOfLatestToast()));
        BrirevioApplication app = (BrirevioApplication) activity.getApplication();
        RoomAlarmEntity saved = app.getAppComponent().roomDatabase().itemDao().getCachedItem();
        assertEquals(10, saved.getSnoozeInMinutes());
        assertEquals(R.raw.alarm_clock, saved.getBackupSoundResource());

        while (!(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment)
                && activity.getSupportFragmentManager().popBackStackImmediate()) {
            // back to the Settings tab
        }
        View again = openRow(activity, R.id.alarmClockChevron).requireView();
        AppUnderTest.waitFor(() -> ((ToggleButton) again.findViewById(R.id.tuesdayToggle)).isChecked());
        again.findViewById(R.id.wednesdayToggle).performClick();
        again.findViewById(R.id.setAlarmButton).performClick();
        AppUnderTest.waitFor(() -> app.getAppComponent().roomDatabase().itemDao().getCachedItem().getDaysList().contains("WEDNESDAY"));
        RoomAlarmEntity edited = app.getAppComponent().roomDatabase().itemDao().getCachedItem();
        assertEquals(saved.getId(), edited.getId());
        assertEquals(Set.of(WeekDay.DAY_TUESDAY, WeekDay.DAY_WEDNESDAY), new HashSet<>(RoomAlarmEntity.Companion.parseDaysList(edited.getDaysList())));
    }

    /** J18: the sleep timer screen starts AlarmService with the picked length and shows its countdown. */
    @Test
    public void sleepTimerStartsTheCountdownService() throws Exception {
        AppCompatActivity activity = openSettingsTab();
        AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, AlarmService.class), service.onBind(new Intent()));
        View timer = openRow(activity, R.id.sleepTimerChevron).requireView();
        ((NumberPicker) timer.findViewById(R.id.hour_picker)).setValue(1);
        ((NumberPicker) timer.findViewById(R.id.minute_picker)).setValue(30);
        timer.findViewById(R.id.start_timer_button).performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        assertEquals(TimeUnit.MINUTES.toMillis(90), started.getLongExtra(AppConstants.INSTANCE.getAlarmDurationKey(), 0));
    }

    /** Turns a number picker to the value as a swipe does, telling its listener. */
    private static void turn(NumberPicker picker, int value) throws Exception {
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(picker, value, true);
    }

    /** Clicks a row of the screen on top and returns the screen it put on top. */
    private static Fragment openRow(AppCompatActivity activity, int rowId) {
        activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The app's main screen, switched to the Settings tab by its bottom bar. */
    private static AppCompatActivity openSettingsTab() throws Exception {
        AppUnderTest.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUnderTest.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomePageFragment);
        BottomNavigationBar.onTabTapped(main.findViewById(R.id.bottom_nav_bar), 4);
        AppUnderTest.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main.getApplication()).clearStartedServices();
        return main;
    }
}
