/* Stand-in for React Native's ReadableArray (no registry serves React Native's Android library): an array of JS values a native module reads. */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);

    ReadableType getType(int index);

    ArrayList<Object> toArrayList();
}
