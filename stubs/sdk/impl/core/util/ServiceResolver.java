/* Stand-in for the proximity SDK's service lookup (not in the checkout): the app's service, declared in its manifest,
 * that subclasses the given SDK service class (the app's PickupIntentService), or null. */
package sdk.impl.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ServiceResolver {
    private ServiceResolver() {
    }

    public static <T> Class<? extends T> findServiceClass(Context context, Class<T> base) {
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo service : services) {
                    Class<?> type = Class.forName(service.name);
                    if (base.isAssignableFrom(type) && type != base) {
                        return type.asSubclass(base);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
