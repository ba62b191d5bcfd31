/* Stand-in for the shortened name c.c.b.e_2: androidx Browser's CustomTabsServiceConnection, which it extends;
 * a = onCustomTabsServiceConnected, given the served client as c_2. */
package c.c.b;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public abstract class e_2 extends CustomTabsServiceConnection {
    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        a(name, new c_2(client));
    }

    public abstract void a(ComponentName name, c_2 client);
}
