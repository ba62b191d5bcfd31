package com.brirevio.playerComponents;

import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.media.MediaBrowserServiceCompat;
import com.brirevio.AppUnderTest;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import static org.robolectric.util.reflector.Reflector.reflector;

/** PlayerService as the started app reaches it, for the playback tests. */
public final class AppPlayerService {

    /**
     * Creates PlayerService. The app binds it as it starts (MediaSessionManager's browser) and later browsers bind
     * it too; Robolectric answers a bind with its default connection data, taken at bind time, which this points at
     * the service's browser binder.
     */
    private static PlayerService started;

    public static PlayerService start() {
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class);
        PlayerService service = controller.get();
        Binder binder = new Binder() {
            @Override protected boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
                return service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)).transact(code, in, out, flags);
            }
        };
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Object data = ReflectionHelpers.getField(instrumentation, "defaultServiceConnectionData");
        ReflectionHelpers.setField(data, "componentNameForBindService", new ComponentName(service, PlayerService.class));
        ReflectionHelpers.setField(data, "binderForBindService", binder);
        Commands.on = false;
        synchronized (Controllers.all) { Controllers.all.clear(); }
        synchronized (Session.sessions) { Session.sessions.clear(); }
        return started = controller.create().get();
    }

    /** The PlayerService the app's start created. */
    public static PlayerService started() {
        return started;
    }

    /** Starts the app's backend and services (AppUnderTest.start) and gives the PlayerService it created. */
    public static PlayerService startApp() throws Exception {
        AppUnderTest.start();
        return started;
    }

    /** Runs the main looper until the condition holds (the player and the backend work on their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90_000; // a bound a loaded machine holds: a broken job fails, a slow one waits
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Shadow of the framework's transport controls: once a test turns it on (start() turns it off), what a
     * controller sends reaches the callback PlayerService's session installs, on the main thread, as the framework
     * carries it (Robolectric's controller does not). It extends Robolectric's own shadow, whose recording it keeps:
     * a controller the app keeps across tests may carry this shadow into a test that uses the default one.
     */
    @Implements(MediaController.TransportControls.class)
    public static class Commands extends ShadowTransportControls {
        public static boolean on;
        private static void send(Runnable command) { if (on) new Handler(Looper.getMainLooper()).post(command); }
        @Implementation @Override protected void play() { super.play(); send(() -> started.getPlayer().onPlay()); }
        @Implementation @Override protected void pause() { super.pause(); send(() -> started.getPlayer().onPause()); }
        @Implementation @Override protected void stop() { super.stop(); send(() -> started.getPlayer().onStop()); }
        @Implementation @Override protected void seekTo(long position) { super.seekTo(position); send(() -> started.getPlayer().onSeekTo(position)); }
        @Implementation @Override protected void skipToNext() { super.skipToNext(); send(() -> started.getPlayer().onSkipToNext()); }
        @Implementation protected void rewind() { send(() -> started.getPlayer().onRewind()); }
        @Implementation protected void fastForward() { send(() -> started.getPlayer().onFastForward()); }
        @Implementation protected void playFromMediaId(String mediaId, Bundle extras) {
            send(() -> started.getPlayer().onPlayFromMediaId(mediaId, extras));
        }
        @Implementation @Override protected void sendCustomAction(String action, Bundle args) {
            super.sendCustomAction(action, args);
            send(() -> started.getPlayer().onCustomAction(action, args));
        }
    }

    /**
     * Shadow of the framework's media controllers: what the framework carries from a session to its controllers
     * across processes, which Robolectric's do not: each controller hears the metadata and state its session sets
     * (see {@link Session}), and a media button it dispatches reaches the session's callback, as the system hands
     * a pressed button to the active session.
     */
    @Implements(MediaController.class)
    public static class Controllers extends ShadowMediaController {
        private static final List<MediaController> all = new ArrayList<>();
        @RealObject private MediaController real;

        @Implementation @Override protected void __constructor__(android.content.Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            synchronized (all) { all.add(real); }
        }

        /** The button goes to the callback of the controller's session, as the system hands it on. */
        @Implementation protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event);
            MediaSession.Token token = real.getSessionToken();
            new Handler(Looper.getMainLooper()).post(() -> {
                for (MediaSession session : Session.all()) {
                    if (!token.equals(session.getSessionToken())) continue;
                    Object handler = ReflectionHelpers.getField(session, "mCallback");
                    if (handler != null) ((MediaSession.Callback) ReflectionHelpers.getField(handler, "mCallback")).onMediaButtonEvent(button);
                }
            });
            return true;
        }

        static void carry(MediaSession.Token token, java.util.function.Consumer<ShadowMediaController> change) {
            List<MediaController> controllers;
            synchronized (all) { controllers = new ArrayList<>(all); }
            for (MediaController controller : controllers) {
                if (token.equals(controller.getSessionToken())) change.accept(org.robolectric.Shadows.shadowOf(controller));
            }
        }
    }

    /** Shadow of the framework's media session: its metadata and state reach its controllers on the main thread. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        private static final List<MediaSession> sessions = new ArrayList<>();
        @RealObject private MediaSession real;

        static List<MediaSession> all() {
            synchronized (sessions) { return new ArrayList<>(sessions); }
        }

        @Implementation protected void setMetadata(MediaMetadata metadata) {
            reflector(SessionReflector.class, real).setMetadata(metadata);
            MediaSession.Token token = real.getSessionToken();
            new Handler(Looper.getMainLooper()).post(() -> Controllers.carry(token, c -> {
                c.setMetadata(metadata);
                c.executeOnMetadataChanged(metadata);
            }));
        }

        @Implementation protected void setPlaybackState(PlaybackState state) {
            reflector(SessionReflector.class, real).setPlaybackState(state);
            synchronized (sessions) { if (!sessions.contains(real)) sessions.add(real); }
            MediaSession.Token token = real.getSessionToken();
            new Handler(Looper.getMainLooper()).post(() -> Controllers.carry(token, c -> {
                c.setPlaybackState(state);
                c.executeOnPlaybackStateChanged(state);
            }));
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct void setMetadata(MediaMetadata metadata);
        @Direct void setPlaybackState(PlaybackState state);
    }
}
