package com.brirevio.ui.player;

import android.content.ComponentName;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import com.brirevio.util.AppConstants;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The player screens' host as the job tests start it: the app plays a station, MainActivity's panel holds the player. */
public final class PlayerScreens {

    public static final PlayerFragment.PlayerListener LISTENER = new PlayerFragment.PlayerListener() {
        @Override public void openContent(AppConstants.ContentType contentType, int position) { }
        @Override public void closePlayer() { }
        @Override public void selectIndex(int index) { }
    };

    private PlayerScreens() {
    }

    /** Starts the app and has its PlayerService take the media id as MainActivity asks it to, until the session holds it. */
    public static PlayerService play(String mediaId, Bundle extras) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PlayerService service = AppPlayerService.startApp();
        service.getPlayer().onPlayFromMediaId(mediaId, extras);
        PlayerStateTracker tracker = service.getPlayer().getStateTracker();
        AppUnderTest.waitFor(() -> tracker.getMetadata().getValue() != null && tracker.getState().getValue() != null
                && mediaId.equals(tracker.getMetadata().getValue().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)));
        return service;
    }

    /** An activity with MainActivity's player container and, as BaseActivity sets it, a controller on the session. */
    public static AppCompatActivity host(PlayerService service) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.player_fragment_container);
        activity.setContentView(container);
        MediaControllerCompat.setMediaController(activity, new MediaControllerCompat(activity, service.getSessionToken()));
        return activity;
    }

    /** The player screen in MainActivity's player container. */
    public static Fragment player(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment_container);
    }

    /**
     * What the framework carries from the session to each controller across processes, which Robolectric's
     * MediaController does not: the session's metadata and state, to the activity's controller and to the app's
     * connection (manager.MediaPlayerController), which the player view models observe.
     */
    public static void deliver(AppCompatActivity activity, PlayerService service) {
        PlayerStateTracker tracker = service.getPlayer().getStateTracker();
        MediaMetadata metadata = (MediaMetadata) tracker.getMetadata().getValue().getMediaMetadata();
        PlaybackState state = (PlaybackState) tracker.getState().getValue().getPlaybackState();
        com.brirevio.manager.MediaPlayerController app = com.brirevio.manager.MediaPlayerController.getInstance(
                RuntimeEnvironment.getApplication(), new ComponentName(RuntimeEnvironment.getApplication(), PlayerService.class));
        AppUnderTest.waitFor(() -> ReflectionHelpers.getField(app, "mediaController") != null);
        MediaControllerCompat appController = ReflectionHelpers.getField(app, "mediaController");
        for (MediaControllerCompat controller : new MediaControllerCompat[] {MediaControllerCompat.getMediaController(activity), appController}) {
            MediaController framework = (MediaController) controller.getMediaController();
            Shadows.shadowOf(framework).setMetadata(metadata);
            Shadows.shadowOf(framework).setPlaybackState(state);
            Shadows.shadowOf(framework).executeOnMetadataChanged(metadata);
            Shadows.shadowOf(framework).executeOnPlaybackStateChanged(state);
        }
    }
}
