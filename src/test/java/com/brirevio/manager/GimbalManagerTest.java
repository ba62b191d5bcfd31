/*
 * Starts the app as the launcher would, then reads the proximity SDK's singleton and its shared
 * preferences file to confirm that the application and key were handed over. Next it fakes a GCM
 * delivery as a permission-protected broadcast and polls the SDK's communication store until the
 * pushed identifier appears. The preferences file name, key names and store lookups tie this test
 * to the SDK's internals.
 */
package com.brirevio.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.brirevio.AppUnderTest;
import com.brirevio.UserActions;
import com.brirevio.playerComponents.CastHandOverTest;
import com.ralrelix.internal.communication.InternalCommunication;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start from the launcher (BrirevioApplication.onCreate runs GimbalManager.start) hands the proximity SDK
 * the application and its key; a GCM push then reaches the SDK's manifest receiver, which keeps it as a communication. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CastHandOverTest.PlayServices.class, CastHandOverTest.Cast.class, CastHandOverTest.Sessions.class},
        instrumentedPackages = {"com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
                "com.google.android.gms.cast.framework.SessionManager"})
public class GimbalManagerTest {

    @BeforeClass public static void beforeApp() { AppUnderTest.beforeApp(); }

    @Test
    public void appStartStartsTheProximitySdkAndItsPushReceiverKeepsAPush() throws Exception {
        AppUnderTest.start();
        UserActions.launch();
        Application app = RuntimeEnvironment.getApplication();
        // assertSame checks identity, so the SDK must hold this very Application instance and not
        // some other context.
        assertSame(app, sdk.impl.core.container.AppContext.getInstance().application);
        assertEquals("YOUR_GIMBAL_API_KEY",
                app.getSharedPreferences("com.ralrelix.sdk", 0).getString("Api_Key", null));

        String send = "com.google.android.c2dm.permission.SEND";
        // The app, as the receiver, must hold the permission that the broadcast below is sent
        // with.
        shadowOf(app).grantPermissions(send);
        // commit writes synchronously, so the flag is already stored before the push is broadcast.
        app.getSharedPreferences("com.ralrelix.sdk", 0).edit().putBoolean("Communicate_Enabled", true).commit();
        // setPackage limits delivery to this app's receivers, and the identifier and title extras
        // are what the store is later searched by and compared against.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("identifier", "c1").putExtra("title", "Win tickets"), send);
        // Polling is needed because the push may be stored after sendBroadcast returns, so a
        // single read could miss it.
        AppUnderTest.waitFor(() -> sdk.core.services.ServiceRegistry.getInstance().communicationStore.findById("c1") != null);
        assertEquals("Win tickets", ((InternalCommunication)
                sdk.core.services.ServiceRegistry.getInstance().communicationStore.findById("c1")).getTitle());
    }
}
