/*
 * Records the promos-notification switch as a boolean under "Promos Notifications" in the custom
 * map when built. getProperties and getPayload both return the inherited event map rather than the
 * custom map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class PromosNotificationsProperty extends BaseEvent {
   private String propertyName = "Promos Notifications";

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

   public PromosNotificationsProperty(boolean isOn) {
      this.getCustomMap().put("Promos Notifications", isOn);
   }
}
