/*
 * Drives the app's real analytics path under Robolectric and checks the result only through the
 * log lines Firebase Analytics writes, with nothing mocked.
 */
package com.brirevio.manager;

import static org.junit.Assert.assertTrue;

import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.analytics.lifecycle.AppLaunchedEvent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** An event tracked through the app's AnalyticsManager reaches Firebase Analytics under its camel-cased name. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void appLaunchedReachesFirebase() {
        BrirevioApplication app = (BrirevioApplication) RuntimeEnvironment.getApplication();
        // The event's source "organic" should come back in the logged line as the parameter
        // source=organic.
        app.appComponent().analyticsManager().trackEvent(new AppLaunchedEvent("organic"));

        // The prefix and substring match ignores whatever else the line carries, and any one
        // matching line under the tag passes.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event appLaunched") && log.msg.contains("source=organic")));
    }
}
