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
        return started = controller.create().get();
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
        @Implementation protected void playFromMediaId(String mediaId, Bundle extras) {
            send(() -> started.getPlayer().onPlayFromMediaId(mediaId, extras));
        }
        @Implementation @Override protected void sendCustomAction(String action, Bundle args) {
            super.sendCustomAction(action, args);
            send(() -> started.getPlayer().onCustomAction(action, args));
        }
    }
}
