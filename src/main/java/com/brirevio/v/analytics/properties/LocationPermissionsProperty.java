/*
 * Stores a boolean under "Location Permissions" in the custom map, computed once at construction
 * by hasLocationPermission from the given context. The context is not kept in a field, so later
 * permission changes are not reflected. getProperties returns null, so no property map is offered.
 */
package com.brirevio.v.analytics.properties;

import android.content.Context;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class LocationPermissionsProperty extends BaseEvent {
   private String propertyName = "Location Permissions";

   @Override
   public HashMap<String, Object> getProperties() {
      return null;
   }

   @Override
   protected String getEventName() {
      return this.propertyName;
   }

   public LocationPermissionsProperty(Context context) {
      super();
      this.getCustomMap().put("Location Permissions", this.hasLocationPermission(context));
   }

   // 0 is the "permission granted" result
   private final boolean hasLocationPermission(Context context) {
      // Any result other than 0 is reported as false.
      return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
   }
}
