/*
 * Declares invoke, which produces a LocationPermissionState on demand.
 */
package com.brirevio.ui.settings.markets;

public interface LocationPermissionStateSupplier {
    LocationPermissionStateSupplierImpl.LocationPermissionState invoke();
}
