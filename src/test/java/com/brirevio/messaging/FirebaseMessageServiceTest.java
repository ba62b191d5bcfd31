package com.brirevio.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.R;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.CastHandOverTest;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A Braze push from FCM is shown as a notification while the user allows notifications, and dropped once not;
 * a tapped push opens Braze's trampoline, which tells the app; the start hands the push's key-value pairs on to the
 * main screen, which opens the page they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class FirebaseMessageServiceTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void pushIsShownOnlyWhileNotificationsAreAllowed() throws Exception {
        AppUnderTest.start();
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(push("Tonight"));
        AppUnderTest.waitFor(() -> "Tonight".equals(shownTitle(app)));

        app.appComponent().appPreferences().setNotificationEnabled("All Notifications", false);
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(push("Tomorrow"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("Tonight", shownTitle(app));
    }

    @Test
    public void tappedPushOpensItsPageThroughBrazesActivity() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        // a listener who allowed location (else the main screen's start reopens the home tab over the page)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // a push naming the podcast page in its key-value pairs, tapped: Braze's trampoline tells the app, which starts
        MainActivity main = UserActions.tapPush("New episode", Map.of("destinationType", "podcast", "destinationId", "701"));
        UserActions.shownText(main.getWindow().getDecorView(), "Riffs & Stories");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PodcastDetailsFragment);
    }

    /** A Braze push as FCM delivers it. */
    private static RemoteMessage push(String title) {
        return new RemoteMessage.Builder("app@fcm").addData("_ab", "true").addData("t", title).addData("a", "The show starts at 8").build();
    }

    private static String shownTitle(Context context) {
        List<Notification> shown = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        return shown.size() == 1 ? String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)) : null;
    }
}
