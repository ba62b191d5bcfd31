/* Stand-in for React Native's WritableNativeArray (no registry serves React Native's Android library): a list of JS values held in Java. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushMap(WritableMap value) {
        values.add(value == null ? null : value.toHashMap());
    }

    @Override
    public void pushArray(WritableArray value) {
        values.add(value == null ? null : value.toArrayList());
    }

    @Override
    public List<Object> toArrayList() {
        return new ArrayList<>(values);
    }
}
