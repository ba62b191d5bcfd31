/* Stand-in for React Native's ReadableType (no registry serves React Native's Android library): the kinds of JS value a bridge map or array holds. */
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
