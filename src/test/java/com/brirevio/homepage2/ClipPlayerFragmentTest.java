package com.brirevio.homepage2;

import android.os.Bundle;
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
        AppCompatActivity activity = PlayerScreens.host(service);
        new NavigationHelper().showSchedulePage(activity, 801, -1, AppConstants.ContentType.CLIP, null, null);
        AppUnderTest.waitFor(() -> PlayerScreens.player(activity) != null && PlayerScreens.player(activity).getView() != null);
        PlayerScreens.deliver(activity, service);

        TextView title = PlayerScreens.player(activity).requireView().findViewById(R.id.content_title);
        // the screen sees the session's state when it is handed on (deliver): while the clip buffers it shows the buffering text
        AppUnderTest.waitFor(() -> {
            if (!"Episode 1: First Pressings".contentEquals(title.getText())) PlayerScreens.deliver(activity, service);
            return "Episode 1: First Pressings".contentEquals(title.getText());
        });
    }
}
