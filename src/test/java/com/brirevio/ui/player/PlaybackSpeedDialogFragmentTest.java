package com.brirevio.ui.player;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import app.player.BasePlayer;
import com.brirevio.AppUnderTest;
import com.brirevio.ScreenHost;
import com.brirevio.manager.AppPreferences;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19 playback speed: the speed dialog as the clip player opens it from its speed button. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSpeedDialogFragmentTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    /** A tapped speed becomes the app's stored playback speed, and the dialog closes. */
    @Test
    public void tappedSpeedIsStoredAndTheDialogCloses() throws Exception {
        AppUnderTest.start();
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        PlaybackSpeedDialogFragment.factory.newInstance(null).show(host.getSupportFragmentManager(), "speed");
        AppUnderTest.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("speed") != null
                && host.getSupportFragmentManager().findFragmentByTag("speed").getView() != null);
        // the close icon, then the pills 0.8, 1.0, 1.2, 1.5 and 2.0
        View pill = ((ViewGroup) ((ViewGroup) host.getSupportFragmentManager().findFragmentByTag("speed").requireView())
                .getChildAt(0)).getChildAt(4);
        AppUnderTest.waitFor(pill::hasOnClickListeners);
        pill.performClick();
        assertEquals(BasePlayer.PlaybackRate.x1_5, AppPreferences.Companion.getInstance(host.getApplication()).getPlaybackSpeed());
        AppUnderTest.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("speed") == null);
    }
}
