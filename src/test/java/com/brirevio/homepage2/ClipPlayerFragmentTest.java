package com.brirevio.homepage2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.AppConstants;
import com.brirevio.util.NavigationHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: a playlist's clip, played and opened as MainActivity opens it (showSchedulePage), shows the clip player. */
@RunWith(RobolectricTestRunner.class)
public class ClipPlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsThePlayedClip() throws Exception {
        Bundle extras = AudioTypes.bundles.clipBundle();
        extras.putIntegerArrayList("playlist_array", new ArrayList<>(List.of(804, 801)));
        extras.putInt("playlist_position", 1);
        PlayerService service = PlayerScreens.play("801", extras);
        // the screen gets the session's state once (deliver): a buffering clip shows the buffering text, not its title
        AppUnderTest.waitFor(() -> service.getPlayer().getStateTracker().getState().getValue().getState() == PlaybackStateCompat.STATE_PLAYING);
        AppCompatActivity activity = PlayerScreens.host(service);
        new NavigationHelper().showSchedulePage(activity, 801, -1, AppConstants.ContentType.CLIP, null, null);
        AppUnderTest.waitFor(() -> PlayerScreens.player(activity) != null && PlayerScreens.player(activity).getView() != null);
        PlayerScreens.deliver(activity, service);

        TextView title = PlayerScreens.player(activity).requireView().findViewById(R.id.content_title);
        AppUnderTest.waitFor(() -> title.getText().length() > 0);
        assertEquals("Episode 1: First Pressings", title.getText().toString());
    }
}
