/*
 * Lookup of an event's extra values by string key, plus the full key set.
 */
package com.brirevio.analytics.core;

import java.util.Set;

public interface KeyedEvent {
    Object getValue(String key);
    Set<String> getEventKeys();
}
