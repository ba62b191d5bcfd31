package com.brirevio.playerComponents;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.player.PlayerScreens;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brirevio.AppUnderTest;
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
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * While a station plays, the user taps the Cast button, sees the Cast devices and picks one; the Cast session
 * that starts takes the station over, as PlayerService's session listener hands it on. Robolectric has no Play
 * services and the Cast framework finds devices and opens sessions through them, so the shadows below are the host:
 * Play services present, one Cast device ("Living Room TV") that the media router lists for the Cast category, and
 * choosing it opens a session whose media client keeps what it is asked to load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class,
        CastHandOverTest.Remote.class, AppPlayerService.Commands.class, AppPlayerService.Session.class, AppPlayerService.Controllers.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager", "com.google.android.gms.cast.framework.media.RemoteMediaClient"})
public class CastHandOverTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void aChosenCastDeviceTakesOverThePlayingStation() throws Exception {
        Cast.devices = true;
        MainActivity main = PlayerScreens.launch();
        PlayerService service = AppPlayerService.started();
        PlayerScreens.playFromHome(main, "Lakeside Blues 1090");
        PlayerScreens.waitForPanel(main, SlidingUpPanelLayout.PanelState.EXPANDED);
        AppPlayerService.waitFor(() -> "Lakeside Blues 1090".equals(PlayerServiceTest.title(service.getPlayer().getStateTracker())));
        UserActions.tap(main.findViewById(R.id.close_player_button));
        PlayerScreens.waitForPanel(main, SlidingUpPanelLayout.PanelState.COLLAPSED);

        View castButton = shown(main.findViewById(R.id.fragment_container), R.id.chromecast_button);
        UserActions.tap(castButton);
        AppPlayerService.waitFor(() -> chooser(main) != null && chooser(main).getDialog() != null);
        UserActions.tapText(chooser(main).getDialog().getWindow().getDecorView(), "Living Room TV");

        AppPlayerService.waitFor(() -> !Cast.loads.isEmpty());
        MediaInfo loaded = Cast.loads.get(0).getQueueData().getItems().get(0).getMedia();
        assertEquals("Lakeside Blues 1090", loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
        Bundle sessionExtras = ReflectionHelpers.getField(service, "extras");
        assertEquals("Living Room TV", sessionExtras.getString(PlaybackPositionUtils.companion.castName()));
    }

    /** The media router's device chooser the Cast button opens. */
    private static DialogFragment chooser(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaRouteChooserDialogFragment) return (DialogFragment) fragment;
        }
        return null;
    }

    /** The view with the id under the root that a user sees. */
    private static View shown(View root, int id) {
        View[] found = new View[1];
        AppPlayerService.waitFor(() -> (found[0] = find(root, id)) != null);
        return found[0];
    }

    private static View find(View view, int id) {
        if (view.getId() == id && UserActions.onScreen(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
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
        /** Whether the Cast device is on the network (the hand-over test); else the Cast buttons find no device, as before. */
        static boolean devices;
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
                if (devices) MediaRouter.getInstance(context).addProvider(new Device(context));
            }
            return instance;
        }

        /** Each test's app finds the framework anew, with no device unless its test puts one on the network. */
        @Resetter
        public static void reset() {
            devices = false;
            instance = null;
            sessions = null;
            session = null;
            loads.clear();
            Sessions.listeners.clear();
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

        /** The Cast category of the app's receiver, as the framework merges it for the Cast buttons. */
        @Implementation
        public MediaRouteSelector getMergedSelector() {
            return devices ? new MediaRouteSelector.Builder().addControlCategory(category()).build() : MediaRouteSelector.EMPTY;
        }

        static String category() {
            return CastMediaControlIntent.categoryForCast(new CastOptionsProvider().getCastOptions(null).getReceiverApplicationId());
        }

        /** The device's session opens: a session to "Living Room TV" (built without its engine) with its media client. */
        static void connect() throws Exception {
            Constructor<CastDevice> device = CastDevice.class.getDeclaredConstructor(String.class, String.class, String.class,
                    String.class, String.class, int.class, List.class, int.class, int.class, String.class, String.class,
                    int.class, String.class, byte[].class, String.class, boolean.class,
                    Class.forName("com.google.android.gms.cast.internal.zzz"));
            device.setAccessible(true);
            session = (CastSession) unsafe().allocateInstance(CastSession.class);
            for (Field field : CastSession.class.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == CastDevice.class) field.set(session,
                        device.newInstance(null, null, "Living Room TV", null, null, 0, null, 0, 0, null, null, 0, null, null, null, false, null));
                if (field.getType() == RemoteMediaClient.class) field.set(session, new RemoteMediaClient(null));
            }
            for (SessionManagerListener listener : new ArrayList<>(Sessions.listeners)) listener.onSessionStarted(session, "s1");
        }

        @Implementation
        public int getCastState() {
            return session == null ? 1 : 4;
        }
    }

    /** The session manager: keeps the app's listeners and gives the current session. */
    @Implements(SessionManager.class)
    public static class Sessions {
        @SuppressWarnings("rawtypes") static final List<SessionManagerListener> listeners = new ArrayList<>();

        @Implementation
        protected void __constructor__(com.google.android.gms.cast.framework.zzam manager, Context context) {
        }

        @Implementation
        public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> l, Class<T> type) {
            listeners.add(l);
        }

        @Implementation
        public CastSession getCurrentCastSession() {
            return Cast.session;
        }

        /** The real one reaches the manager this shadow's constructor leaves out (a paused player fragment's NPE). */
        @Implementation
        public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> l, Class<T> type) {
            listeners.remove(l);
        }

        /** Ends the session there is (an exclusive station ends casting): the real one's NPE, as above. */
        @Implementation
        public void endCurrentSession(boolean stopCasting) {
            CastSession ended = Cast.session;
            Cast.session = null;
            if (ended != null) for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnded(ended, 0);
        }
    }

    /** The Cast device the media router finds: selecting it opens its Cast session. */
    static class Device extends MediaRouteProvider {
        Device(Context context) {
            super(context);
            IntentFilter cast = new IntentFilter();
            cast.addCategory(Cast.category());
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(new MediaRouteDescriptor.Builder("living-room", "Living Room TV")
                    .addControlFilter(cast).setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE).build()).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override public void onSelect() {
                    try {
                        Cast.connect();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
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
