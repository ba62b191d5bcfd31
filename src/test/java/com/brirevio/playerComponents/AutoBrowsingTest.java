/*
 * Starts the app, connects a MediaBrowserCompat to PlayerService and walks its browse tree one
 * subscription at a time, each load landing in a shared map keyed by parent id that waitFor polls
 * while idling the main looper. The walk goes from the root to the first genre's first station and
 * to a podcast's clips, then plays a station through a controller on the browser's session token,
 * and ends at the Waze root. Commands.on must be set before that play command, since starting the
 * service turns it off.
 */
package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.brirevio.AppUnderTest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A media browser (as Android Auto connects) walks PlayerService's tree from the root to a genre's stations and a
 * podcast's clips, and a station it plays (with no extras, as Auto asks) plays; Waze gets its own root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppPlayerService.Commands.class)
public class AutoBrowsingTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void browsesToAGenresStationsAndAPodcastsClipsPlaysAStationAndWazeHasItsRoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every source reports a 60,000 ms duration and a 0 ms preparation delay, so the device's
        // MediaPlayer shadow can prepare whatever station URL it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device's player
        PlayerService service = AppPlayerService.startApp();
        MediaBrowserCompat browser = new MediaBrowserCompat(app, new ComponentName(app, PlayerService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        // Connecting completes asynchronously, so getRoot and getSessionToken are only used after
        // this wait.
        AppPlayerService.waitFor(browser::isConnected);
        // This browser gets the Auto root, unlike the com.waze caller checked at the end.
        assertEquals("android_auto_root", browser.getRoot());

        // One callback serves every subscription, so each parent id keeps its latest list and a
        // second load for the same parent overwrites the first.
        Map<String, List<MediaItem>> children = new HashMap<>();
        MediaBrowserCompat.SubscriptionCallback callback = new MediaBrowserCompat.SubscriptionCallback() {
            @Override public void onChildrenLoaded(String parentId, List<MediaItem> items) { children.put(parentId, items); }
        };
        browser.subscribe("android_auto_root", callback);
        AppPlayerService.waitFor(() -> children.containsKey("android_auto_root"));
        // The ids keep the items' order, so this also checks that stations come before podcasts.
        assertEquals(List.of("stations_dir", "podcasts_dir"), ids(children.get("android_auto_root")));

        browser.subscribe("stations_by_genre_dir", callback);
        AppPlayerService.waitFor(() -> children.containsKey("stations_by_genre_dir"));
        // Takes the first genre, so the tree needs at least one; an empty folder throws
        // IndexOutOfBoundsException here.
        MediaItem genre = children.get("stations_by_genre_dir").get(0);
        assertTrue(genre.isBrowsable());

        browser.subscribe(genre.getMediaId(), callback);
        AppPlayerService.waitFor(() -> children.containsKey(genre.getMediaId()));
        MediaItem station = children.get(genre.getMediaId()).get(0);
        assertTrue(station.isPlayable());

        // a podcast's folder lists its clips; a station played from the tree plays with its name
        browser.subscribe("clip/id/701", callback);
        AppPlayerService.waitFor(() -> children.containsKey("clip/id/701"));
        assertEquals(List.of("802", "801"), ids(children.get("clip/id/701")));   // newest first
        // Only with this flag do the transport controls' commands reach the player; otherwise
        // Robolectric's shadow just records them.
        AppPlayerService.Commands.on = true;
        // The controller uses the browser's session token, so playFromMediaId goes through the
        // Commands shadow to the started service's player on the main looper.
        new MediaControllerCompat(app, browser.getSessionToken()).getTransportControls().playFromMediaId("107", null);
        // Both the title and STATE_PLAYING must hold in the same poll.
        AppPlayerService.waitFor(() -> "Lakeside Blues 1090".equals(PlayerServiceTest.title(service.getPlayer().getStateTracker()))
                && service.getPlayer().getStateTracker().getState().getValue().getState() == PlaybackStateCompat.STATE_PLAYING);

        // Waze, connecting under its package name, browses the station folders without genres and markets
        assertEquals("waze_root", service.onGetRoot("com.waze", 0, null).getRootId());
        // Uses the same browser connected under the Auto root; the onGetRoot call above only
        // checks the Waze package's root id.
        browser.subscribe("waze_root", callback);
        AppPlayerService.waitFor(() -> children.containsKey("waze_root"));
        List<String> waze = ids(children.get("waze_root"));
        // Only the last two ids are checked; a list shorter than two makes subList throw.
        assertEquals(List.of("stations_near_you_dir", "recommended_stations_dir"), waze.subList(waze.size() - 2, waze.size()));
    }

    private static List<String> ids(List<MediaItem> items) {
        List<String> ids = new ArrayList<>();
        for (MediaItem item : items) ids.add(item.getMediaId());
        return ids;
    }
}
