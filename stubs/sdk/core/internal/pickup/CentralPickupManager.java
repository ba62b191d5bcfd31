/* Stand-in for the proximity SDK's central pickup manager (not in the checkout): the context the pickup workers emit
 * their results through. */
package sdk.core.internal.pickup;

import android.content.Context;

public class CentralPickupManager {
    public final Context context;

    public CentralPickupManager(Context context) {
        this.context = context;
    }
}
