package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import com.brirevio.AppUnderTest;
import com.brirevio.playerComponents.playback.MediaPlayerController;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.PendingResult;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * J22: a Cast session that starts while a station plays hands the station over to the Cast device, as PlayerService's
 * session listener does it. Robolectric has no Play services and the Cast framework loads its engine from them, so the
 * shadows below stand in for both: Play services present, one Cast device whose session's media client keeps what it
 * is asked to load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        CastHandOverTest.Remote.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager", "com.google.android.gms.cast.framework.media.RemoteMediaClient"})
public class CastHandOverTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void aStartedCastSessionTakesOverThePlayingStation() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        PlayerService service = AppPlayerService.startApp();
        MediaPlayerController player = service.getPlayer();
        Bundle extras = AudioTypes.bundles.liveBundle();
        extras.putIntegerArrayList("playlist_array", new ArrayList<>(Arrays.asList(107, 102)));
        player.onPlayFromMediaId("107", extras);
        AppPlayerService.waitFor(() -> "Lakeside Blues 1090".equals(PlayerServiceTest.title(player.getStateTracker())));

        Constructor<CastDevice> device = CastDevice.class.getDeclaredConstructor(String.class, String.class, String.class,
                String.class, String.class, int.class, List.class, int.class, int.class, String.class, String.class,
                int.class, String.class, byte[].class, String.class, boolean.class,
                Class.forName("com.google.android.gms.cast.internal.zzz"));
        device.setAccessible(true);
        // The session to the device "Living Room TV" (built without its engine) with its media client.
        Cast.session = (CastSession) unsafe().allocateInstance(CastSession.class);
        for (Field field : CastSession.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getType() == CastDevice.class) field.set(Cast.session,
                    device.newInstance(null, null, "Living Room TV", null, null, 0, null, 0, 0, null, null, 0, null, null, null, false, null));
            if (field.getType() == RemoteMediaClient.class) field.set(Cast.session, new RemoteMediaClient(null));
        }
        Sessions.listener.onSessionStarted(Cast.session, "s1");

        AppPlayerService.waitFor(() -> !Cast.loads.isEmpty());
        MediaInfo loaded = Cast.loads.get(0).getQueueData().getItems().get(0).getMedia();
        assertEquals("Lakeside Blues 1090", loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
        Bundle sessionExtras = ReflectionHelpers.getField(service, "extras");
        assertEquals("Living Room TV", sessionExtras.getString(PlaybackPositionUtils.companion.castName()));
    }

    /** Play services are present. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The Cast context: its session manager, no device connected when the app starts. */
    @Implements(CastContext.class)
    public static class Cast {
        static CastDevice device;
        static CastSession session;
        static final List<MediaLoadRequestData> loads = new ArrayList<>();
        private static CastContext instance;
        private static SessionManager sessions;

        @Implementation
        public static CastContext getSharedInstance(Context context) throws Exception {
            if (instance == null) {
                Constructor<CastContext> c = CastContext.class.getDeclaredConstructor(Context.class, CastOptions.class, List.class,
                        com.google.android.gms.internal.cast.zzbd.class, com.google.android.gms.cast.internal.zzn.class);
                c.setAccessible(true);
                instance = c.newInstance(context, null, null, null, null);
                sessions = new SessionManager(null, context);
            }
            return instance;
        }

        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers,
                com.google.android.gms.internal.cast.zzbd a, com.google.android.gms.cast.internal.zzn b) {
        }

        @Implementation
        public SessionManager getSessionManager() {
            return sessions;
        }

        @Implementation
        public CastOptions getCastOptions() {
            return new CastOptionsProvider().getCastOptions(null);
        }

        @Implementation
        public androidx.mediarouter.media.MediaRouteSelector getMergedSelector() {
            return androidx.mediarouter.media.MediaRouteSelector.EMPTY;
        }

        @Implementation
        public int getCastState() {
            return session == null ? 1 : 4;
        }
    }

    /** The session manager: keeps the app's listener and gives the current session. */
    @Implements(SessionManager.class)
    public static class Sessions {
        @SuppressWarnings("rawtypes") static SessionManagerListener listener;

        @Implementation
        protected void __constructor__(com.google.android.gms.cast.framework.zzam manager, Context context) {
        }

        @Implementation
        public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> l, Class<T> type) {
            listener = l;
        }

        @Implementation
        public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> l, Class<T> type) {
            if (listener == l) listener = null;
        }

        @Implementation
        public CastSession getCurrentCastSession() {
            return Cast.session;
        }
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    /** The device's media client: keeps each load request; nothing plays on it yet. */
    @Implements(RemoteMediaClient.class)
    public static class Remote {
        @Implementation
        protected void __constructor__(com.google.android.gms.cast.internal.zzas channel) {
        }

        @Implementation
        public void registerCallback(RemoteMediaClient.Callback callback) {
        }

        @Implementation
        public void unregisterCallback(RemoteMediaClient.Callback callback) {
        }

        @Implementation
        public MediaStatus getMediaStatus() {
            return null;
        }

        @Implementation
        public MediaQueueItem getCurrentItem() {
            return null;
        }

        @Implementation
        public int getPlayerState() {
            return MediaStatus.PLAYER_STATE_UNKNOWN;
        }

        @Implementation
        public long getApproximateStreamPosition() {
            return 0;
        }

        @Implementation
        public PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
            Cast.loads.add(request);
            return null;
        }
    }
}
