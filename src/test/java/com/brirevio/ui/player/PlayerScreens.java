package com.brirevio.ui.player;

import android.support.v4.media.session.PlaybackStateCompat;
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
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import com.brirevio.util.AppConstants;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import android.view.View;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.main.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The player screens as the job tests reach them: the app started from the launcher on a phone, a station played
 * by a tap on its row, the player in MainActivity's sliding panel. The tests' @Config holds MainActivity's Cast
 * shadows and AppPlayerService's Commands, Session and Controllers, which carry commands and state between the
 * app's controllers and PlayerService's session as the framework does.
 */
public final class PlayerScreens {

    /** For the tests not yet started from the launcher (ExclusivePlayerFragmentTest, ClipPlayerFragmentTest). */
    public static final PlayerFragment.PlayerListener LISTENER = new PlayerFragment.PlayerListener() {
        @Override public void openContent(AppConstants.ContentType contentType, int position) { }
        @Override public void closePlayer() { }
        @Override public void selectIndex(int index) { }
    };

    private PlayerScreens() {
    }

    /** Starts the app's services and the app from the launcher; PlayerService's session hears the app's commands. */
    public static MainActivity launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player
        AppPlayerService.startApp();
        AppPlayerService.Commands.on = true;
        return UserActions.launch();
    }

    /** The user plays the station: a tap on its row on the home tab. */
    public static void playFromHome(MainActivity main, String station) {
        UserActions.tapText(main.findViewById(R.id.fragment_container), station);
    }

    /** The player panel, expanded or collapsed (the mini player). */
    public static View player(MainActivity main) {
        return main.findViewById(R.id.player_fragment_container);
    }

    /** Waits until the player panel has settled in the state (its slide runs as the panel draws). */
    public static void waitForPanel(MainActivity main, SlidingUpPanelLayout.PanelState state) {
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        AppUnderTest.waitFor(() -> {
            panel.computeScroll();
            return panel.getPanelState() == state;
        });
    }

    /** The session's state, as PlayerService publishes it; -1 before it has one. */
    public static int sessionState(PlayerService service) {
        PlaybackStateCompat state = service.getPlayer().getStateTracker().getState().getValue();
        return state == null ? -1 : state.getState();
    }

    // ---- the older host, for the tests not yet started from the launcher ----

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
