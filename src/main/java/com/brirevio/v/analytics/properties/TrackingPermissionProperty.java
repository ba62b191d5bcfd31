/*
 * Stores the given flag under "Tracking Permission" in the custom map at construction.
 * getProperties returns null, so no property map is offered.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class TrackingPermissionProperty extends BaseEvent {
   private String propertyName = "Tracking Permission";

   @Override
   public HashMap<String, Object> getProperties() {
      return null;
   }

   @Override
   protected String getEventName() {
      return this.propertyName;
   }

   public TrackingPermissionProperty(boolean hasPermission) {
      this.getCustomMap().put("Tracking Permission", hasPermission);
   }
}
