/*
 * Records the autoplay setting as a boolean under "Autoplay Enabled" in the custom map at
 * construction. getProperties and getPayload both return the inherited event map rather than the
 * custom map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class AutoplayEnabledProperty extends BaseEvent {
   private String propertyName = "Autoplay Enabled";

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

   public AutoplayEnabledProperty(boolean isOn) {
      this.getCustomMap().put("Autoplay Enabled", isOn);
   }
}
