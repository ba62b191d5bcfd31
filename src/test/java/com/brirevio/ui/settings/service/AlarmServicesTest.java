package com.brirevio.ui.settings.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.event.BaseEvent;
import com.brirevio.event.StopEvent;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.settings.AlarmReceiver;
import com.brirevio.util.AppConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/** J17 (alarm clock) and J18 (sleep timer): the services the alarm and the sleep timer start, and MainActivity's part. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class, AppPlayerService.Commands.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class AlarmServicesTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void scheduledAlarmStartsAlarmActiveServiceWhichOpensMainActivityWithTheStation() throws Exception {
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        PlayerService service = AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        app.getAppComponent().roomDatabase().itemDao().insert(new RoomAlarmEntity(1, "", 0, "", "", "", false, 7, true,
                0, "", 30, 5, "", "River Rock 98.1", "7:30", 101));
        app.getAppComponent().deviceInfo().setNextAlarmFireDate();
        AppUnderTest.waitFor(() -> shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm() != null);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmActiveService.class.getName(), fired.getComponent().getClassName());
        Robolectric.buildService(AlarmActiveService.class, fired).create();
        AppUnderTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra(AlarmReceiver.Companion.getFromAlarmExtra(), -1));
        // MainActivity, opened by the alarm, has the session play the alarm's station
        Robolectric.buildActivity(MainActivity.class, started).setup();
        PlayerStateTracker tracker = service.getPlayer().getStateTracker();
        AppUnderTest.waitFor(() -> state(tracker) == PlaybackStateCompat.STATE_PLAYING
                && "101".equals(tracker.getMetadata().getValue().getDescription().getMediaId()));
    }

    @Test
    public void sleepTimerPausesTheStationWhenItsTimeIsUp() throws Exception {
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        PlayerService service = AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        service.getPlayer().onPlayFromMediaId("101", AudioTypes.bundles.liveBundle());
        Robolectric.buildActivity(MainActivity.class).setup();
        AppUnderTest.waitFor(() -> state(service.getPlayer().getStateTracker()) == PlaybackStateCompat.STATE_PLAYING);
        List<BaseEvent> events = new ArrayList<>();
        app.getAppComponent().rxEventBus().getEvents().subscribe(events::add);
        Intent start = new Intent(app, AlarmService.class).setAction(AppConstants.INSTANCE.getStartForegroundAction())
                .putExtra(AppConstants.INSTANCE.getAlarmDurationKey(), 5_000L);
        Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        assertTrue(AlarmService.Companion.isActive());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(events.stream().noneMatch(e -> e instanceof StopEvent));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(events.stream().anyMatch(e -> e instanceof StopEvent));
        assertFalse(AlarmService.Companion.isActive());
        // MainActivity pauses the station on the timer's StopEvent
        AppUnderTest.waitFor(() -> state(service.getPlayer().getStateTracker()) == PlaybackStateCompat.STATE_PAUSED);
    }

    private static int state(PlayerStateTracker tracker) {
        return tracker.getState().getValue() == null ? -1 : tracker.getState().getValue().getState();
    }
}
