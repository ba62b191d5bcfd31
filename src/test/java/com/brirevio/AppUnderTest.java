package com.brirevio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import backend.StandInServer;
import com.facebook.FacebookSdk;
import com.brirevio.manager.MediaPlayerController;
import com.brirevio.playerComponents.AppPlayerService;
import io.branch.referral.Branch;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;
import javax.net.ssl.SSLSocketFactory;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the job tests start it under Robolectric. {@link #beforeApp()} (from @BeforeClass: Robolectric makes
 * the Application before each test) lets the app's encrypted preferences run and sets the stand-in's url.* settings,
 * which the app reads as it starts; {@link #start()} points the app's preferences at the stand-in backend and creates
 * PlayerService, which the app binds as it starts. One server serves the whole run and
 * is not stopped: the app's singletons keep the services of the first app of the run.
 */
public final class AppUnderTest {

    private static StandInServer server;

    private AppUnderTest() {
    }

    public static void beforeApp() {
        AndroidKeyStoreForTests.install();
        // The app reads the url.* settings as it starts (the REST base URL in BrirevioApplication.onCreate, which
        // its start's background work already uses): they are set before Robolectric makes the app.
        try {
            // The JDK's TLS classes are initialised here, on the test's thread: else their first use falls on an SDK's
            // background task (Facebook's install ping), which the test's end may cut off, and a failed init fails every
            // later TLS call of the run (Branch's session, referral links).
            SSLSocketFactory.getDefault().createSocket().close();
            if (server == null) server = StandInServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.useForApp((key, value) -> { });
    }

    public static StandInServer start() throws Exception {
        if (server == null) server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // androidx's MediaRouter is process-wide (MediaRouteManager holds an earlier test's): its route updates reach the
        // framework's MediaRouter, whose state Robolectric clears after each test (ShadowMediaRouter). A new process has
        // the framework's router: it is made for this app.
        app.getSystemService(android.media.MediaRouter.class);
        // Branch keeps the first app of the run (its preferences, its activity observer); on a device each start is a new
        // process: Branch starts again for this app, as BrirevioApplication starts it.
        Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        Branch.getAutoInstance(app);
        server.useForApp((key, value) -> app.getSharedPreferences(StandInServer.PREFS_FILE, 0).edit().putString(key, value).commit());
        // On a device the Facebook SDK's own manifest provider starts it with the app's id before the app runs.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.sdkInitialize(app);
        // The app's connection to PlayerService (manager.MediaPlayerController) is kept process-wide: each test's app
        // connects anew, as a new process does, instead of commanding the session of an earlier test's app.
        MediaPlayerController.setInstance(null);
        // The activities' view models (AndroidViewModel) are made by AndroidViewModelFactory.getInstance(app), which keeps
        // the first app that asked: an earlier test's app, its account and preferences (a signed-in user's splash skips the
        // link). A new process makes them for its own app.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        AppPlayerService.start();
        return server;
    }

    /** Runs the main looper until the condition holds (the app's calls run on background threads), at most 90 s. */
    public static void waitFor(BooleanSupplier condition) {
        AppPlayerService.waitFor(condition);
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent nextStartedActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
