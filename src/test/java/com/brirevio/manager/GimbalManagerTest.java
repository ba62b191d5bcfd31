package com.brirevio.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J29: what BrirevioApplication.onCreate runs, GimbalManager.start, hands the proximity SDK the application and its key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GimbalManagerTest {

    @Test
    public void startInitializesTheProximitySdkWithTheAppsKey() {
        Application app = RuntimeEnvironment.getApplication();
        GimbalManager.getInstance().start(app);

        assertSame(app, sdk.impl.core.container.AppContext.getInstance().application);
        assertEquals("YOUR_GIMBAL_API_KEY",
                app.getSharedPreferences("com.ralrelix.sdk", 0).getString("Api_Key", null));
    }
}
