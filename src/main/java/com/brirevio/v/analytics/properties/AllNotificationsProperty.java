/*
 * Records the all-notifications switch as a boolean under "All Notifications" in the custom map
 * when built. getProperties and getPayload both return the inherited event map, not that custom
 * map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class AllNotificationsProperty extends BaseEvent {
   private String propertyName = "All Notifications";

   @Override
   public HashMap<String, Object> getProperties() {
      return this.getEventMap();
   }

   @Override
   public HashMap<String, Object> getPayload() {
      return this.getEventMap();
   }

   @Override
   protected String getEventName() {
      return this.propertyName;
   }

   public AllNotificationsProperty(boolean isOn) {
      this.getCustomMap().put("All Notifications", isOn);
   }
}
