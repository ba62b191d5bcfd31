/*
 * Records the market method string under "Market Method" in the custom map at construction,
 * storing it as given, null included. getProperties and getPayload both return the inherited event
 * map, not the custom map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class MarketMethodProperty extends BaseEvent {
   private String propertyName = "Market Method";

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

   public MarketMethodProperty(String marketMethod) {
      super();
      this.getCustomMap().put("Market Method", marketMethod);
   }
}
