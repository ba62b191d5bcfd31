/*
 * Records the installation source string under "Installation Source" in the custom map when built.
 * The value is stored as given, so a null source becomes a null entry. getProperties and
 * getPayload both return the inherited event map.
 */
package com.brirevio.v.analytics.properties;

import com.brirevio.analytics.core.BaseEvent;

import java.util.HashMap;

public final class InstallationSourceProperty extends BaseEvent {
   private String propertyName = "Installation Source";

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

   public InstallationSourceProperty(String installationSource) {
      super();
      this.getCustomMap().put("Installation Source", installationSource);
   }
}
