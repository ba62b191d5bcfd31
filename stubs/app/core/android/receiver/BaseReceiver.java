/* Stand-in for the device SDK's receiver base (not in the checkout): a BroadcastReceiver that keeps the settings,
 * the context and the intent filters it listens to. */
package app.core.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import app.core.common.settings.Settings;

public abstract class BaseReceiver extends BroadcastReceiver {
    protected final Settings settings;
    protected final Context context;
    protected final IntentFilter[] filters;

    protected BaseReceiver(Settings settings, Context context, IntentFilter... filters) {
        this.settings = settings;
        this.context = context;
        this.filters = filters;
    }
}
