/*
 * Named event that exposes a properties map of string keys to values.
 */
package com.brirevio.analytics.core;

import java.util.HashMap;

public interface EventProperties extends NamedEvent {
    HashMap<String, Object> getProperties();
}
