/* Stand-in for the shortened name c.c.b.c_2: androidx Browser's CustomTabsClient, holding the served one;
 * a = bindCustomTabsService. */
package c.c.b;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public final class c_2 {
    private final CustomTabsClient client;

    c_2(CustomTabsClient client) {
        this.client = client;
    }

    public static boolean a(Context context, String packageName, e_2 connection) {
        return CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }
}
