/* Stand-in for React Native's WritableArray (no registry serves React Native's Android library): the array values a native module hands to JS. */
package com.facebook.react.bridge;

import java.util.List;

public interface WritableArray {
    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushString(String value);

    void pushMap(WritableMap value);

    void pushArray(WritableArray value);

    List<Object> toArrayList();
}
