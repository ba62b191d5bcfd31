/* Stand-in for the proximity SDK's system service lookup (not in the checkout). */
package sdk.core.services.platform.android;

import android.app.NotificationManager;
import android.content.Context;

public class SystemServiceProvider {
    private final Context context;

    public SystemServiceProvider(Context context) {
        this.context = context;
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
