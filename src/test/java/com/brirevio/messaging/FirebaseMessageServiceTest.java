package com.brirevio.messaging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.braze.Constants;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.ui.splashScreen.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * J24: a Braze push from FCM is shown as a notification while the user allows notifications, and dropped once not;
 * a tapped push opens the app with its key-value pairs, which the start hands on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void tappedPushOpensTheAppWithItsKeyValuePairs() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle pairs = new Bundle();
        pairs.putString("destinationType", "podcast");
        pairs.putString("destinationId", "701");
        // what Braze broadcasts to the app when its notification is tapped
        app.sendBroadcast(new Intent(Constants.BRAZE_PUSH_INTENT_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra("extra", pairs));
        ShadowLooper.idleMainLooper();

        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), opened.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, opened).setup().get();
        Intent main = AppUnderTest.nextStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("podcast", main.getStringExtra("destinationType"));
        assertEquals("701", main.getStringExtra("destinationId"));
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
