/*
 * Named event that exposes a details map; BaseEvent's default returns null.
 */
package com.brirevio.analytics.core;

import java.util.HashMap;

public interface EventDetails extends NamedEvent {
    HashMap<String, Object> getDetails();
}
