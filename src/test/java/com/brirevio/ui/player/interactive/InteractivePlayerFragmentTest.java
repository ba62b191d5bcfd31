package com.brirevio.ui.player.interactive;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.databinding.BaseInteractivePlayerBinding;
import com.brirevio.databinding.FragmentPlayerBinding;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.NavigationHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the rewind player, opened as MainActivity opens it for an interactive station, shows its rewind controls. */
@RunWith(RobolectricTestRunner.class)
public class InteractivePlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsTheRewindPlayerForTheStation() throws Exception {
        PlayerService service = PlayerScreens.play("101", AudioTypes.bundles.interactiveBundle());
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
    }
}
