package com.brirevio.ui.player.exclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import com.brirevio.AppUnderTest;
import com.brirevio.R;
import com.brirevio.databinding.FragmentChildPlayerDigitalBinding;
import com.brirevio.databinding.FragmentPlayerBinding;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.PlayerService;
import com.brirevio.ui.player.PlayerScreens;
import com.brirevio.util.NavigationHelper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J9/J10: a digital (exclusive) station, played and opened as MainActivity opens it, shows the exclusive player
 * with its track, and a like selects the like button and clears the dislike.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusivePlayerFragmentTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void showsTheDigitalStationAndTakesALike() throws Exception {
        PlayerService service = PlayerScreens.play("105", AudioTypes.bundles.exclusiveBundle());
        AppCompatActivity activity = PlayerScreens.host(service);
        new NavigationHelper().showExclusivePlayer(activity, PlayerScreens.LISTENER);
        AppUnderTest.waitFor(() -> PlayerScreens.player(activity) != null && PlayerScreens.player(activity).getView() != null);
        PlayerScreens.deliver(activity, service);

        Fragment player = PlayerScreens.player(activity);
        FragmentPlayerBinding binding = DataBindingUtil.getBinding(player.requireView());
        AppUnderTest.waitFor(() -> "Harbor Rock Deep Cuts".contentEquals(binding.primaryText.getText())
                && player.getChildFragmentManager().findFragmentById(R.id.player_controls_container) instanceof ExclusivePlayerFragment);
        assertEquals("Exclusive", binding.titleText.getText().toString());

        // The exclusive binding's like button is its chromecastLabel slot, the dislike button its castButton slot.
        FragmentChildPlayerDigitalBinding controls = DataBindingUtil.getBinding(
                player.getChildFragmentManager().findFragmentById(R.id.player_controls_container).requireView());
        controls.chromecastLabel.performClick();
        AppUnderTest.waitFor(() -> controls.chromecastLabel.isSelected());
        assertFalse(controls.castButton.isSelected());
    }
}
