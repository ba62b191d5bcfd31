package com.brirevio.ui.player.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.NavigationHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.playerComponents.AppPlayerService;

/** J7: the live player, opened as MainActivity opens it for a live station, shows the station and what it plays; its play button stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppPlayerService.Commands.class)
public class PlayerLiveFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsThePlayingStationAndStopsIt() throws Exception {
        PlayerService service = PlayerScreens.play("101", AudioTypes.bundles.liveBundle());
        AppPlayerService.Commands.on = true;
        AppCompatActivity activity = PlayerScreens.host(service);
        new NavigationHelper().showPlayerPage(activity, 101, PlayerScreens.LISTENER, false);
        AppUnderTest.waitFor(() -> activity.findViewById(R.id.station_name_text) != null);
        PlayerScreens.deliver(activity, service);

        AppUnderTest.waitFor(() -> "River Rock 98.1".contentEquals(((TextView) activity.findViewById(R.id.station_name_text)).getText()));
        assertEquals("River Rock 98.1", ((TextView) activity.findViewById(R.id.content_title)).getText().toString());

        activity.findViewById(R.id.player_play_pause_button).performClick();
        AppUnderTest.waitFor(() -> service.getPlayer().getStateTracker().getState().getValue().getState() == PlaybackStateCompat.STATE_STOPPED);
    }
}
