package com.brirevio.playerComponents;

import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.media.MediaBrowserServiceCompat;
import backend.StandInServer;
import com.brirevio.util.RestUtility;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** PlayerService as the started app reaches it, for the playback tests. */
public final class AppPlayerService {

    private static StandInServer server;

    /**
     * Points the started app at the stand-in backend (the application set version_2_url as it started). One server
     * serves all tests: the app's singletons (StationRepository ...) keep the services of the first app of the run.
     */
    public static Application useBackend() throws java.io.IOException {
        if (server == null) server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        server.useForApp((k, v) -> app.getSharedPreferences(StandInServer.PREFS_FILE, 0).edit().putString(k, v).commit());
        RestUtility.instance.setBaseUrl(server.url("stations"));
        return app;
    }

    /**
     * Creates PlayerService. The app binds it as it starts (MediaSessionManager's browser) and later browsers bind
     * it too; Robolectric answers a bind with its default connection data, taken at bind time, which this points at
     * the service's browser binder.
     */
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
        return controller.create().get();
    }

    /** Runs the main looper until the condition holds (the player and the backend work on their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
