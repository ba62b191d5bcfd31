/*
 * Reads two facts from a LocationTracker: whether GPS is enabled and whether the fine-location
 * permission is held. It packs them into an immutable LocationPermissionState. Each invoke call
 * asks the tracker again and returns a new object, so a state shows only the moment it was made
 * and never updates later. The nested class compares and hashes by both flags, so two snapshots
 * taken at different times can be checked for equality to find out whether anything changed.
 */
package com.brirevio.ui.settings.markets;

import com.brirevio.manager.LocationTracker;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionStateSupplierImpl implements LocationPermissionStateSupplier {

    private final LocationTracker locationManager;

    public LocationPermissionStateSupplierImpl(LocationTracker locationManager) {
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        this.locationManager = locationManager;
    }

    @Override
    public LocationPermissionState invoke() {
        return new LocationPermissionState(
                /* isDeviceLocationEnabled = */ locationManager.isGpsEnabled(),
                /* isPermissionGranted = */ locationManager.hasFinePermission()
        );
    }

    public static final class LocationPermissionState {
        /**
         * true if device location is enabled, false otherwise
         */
        private final boolean deviceLocationEnabled;

        /**
         * true if location permission is granted, false otherwise
         */
        private final boolean permissionGranted;

        public LocationPermissionState(boolean isDeviceLocationEnabled, boolean isPermissionGranted) {
            this.deviceLocationEnabled = isDeviceLocationEnabled;
            this.permissionGranted = isPermissionGranted;
        }

        public final boolean isDeviceLocationEnabled() {
            return deviceLocationEnabled;
        }

        public final boolean isPermissionGranted() {
            return permissionGranted;
        }

        /**
         * location is only available if permission was granted AND device location is enabled
         */
        public final boolean isLocationAvailable() {
            // Both must hold, so the pairs (true, false) and (false, true) both give false.
            return deviceLocationEnabled && permissionGranted;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LocationPermissionState)) return false;
            LocationPermissionState that = (LocationPermissionState) o;
            // Equal exactly when both flags match, which keeps equals in step with hashCode below.
            if (this.deviceLocationEnabled == that.deviceLocationEnabled && this.permissionGranted == that.permissionGranted) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Gives a distinct hash for each of the four flag pairs: (false,false)=0,
            // (false,true)=1, (true,false)=31, (true,true)=32.
            int result = (deviceLocationEnabled ? 1 : 0) * 31;
            return result + (permissionGranted ? 1 : 0);
        }

        public String toString() {
            return "LocationPermissionState(isDeviceLocationEnabled=" + deviceLocationEnabled + ", " +
                    "isPermissionGranted=" + permissionGranted + ")";
        }
    }
}
