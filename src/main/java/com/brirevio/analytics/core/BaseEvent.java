/*
 * Holds each analytics event's data in two maps: a platform map, seeded with the Platform entry
 * and filled by subclass constructors through getEventMap, and a custom map, filled through
 * getCustomMap. The public interface getters expose one map, the other, or null. Subclasses choose
 * which views to expose by overriding them, and supply the name through getEventName.
 */
package com.brirevio.analytics.core;

import java.util.HashMap;
import java.util.Set;

public abstract class BaseEvent implements KeyedEvent, EventDetails, EventProperties, EventFlags, EventPayload {

    /**
     * Read by getValue and getEventKeys, and printed after the platform entries by toString.
     */
    private HashMap<String, Object> customValues = new HashMap<>();
    /**
     * Built during field initialization, before any subclass constructor body runs; getProperties
     * and getPayload return this same map, so later puts show through them.
     */
    private HashMap<String, Object> platformValues = createPlatformMap();

    protected final HashMap<String, Object> getEventMap() {
        return platformValues;
    }

    protected final HashMap<String, Object> getCustomMap() {
        return customValues;
    }

    protected abstract String getEventName();

    @Override
    public HashMap<String, Object> getProperties() {
        return platformValues;
    }

    @Override
    public Object getValue(String key) {
        return customValues.get(key);
    }

    /**
     * The defaults for isUnsubscribed, getDetails, getCustomKeys and getCustomValue return null;
     * only subclasses that override them expose data there.
     */
    @Override
    public Boolean isUnsubscribed() {
        return null;
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return null;
    }

    @Override
    public Set<String> getCustomKeys() {
        return null;
    }

    @Override
    public Object getCustomValue(String key) {
        return null;
    }

    @Override
    public Set<String> getEventKeys() {
        return customValues.keySet();
    }

    @Override
    public String getName() {
        return getEventName();
    }

    @Override
    public HashMap<String, Object> getPayload() {
        return platformValues;
    }

    /**
     * Returns a new map on every call, so a subclass that returns it from getDetails hands out a
     * map holding only Platform and none of the event fields.
     */
    public final HashMap<String, Object> createPlatformMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Platform", "Android");
        return map;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('\n');
        builder.append(getEventName() + ": ");
        builder.append('\n');

        // HashMap iteration order is unspecified, so lines within each block can come in any
        // order, but platform entries always print before custom ones.
        for (String key : platformValues.keySet()) {
            builder.append(key + ": " + platformValues.get(key));
            builder.append('\n');
        }

        for (String key : customValues.keySet()) {
            builder.append(key + ": " + customValues.get(key));
            builder.append('\n');
        }

        return builder.toString();
    }
}
