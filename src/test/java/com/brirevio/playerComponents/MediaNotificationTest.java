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
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.AppUnderTest;
import com.brirevio.playerComponents.playback.MediaPlayerController;
import com.brirevio.util.IntentKeyHolder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J21: while a station plays, PlayerService shows the media notification with its actions, and noisy audio pauses it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppPlayerService.Commands.class)
public class MediaNotificationTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void playingShowsTheNotificationWithPauseAndNoisyAudioPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayerController player = AppPlayerService.startApp().getPlayer();
        AppPlayerService.Commands.on = true;
        Bundle extras = AudioTypes.bundles.liveBundle();
        player.onPlayFromMediaId("103", extras);
        AppPlayerService.waitFor(() -> PlayerServiceTest.state(player.getStateTracker()) == PlaybackStateCompat.STATE_PLAYING);

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(IntentKeyHolder.notificationId());
        assertEquals("Lakeside Jazz 88.5", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shown.actions.length > 0);
        assertTrue(noisyReceiverRegistered(app));

        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));   // headphones unplugged
        AppPlayerService.waitFor(() -> PlayerServiceTest.state(player.getStateTracker()) == PlaybackStateCompat.STATE_PAUSED);
        shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(IntentKeyHolder.notificationId());
        assertEquals("Play", shown.actions[shown.actions.length - 1].title.toString());
        assertFalse(noisyReceiverRegistered(app));
    }

    private static boolean noisyReceiverRegistered(Application app) {
        return shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).stream()
                .anyMatch(r -> r instanceof PlayerService.BecomingNoisyReceiver);
    }
}
