/* Stand-in for the location SDK's permission checker (not in the checkout): the proximity SDK's PermissionChecker,
 * asked by permission name. */
package app.permissions;

import android.Manifest;
import android.content.Context;

public class PermissionChecker extends com.ralrelix.internal.util.PermissionChecker {
    public PermissionChecker(Context context) {
        super(context);
    }

    public final boolean isGranted(String permission) {
        return isGranted(checkPermission(permission));
    }

    public final boolean hasPermission(String permission) {
        return isGranted(permission);
    }

    public final boolean hasFineLocation() {
        return isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public final boolean hasLocationPermission() {
        return hasFineLocation() || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
