/*
 * Drives the alarm clock and the sleep timer through the real screens with UserActions, then
 * checks what they did to playback and to the system's alarm and service state. Both tests start
 * the player service first and make every fake media source report a 60-second length with no
 * preparation delay, so stations start at once. The alarm test stores an alarm through Room and
 * AlarmManager. It then fires the alarm by building AlarmActiveService from the scheduled
 * PendingIntent's saved intent and following the MainActivity it starts. The timer test wires
 * AlarmService's binder by hand and moves the main looper's clock forward so the countdown runs
 * out within the test.
 */
package com.brirevio.ui.settings.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.repository.room.entity.WeekDay;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.settings.AlarmFragment;
import com.brirevio.ui.settings.AlarmReceiver;
import com.brirevio.ui.settings.AlarmSettingsFragment;
import com.brirevio.ui.settings.AlarmStationFragment;
import com.brirevio.ui.settings.GenreListFragment;
import com.brirevio.ui.settings.SettingsFragment;
import com.brirevio.ui.settings.SnoozeTimeFragment;
import com.brirevio.util.AppConstants;
import com.shawnlin.numberpicker.NumberPicker;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarm clock and the sleep timer as a user sets them from the Settings tab, and what the alarm and the
 * timer do to playback when their time comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class, AppPlayerService.Commands.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class AlarmServicesTest {

    // Runs once before the first test of the class, so both tests share whatever
    // AppUnderTest.beforeApp sets up.
    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    /**
     * An alarm set with no station gets the backup-sound notice; with Harbor Jazz 88.5 picked from the Jazz list,
     * a 5-minute snooze and Monday and Wednesday, it is stored and scheduled; when it fires the station plays under the
     * alarm's screen, whose date, clock and station name nothing covers and whose Snooze pauses it, counts the 5 minutes
     * down and sets the alarm again for their end.
     */
    @Test
    public void alarmSetByTapsPlaysItsStationWhenItFires() throws Exception {
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        PlayerService service = AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        // MediaInfo takes the duration and the preparation delay in milliseconds; a zero delay
        // lets prepare finish without any looper time passing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = UserActions.launch();
        View settings = openSettings(main);
        UserActions.tap(settings.findViewById(R.id.alarmClockChevron));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof AlarmSettingsFragment);
        View alarm = UserActions.tabContent(main).requireView();
        // No station has been picked yet when Set is first tapped, which is why the backup-sound
        // toast is what the next steps wait for.
        assertTrue(((CompoundButton) alarm.findViewById(R.id.alarmSwitch)).isChecked());
        NumberPicker hour = alarm.findViewById(R.id.hourPicker);
        // The value is read before the tap because the stored hour is checked against it later.
        int shown = hour.getValue();
        tapPickerBelow(hour);
        UserActions.tap(alarm.findViewById(R.id.mondayToggle));
        UserActions.tap(alarm.findViewById(R.id.wednesdayToggle));
        UserActions.tap(alarm.findViewById(R.id.setAlarmButton));
        UserActions.waitFor(() -> main.getString(R.string.backup_sound_toast).equals(ShadowToast.getTextOfLatestToast()));
        UserActions.back(main);

        // The view under the alarm screen is kept and reused after the snooze and station screens
        // close, so later checks and taps go to this same view.
        View edit = UserActions.tabContent(main).requireView();
        UserActions.tap(edit.findViewById(R.id.snoozeChevron));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof SnoozeTimeFragment);
        UserActions.tapText(UserActions.tabContent(main).requireView(), "5 minutes");
        UserActions.back(main);
        UserActions.tap(edit.findViewById(R.id.stationChevron));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof AlarmStationFragment);
        UserActions.tapText(UserActions.tabContent(main).requireView(), "Jazz");
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof GenreListFragment);
        UserActions.tapText(UserActions.tabContent(main).requireView(), "Harbor Jazz 88.5");
        // The first back leaves the genre list for the station picker; the second, after the
        // picker shows the name, returns to the edit screen.
        UserActions.back(main);
        // the picker shows the picked station once it has read it back
        UserActions.shownText(UserActions.tabContent(main).requireView(), "Harbor Jazz 88.5");
        UserActions.back(main);
        UserActions.shownText(edit, "Harbor Jazz 88.5");
        UserActions.shownText(edit, "5 minutes");
        UserActions.tap(edit.findViewById(R.id.setAlarmButton));
        UserActions.waitFor(() -> main.getString(R.string.alarm_successfully_set_toast).equals(ShadowToast.getTextOfLatestToast()));

        RoomAlarmEntity saved = app.getAppComponent().roomDatabase().itemDao().getCachedItem();
        assertEquals(106, saved.getStationId());
        // The hour picker turned one step on wraps at 12: a shown value of 12 is stored as 1, and
        // 5 as 6.
        assertEquals(shown % 12 + 1, saved.getHour());
        assertEquals(5, saved.getSnoozeInMinutes());
        // The days are stored as one string and parsed back; comparing as sets ignores the order
        // they were saved in.
        assertEquals(Set.of(WeekDay.DAY_MONDAY, WeekDay.DAY_WEDNESDAY), new HashSet<>(RoomAlarmEntity.Companion.parseDaysList(saved.getDaysList())));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // This returns the earliest scheduled alarm without removing it, so the trigger time and
        // its PendingIntent can both be read.
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled.triggerAtTime);
        assertTrue(Set.of(Calendar.MONDAY, Calendar.WEDNESDAY).contains(at.get(Calendar.DAY_OF_WEEK)));
        // Calendar.HOUR runs from 0 to 11, so the stored hour is reduced the same way: a stored 12
        // compares as 0, and 6 as 6.
        assertEquals(saved.getHour() % 12, at.get(Calendar.HOUR));

        // the alarm fires: the system starts the service its intent names, which opens the main screen
        Intent fired = shadowOf(scheduled.operation).getSavedIntent();
        // Robolectric does not deliver the PendingIntent on its own, so the service it names is
        // built from its saved intent and created here.
        Robolectric.buildService(AlarmActiveService.class, fired).create();
        // The one-element array lets the lambda keep the intent it pulled. Started activities
        // without the from-alarm extra are skipped on each poll.
        Intent[] opened = new Intent[1];
        AppUnderTest.waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null && opened[0].hasExtra(AlarmReceiver.Companion.getFromAlarmExtra()));
        MainActivity woken = (MainActivity) UserActions.start(opened[0]);
        PlayerStateTracker tracker = service.getPlayer().getStateTracker();
        // The media id must be 106, the station id stored above, so playing another station would
        // not pass.
        AppUnderTest.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PLAYING
                && "106".equals(tracker.getMetadata().getValue().getDescription().getMediaId()));

        // the alarm's screen stays over the playing station: Snooze pauses it, counts down and sets the alarm again
        UserActions.waitFor(() -> UserActions.tabContent(woken) instanceof AlarmFragment);
        View ringing = UserActions.tabContent(woken).requireView();
        UserActions.shownText(ringing, "Harbor Jazz 88.5");
        UserActions.shownText(ringing, woken.getString(R.string.alarm_stop));
        for (int id : new int[] {R.id.dateText, R.id.clockText, R.id.stationText}) assertReadable(ringing.findViewById(id));
        // The time is taken before the tap, so the gap to the next trigger is at least the 5
        // snooze minutes.
        long snoozed = System.currentTimeMillis();
        UserActions.tapText(ringing, woken.getString(R.string.snooze_toolbar_title));
        AppUnderTest.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PAUSED);
        // Right after the tap the countdown reads 05:00, or 04:59 once a second has passed, hence
        // either leading digit.
        assertTrue(UserActions.texts(ringing).stream().anyMatch(text -> text.matches("Snoozing: 0[45]:\\d\\d")));
        assertFalse(ringing.findViewById(R.id.snoozeButton).isEnabled());
        assertTrue(app.getAppComponent().sharedPrefsManager().getAlarmIsInSnoozeState());
        ShadowAlarmManager.ScheduledAlarm again = shadowOf(alarms).peekNextScheduledAlarm();
        // The snooze schedules the same service the first firing started, so a second firing
        // follows the same path.
        assertEquals(AlarmActiveService.class.getName(), shadowOf(again.operation).getSavedIntent().getComponent().getClassName());
        long in = again.triggerAtTime - snoozed;
        // The gap may run up to one minute over the 5 minutes, as slack for time spent between the
        // tap and the scheduling.
        assertTrue(in + " ms", in >= TimeUnit.MINUTES.toMillis(5) && in < TimeUnit.MINUTES.toMillis(5) + 60_000);
    }

    /** A sleep timer set by taps on its screen counts down while the station plays, and pauses it at its end. */
    @Test
    public void sleepTimerSetByTapsPausesTheStationWhenItsTimeIsUp() throws Exception {
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        PlayerService service = AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the system's side of the timer: the service the screen starts and binds
        ServiceController<AlarmService> timer = Robolectric.buildService(AlarmService.class).create();
        Intent bind = new Intent(app, AlarmService.class);
        ComponentName component = new ComponentName(app, AlarmService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, timer.get().onBind(bind));
        // Bindings are looked up by intent, so the intent carrying the start-foreground action
        // needs an entry of its own; both entries hand back the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setAction(AppConstants.INSTANCE.getStartForegroundAction()),
                component, timer.get().onBind(bind));
        MainActivity main = UserActions.launch();
        // A live station is started first so the timer has playback to pause.
        service.getPlayer().onPlayFromMediaId("101", AudioTypes.bundles.liveBundle());
        PlayerStateTracker tracker = service.getPlayer().getStateTracker();
        AppUnderTest.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PLAYING);

        View settings = openSettings(main);
        UserActions.tap(settings.findViewById(R.id.sleepTimerChevron));
        View screen = UserActions.tabContent(main).requireView();
        NumberPicker minutes = screen.findViewById(R.id.minute_picker);
        int shown = minutes.getValue();
        tapPickerBelow(minutes);
        UserActions.tapText(screen, main.getString(R.string.start_timer_button));
        Intent started;
        // Other started services, such as the player's, are skipped until the intent for
        // AlarmService turns up.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!component.equals(started.getComponent()));
        // startCommand hands the screen's intent to the service; this is the point where the
        // countdown begins.
        timer.withIntent(started).startCommand(0, 1);
        // The picker was turned one step on, so a shown 4 means a 5-minute timer that reads
        // "00:05:00".
        String left = String.format("00:%02d:00", shown + 1);
        UserActions.shownText(screen, left);
        UserActions.shownText(screen, main.getString(R.string.stop_timer_button));

        // After the shown minutes one minute is still left, so the station must still be playing:
        // with shown 4, 4 minutes pass out of 5.
        ShadowLooper.idleMainLooper(shown, TimeUnit.MINUTES);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state(tracker));
        // 62 more seconds cross the end of the last minute with two seconds to spare.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        AppUnderTest.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PAUSED);
        // Once the timer has run out the service reports itself inactive, and the screen offers to
        // start a timer again.
        assertFalse(AlarmService.Companion.isActive());
        UserActions.shownText(screen, main.getString(R.string.start_timer_button));
    }

    /** The Settings tab, opened from the bottom bar as a user does. */
    private static View openSettings(MainActivity main) {
        // The tab is opened by its label in the bottom bar on every call, whatever screen is
        // showing.
        UserActions.tapText(main.findViewById(R.id.bottom_nav_bar), main.getString(R.string.bottom_nav_settings));
        UserActions.waitFor(() -> UserActions.tabContent(main) instanceof SettingsFragment);
        return UserActions.tabContent(main).requireView();
    }

    /**
     * Taps a number picker's wheel below its selected value, which turns it one step on; the wheel turns as the
     * screen draws its frames.
     */
    private static void tapPickerBelow(NumberPicker picker) {
        // The touch lands at 0.85 of the picker's height, below the selected value in its middle,
        // where the next value sits.
        UserActions.touch(picker, 0.85f);
        View root = picker.getRootView();
        // The wheel only turns as frames are drawn. Forty draws 16 ms apart give its animation
        // about 640 ms to settle.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            root.draw(frame);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** A user reads the view's text: it has letters, and every pixel they draw shows in the window, covered by nothing. */
    private static void assertReadable(TextView text) {
        UserActions.waitFor(() -> text.length() > 0 && UserActions.onScreen(text));
        // The window is drawn once with the text and once without it. Wherever the text paints,
        // the two drawings must differ, or something covers it.
        Bitmap shown = draw(text.getRootView());
        text.setVisibility(View.INVISIBLE);
        Bitmap without = draw(text.getRootView());
        text.setVisibility(View.VISIBLE);
        Bitmap letters = draw(text);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int drawn = 0;
        for (int x = 0; x < letters.getWidth(); x++) {
            for (int y = 0; y < letters.getHeight(); y++) {
                // Pixels under half opacity in the view's own drawing count as background and are
                // not checked.
                if (Color.alpha(letters.getPixel(x, y)) < 128) continue;
                drawn++;
                // The view's position in the window maps its own pixels onto the two window
                // drawings.
                assertTrue("covered: " + text.getText(), shown.getPixel(at[0] + x, at[1] + y) != without.getPixel(at[0] + x, at[1] + y));
            }
        }
        // The check requires at least one opaque pixel, so an empty or blank text cannot pass.
        assertTrue("no letters drawn: " + text.getText(), drawn > 0);
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int state(PlayerStateTracker tracker) {
        // Before any playback state exists this returns -1, which no compared PlaybackStateCompat
        // state equals.
        return tracker.getState().getValue() == null ? -1 : tracker.getState().getValue().getState();
    }
}
