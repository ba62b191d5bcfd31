/* Stand-in for React Native's WritableMap (no registry serves React Native's Android library): the map values a native module hands to JS. */
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.Map;

public interface WritableMap {
    void putNull(String key);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, WritableMap value);

    void putArray(String key, WritableArray value);

    Iterator<Map.Entry<String, Object>> getEntryIterator();

    Map<String, Object> toHashMap();
}
