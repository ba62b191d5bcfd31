package com.brirevio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.splashScreen.SplashScreenActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): it starts the stand-in backend (stubs/backend) and points the
 * app at it (AppUnderTest); Robolectric creates the Application that the manifest names; this starts the launcher
 * activity on a phone-sized screen, follows each activity it hands on to, prints the texts each screen shows and saves
 * a screenshot of each under target/screens/. Play services and the Cast context are the job tests' shadows
 * (MainActivity connects to Cast when its media session connects).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = UserActions.PHONE,
        shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class StartApp {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void start() throws Exception {
        AppUnderTest.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int step = 0; intent != null && step < 5; step++) {
            Activity activity = UserActions.start(intent);
            View root = activity.getWindow().getDecorView();
            if (activity instanceof MainActivity) {
                // the shell's tabs, and the tab's page in its container with the rows it loads
                ViewGroup page = root.findViewById(R.id.fragment_container);
                UserActions.waitFor(() -> UserActions.onScreen(root.findViewById(R.id.bottom_nav_bar))
                        && page.getChildCount() > 0 && UserActions.onScreen(page.getChildAt(0)) && !UserActions.texts(page).isEmpty());
            }
            System.out.println("Reached " + activity.getClass().getName() + " texts=" + UserActions.texts(root));
            String name = step + "-" + activity.getClass().getSimpleName();
            UserActions.screenshot(root, name);
            System.out.println("Screenshot target/screens/" + name + ".png");
            // the splash hands on once the markets have loaded, which may come after its first frame
            intent = activity.isFinishing() || activity instanceof SplashScreenActivity ? AppUnderTest.nextStartedActivity(activity)
                    : Shadows.shadowOf(activity).getNextStartedActivity();
            // what the screen asks of the system or another app (no component of this app): printed, not followed
            while (intent != null && intent.getComponent() == null) {
                System.out.println("Asked outside the app: " + intent);
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
