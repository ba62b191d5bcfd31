package com.brirevio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import com.brirevio.AppUnderTest;
import com.brirevio.UserActions;
import com.brirevio.util.EventLock;
import com.brirevio.view.FeaturedActivity;
import com.brirevio.view.HomeActivity;
import com.brirevio.view.ScreenManager;
import com.brirevio.view.SplashActivity;
import com.brirevio.view.component.ListStationButton;
import com.brirevio.vo.StationInfo;
import com.brirevio.xmlhandlers.StationInfoSAXHandler;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.SAXParserFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * In the oldest version: its start screen starts the player service and opens the home screen; the featured button
 * lists the station guide's stations, a tapped one is looked up in the guide, its stream is provisioned, and the
 * player screen starts the service's player on its local stream server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStationMusicTest {

    @BeforeClass
    public static void app() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void aFeaturedStationTappedOnTheHomePlaysOnTheStartedService() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player
        // a new process has no screens open (the version's screen record is kept process-wide)
        ScreenManager.getScreenManager().popAllActivity();

        HomeActivity home = UserActions.follow(UserActions.start(new Intent(app, SplashActivity.class)), HomeActivity.class);
        Intent started = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && PlayStationMusic.class.getName().equals(i.getComponent().getClassName())).findFirst().orElseThrow();
        PlayStationMusic service = Robolectric.buildService(PlayStationMusic.class, started).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(started, started.getComponent(), service.onBind(started));
        AppUnderTest.waitFor(() -> !EventLock.isLock());

        UserActions.tap(((ViewGroup) UserActions.scrollView(home.getWindow().getDecorView()).getChildAt(0)).getChildAt(1)); // search row, featured
        FeaturedActivity featured = UserActions.follow(home, FeaturedActivity.class);
        UserActions.tap(row(featured.getWindow().getDecorView(), "River Rock 98.1"));
        UserActions.follow(featured, NowPlayingActivity.class);
        AppUnderTest.waitFor(service::isPrepared);

        assertTrue(service.isPlaying());
        assertEquals("River Rock 98.1", service.getPlayPramGetter().getStationInfo().getName());
        assertTrue(service.getPlayPramGetter().getPlayMediaUrl(), service.getPlayPramGetter().getPlayMediaUrl().contains("/KRVRFM?"));
    }

    @Test
    public void aGuideStationNameWithAnAmpersandKeepsItsSpaces() throws Exception {
        // the guide's answer as WebServiceCall parses it; the parser hands "&amp;" over as a chunk of its own
        StationInfoSAXHandler handler = new StationInfoSAXHandler();
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        spf.newSAXParser().parse(new ByteArrayInputStream("<Station><Name>Rock &amp; Roll 101</Name></Station>"
                .getBytes(StandardCharsets.UTF_8)), handler);

        assertEquals("Rock & Roll 101", ((StationInfo) handler.getPaserValue()).getName());
    }

    /** The station row (drawn, not a text view) of the named station. */
    private static View row(View view, String station) {
        if (view instanceof ListStationButton && station.equals(((ListStationButton) view).getStation().getStationName())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), station);
                if (found != null) return found;
            }
        }
        return null;
    }
}
