package com.brirevio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.brirevio.AppUnderTest;
import com.brirevio.view.HomeActivity;
import com.brirevio.view.SplashActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * J6 in the oldest version: its start screen starts the player service and opens the home screen; a station picked
 * from the station guide (as a station row does) is looked up in the guide, its stream is provisioned, and the player
 * screen starts the service's player on its local stream server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStationMusicTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void aPickedStationPlaysOnTheStartedService() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppUnderTest.nextStartedActivity(splash)).setup().get();
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && PlayStationMusic.class.getName().equals(i.getComponent().getClassName())).findFirst().orElseThrow();
        PlayStationMusic service = Robolectric.buildService(PlayStationMusic.class, started).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.getComponent(), service.onBind(started));

        NowPlayingActivity.createPlayStationMusic("101", home);
        Robolectric.buildActivity(NowPlayingActivity.class).setup();
        AppUnderTest.waitFor(service::isPrepared);

        assertTrue(service.isPlaying());
        assertEquals("River Rock 98.1", service.getPlayPramGetter().getStationInfo().getName());
        assertTrue(service.getPlayPramGetter().getPlayMediaUrl(), service.getPlayPramGetter().getPlayMediaUrl().contains("/KRVRFM?"));
    }
}
