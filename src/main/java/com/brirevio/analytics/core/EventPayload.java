/*
 * Named event that exposes a payload map; BaseEvent returns its platform map.
 */
package com.brirevio.analytics.core;

import java.util.HashMap;

public interface EventPayload extends NamedEvent {
    HashMap<String, Object> getPayload();
}
