/* Stand-in for React Native's Arguments (no registry serves React Native's Android library): makes the bridge maps a native module hands to JS. */
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }
}
