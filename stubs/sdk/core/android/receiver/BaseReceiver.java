/* Stand-in for the proximity SDK's receiver base (not in the checkout): a BroadcastReceiver that keeps the settings,
 * the context and the intent filter it listens to. */
package sdk.core.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import sdk.core.common.config.Settings2;

public abstract class BaseReceiver extends BroadcastReceiver {
    protected final Settings2 settings;
    protected final Context context;
    protected final IntentFilter filter;

    protected BaseReceiver(Settings2 settings, Context context, IntentFilter filter) {
        this.settings = settings;
        this.context = context;
        this.filter = filter;
    }
}
