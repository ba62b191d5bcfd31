package com.brirevio.ui.player.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.databinding.BaseInteractivePlayerBinding;
import com.brirevio.databinding.FragmentPlayerBinding;
import com.brirevio.playerComponents.AppPlayerService;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.playerComponents.playback.PlayerStateTracker;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.NavigationHelper;
import com.brirevio.util.extensions.MediaExtensionsKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J8: the rewind player, opened as MainActivity opens it for an interactive station, shows its rewind controls; jump back rewinds the live show. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppPlayerService.Commands.class)
public class InteractivePlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsTheRewindPlayerForTheStationAndJumpsBack() throws Exception {
        PlayerService service = PlayerScreens.play("101", AudioTypes.bundles.interactiveBundle());
        AppPlayerService.Commands.on = true;
        AppCompatActivity activity = PlayerScreens.host(service);
        new NavigationHelper().showInteractivePlayer(activity, PlayerScreens.LISTENER, false);
        AppUnderTest.waitFor(() -> PlayerScreens.player(activity) != null && PlayerScreens.player(activity).getView() != null);
        PlayerScreens.deliver(activity, service);

        Fragment player = PlayerScreens.player(activity);
        FragmentPlayerBinding binding = DataBindingUtil.getBinding(player.requireView());
        AppUnderTest.waitFor(() -> player.getChildFragmentManager().findFragmentById(R.id.player_controls_container) instanceof InteractivePlayerFragment);
        assertEquals("Live", binding.titleText.getText().toString());
        BaseInteractivePlayerBinding controls = DataBindingUtil.getBinding(
                player.getChildFragmentManager().findFragmentById(R.id.player_controls_container).requireView());
        assertEquals(View.VISIBLE, controls.jumpBackwardButton.getVisibility());
        assertEquals(View.VISIBLE, controls.jumpForwardButton.getVisibility());

        // from live, jump back plays the show's recording (the DVR range of its "now" segment), out of the live state
        PlayerStateTracker session = service.getPlayer().getStateTracker();
        int live = InteractiveRepository.PlaybackState.Live.ordinal();
        AppUnderTest.waitFor(() -> playingIn(session) == live);
        assertTrue(session.getMetadata().getValue().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).contains("livestream-redirect"));
        controls.jumpBackwardButton.performClick();
        AppUnderTest.waitFor(() -> playingIn(session) > live
                && session.getMetadata().getValue().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).endsWith("-now.m3u8"));
    }

    /** The interactive state the session plays in, read as the app reads it; -1 while it does not play. */
    private static int playingIn(PlayerStateTracker session) {
        return session.getState().getValue().getState() != PlaybackStateCompat.STATE_PLAYING ? -1
                : MediaExtensionsKt.getInteractiveState(session.getMetadata().getValue());
    }
}
