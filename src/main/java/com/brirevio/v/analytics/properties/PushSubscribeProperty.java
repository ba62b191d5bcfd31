/*
 * Stores "Push Subscribe" as true in the custom map for every instance, because isPushSubscribed
 * reads no state and always returns true. getProperties returns null.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class PushSubscribeProperty extends BaseEvent {
   private String propertyName = "Push Subscribe";

   @Override
   public HashMap<String, Object> getProperties() {
      return null;
   }

   @Override
   protected String getEventName() {
      return this.propertyName;
   }

   public PushSubscribeProperty() {
      this.getCustomMap().put("Push Subscribe", this.isPushSubscribed());
   }

   private final boolean isPushSubscribed() {
      return true;
   }
}
