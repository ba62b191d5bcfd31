/*
 * Records whether the alarm is on as a boolean under "Alarm Enabled" in the custom map at
 * construction. getProperties and getPayload both return the inherited event map, not the custom
 * map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class AlarmEnabledProperty extends BaseEvent {
   private String propertyName = "Alarm Enabled";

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

   public AlarmEnabledProperty(boolean isOnForDay) {
      this.getCustomMap().put("Alarm Enabled", isOnForDay);
   }
}
