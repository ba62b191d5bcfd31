/*
 * Robolectric runs AuthenticationActivity's web sign-in, sign-up and sign-out end to end against
 * the server that AppUnderTest starts. throughThePage is the shared path. It installs a Custom
 * Tabs browser, starts the activity as if MainActivity called it, and reads the page URL the
 * activity opened. It then fetches that URL without following redirects, passes the Location
 * header (rewritten when a test asks) back to the activity as an ACTION_VIEW intent, and waits for
 * the activity to finish. Each test then checks the result code and AccountRepository's local
 * account, or the analytics log.
 */
package com.brirevio.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.brirevio.registration.AccountRepository;
import com.brirevio.ui.main.MainActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.UnaryOperator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Sign-in from settings opens the sign-in page in a Custom Tab; the page's redirect back to the app carries the
 * tokens, the account is fetched and the screen returns OK. A sign-up on the page comes back the same way, named a
 * registration; sign-out opens the page's logout, whose redirect without tokens ends the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @BeforeClass
    public static void beforeApp() {
        // This runs once before any test in the class.
        AppUnderTest.beforeApp();
    }

    @Test
    public void signInThroughTheWebPage() throws Exception {
        // The identity operator passes the page's redirect through unchanged.
        AuthenticationActivity activity = throughThePage(signIn(), redirect -> redirect);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(accounts().hasLocalAccount());
    }

    @Test
    public void registrationThroughTheWebPageIsReported() throws Exception {
        // the page's redirect after a sign-up
        throughThePage(signIn(), redirect -> redirect.replace("auth_type=login", "auth_type=register"));

        assertTrue(accounts().hasLocalAccount());
        // ShadowLog records the app's log calls. The wait ends once an analytics log line reports
        // the registration event.
        AppUnderTest.waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("event registrationSuccessful")));
    }

    @Test
    public void signOutThroughTheWebPage() throws Exception {
        // The first pass signs in, so the logout pass has an account to end.
        throughThePage(signIn(), redirect -> redirect);
        // as the settings screen's sign-out (AuthenticationActivity.Launcher.startLogoutForResult) starts it
        AuthenticationActivity activity = throughThePage(signIn().putExtra("LOGOUT_INTENT_KEY", true), redirect -> redirect);

        // RESULT_OK is expected for a logout too, and only the account state tells the two apps
        // apart.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(accounts().hasLocalAccount());
    }

    private static Intent signIn() {
        // Each call builds a new intent, so adding the logout extra in one test leaves the others
        // unaffected.
        return new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("LODGE_ENTRY_INTENT_KEY", "Settings");
    }

    private static AccountRepository accounts() {
        // The repository comes from the running application's component, so it reflects what the
        // activity stored.
        return ((BrirevioApplication) RuntimeEnvironment.getApplication()).appComponent().accountRepository();
    }

    /** The screen started from the main screen; the browser shows the page it opens and goes to the page's redirect. */
    private static AuthenticationActivity throughThePage(Intent intent, UnaryOperator<String> redirect) throws Exception {
        // The server is started on every call, including the second call in the sign-out test.
        AppUnderTest.start();
        Application app = RuntimeEnvironment.getApplication();
        // Without a browser that offers the Custom Tabs service, the activity would have nothing
        // to open the page with.
        installBrowser(app);
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class, intent);
        // The calling activity is set before setup runs onCreate, so the activity already sees
        // MainActivity as its caller.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(app, MainActivity.class));
        AuthenticationActivity activity = controller.setup().get();

        // The intent the activity started to show the page carries the page's URL as its data.
        Uri page = AppUnderTest.nextStartedActivity(activity).getData();
        HttpURLConnection http = (HttpURLConnection) new URL(page.toString()).openConnection();
        // The redirect points back into the app, so the connection must not follow it, and the
        // Location header holds it.
        http.setInstanceFollowRedirects(false);
        // newIntent delivers the redirect the way a browser returning to the app would.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.apply(http.getHeaderField("Location")))));
        // The activity finishes only after it has handled the redirect, so the callers' checks run
        // after that.
        AppUnderTest.waitFor(activity::isFinishing);
        return activity;
    }

    /** A browser with the Custom Tabs service, as on a device. */
    public static void installBrowser(Application app) {
        // The names only have to match between the activity, the service and the bind intent
        // below.
        ComponentName tabs = new ComponentName("org.browser", "org.browser.Tabs");
        ComponentName service = new ComponentName("org.browser", "org.browser.TabsService");
        // This filter makes view intents for http pages resolve to the browser's activity.
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(tabs, view);
        // The service is registered with the Custom Tabs connection action, so queries for Custom
        // Tabs support find it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        Intent bind = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.browser");
        // Binding to the browser's package returns the binder of a created Browser service, so the
        // connection succeeds as it would on a device.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                Robolectric.buildService(Browser.class).create().get().onBind(bind));
    }

    /**
     * It accepts warmup, new sessions and URL hints, and refuses visual updates, message channels,
     * relationships and files.
     */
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
