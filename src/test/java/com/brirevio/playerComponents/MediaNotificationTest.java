/*
 * Drives the player end to end under Robolectric: a station is started from the home screen, the
 * test waits for the media session to report playing, then reads the posted notification's title
 * and text. It then pauses the player twice: once with a media-button key event broadcast, and
 * once with the becoming-noisy broadcast after the play/pause button resumes playback. Each step
 * polls the service's session state through AppUnderTest.waitFor, so steps run in order and each
 * waits for the previous state change. The becoming-noisy receiver's registration is checked while
 * playing and again after the noisy pause.
 */
package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.IntentKeyHolder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A station played from the app shows the media notification with the song on air, its title and its artist; a
 * headset's pause button (the system's media button broadcast) pauses it, and unplugging the headphones (becoming
 * noisy) pauses it again after the user plays on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class MediaNotificationTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    // One sequential scenario: each later step depends on the session state reached by the one
    // before.
    @Test
    public void playingShowsTheNotificationAndAMediaButtonAndUnpluggingPause() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = PlayerScreens.launch();
        PlayerService service = AppPlayerService.started();
        PlayerScreens.playFromHome(main, "Harbor Jazz 88.5");
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);

        Notification[] shown = new Notification[1];
        // The one-slot array lets the lambda keep the notification it found, since a lambda can
        // only capture effectively final locals; polling goes on until a notification with the
        // app's id exists and its title is the song on air.
        AppUnderTest.waitFor(() -> (shown[0] = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(IntentKeyHolder.notificationId())) != null
                && "Tidewater".contentEquals(shown[0].extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Nell Crane Quartet", String.valueOf(shown[0].extras.getCharSequence(Notification.EXTRA_TEXT)));
        // While playing, a BecomingNoisyReceiver must be registered for the becoming-noisy action.
        assertTrue(noisyReceiverRegistered(app));

        // the headset's pause button: the system's media button broadcast reaches the manifest's MediaButtonReceiver,
        // which starts PlayerService with it
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        // Same one-slot array as above, here holding the service intent the receiver asked to
        // start.
        Intent[] started = new Intent[1];
        // Robolectric records startService calls instead of running them, so the test polls the
        // recorded intents for the media-button one.
        AppUnderTest.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && Intent.ACTION_MEDIA_BUTTON.equals(started[0].getAction()));
        // The recorded intent is handed to the service by hand, with flags 0 and start id 2, so
        // that the service acts on the key event.
        service.onStartCommand(started[0], 0, 2);
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PAUSED);

        // The player panel must be expanded before its play/pause button is tapped.
        PlayerScreens.waitForPanel(main, PanelState.EXPANDED);
        UserActions.tap(main.findViewById(R.id.player_play_pause_button));
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PLAYING);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));   // headphones unplugged
        AppUnderTest.waitFor(() -> PlayerScreens.sessionState(service) == PlaybackStateCompat.STATE_PAUSED);
        Notification paused = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(IntentKeyHolder.notificationId());
        // After the noisy pause, the notification is expected to offer an action titled Play.
        assertTrue(java.util.Arrays.stream(paused.actions).anyMatch(action -> "Play".contentEquals(action.title)));
        // After the noisy pause, the receiver is expected to be unregistered.
        assertFalse(noisyReceiverRegistered(app));
    }

    private static boolean noisyReceiverRegistered(Application app) {
        // Robolectric lists the receivers registered for the action; only the service's own
        // receiver type counts.
        return shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).stream()
                .anyMatch(r -> r instanceof PlayerService.BecomingNoisyReceiver);
    }
}
