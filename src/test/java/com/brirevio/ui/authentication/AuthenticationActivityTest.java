package com.brirevio.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import com.brirevio.AppUnderTest;
import com.brirevio.BrirevioApplication;
import com.brirevio.ui.main.MainActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J15: sign-in from settings opens the sign-in page in a Custom Tab; the page's redirect back to the app carries the
 * tokens, the account is fetched and the screen returns OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @BeforeClass
    public static void beforeApp() {
        AppUnderTest.beforeApp();
    }

    @Test
    public void signInThroughTheWebPage() throws Exception {
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        installBrowser(app);
        Intent intent = new Intent(app, AuthenticationActivity.class).putExtra("LODGE_ENTRY_INTENT_KEY", "Settings");
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class, intent);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, MainActivity.class));
        AuthenticationActivity activity = controller.setup().get();

        // the browser: the tab shows the sign-in page, which sends it back to the app with the tokens
        Uri page = AppUnderTest.nextStartedActivity(activity).getData();
        HttpURLConnection http = (HttpURLConnection) new URL(page.toString()).openConnection();
        http.setInstanceFollowRedirects(false);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(http.getHeaderField("Location"))));

        AppUnderTest.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(((BrirevioApplication) app).appComponent().accountRepository().hasLocalAccount());
    }

    /** A browser with the Custom Tabs service, as on a device. */
    private static void installBrowser(Application app) {
        ComponentName tabs = new ComponentName("org.browser", "org.browser.Tabs");
        ComponentName service = new ComponentName("org.browser", "org.browser.TabsService");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(tabs, view);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        Intent bind = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.browser");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                Robolectric.buildService(Browser.class).create().get().onBind(bind));
    }

    public static class Browser extends CustomTabsService {
        @Override protected boolean warmup(long flags) { return true; }
        @Override protected boolean newSession(CustomTabsSessionToken session) { return true; }
        @Override protected boolean mayLaunchUrl(CustomTabsSessionToken session, Uri url, Bundle extras, List<Bundle> others) { return true; }
        @Override protected Bundle extraCommand(String command, Bundle args) { return null; }
        @Override protected boolean updateVisuals(CustomTabsSessionToken session, Bundle bundle) { return false; }
        @Override protected boolean requestPostMessageChannel(CustomTabsSessionToken session, Uri postMessageOrigin) { return false; }
        @Override protected int postMessage(CustomTabsSessionToken session, String message, Bundle extras) { return RESULT_FAILURE_DISALLOWED; }
        @Override protected boolean validateRelationship(CustomTabsSessionToken session, int relation, Uri origin, Bundle extras) { return false; }
        @Override protected boolean receiveFile(CustomTabsSessionToken session, Uri uri, int purpose, Bundle extras) { return false; }
    }
}
