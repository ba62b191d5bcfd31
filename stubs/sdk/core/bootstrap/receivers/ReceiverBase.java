/* Stand-in for the proximity SDK's receiver base (not in the checkout): a BroadcastReceiver that keeps the data store,
 * the context and its intent filter. */
package sdk.core.bootstrap.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ralrelix.internal.persistance.LocalDataStore;

public abstract class ReceiverBase extends BroadcastReceiver {
    protected final LocalDataStore store;
    protected final Context context;
    protected final IntentFilter filter;

    protected ReceiverBase(LocalDataStore store, Context context, IntentFilter filter) {
        this.store = store;
        this.context = context;
        this.filter = filter;
    }
}
