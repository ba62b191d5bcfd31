/* Stand-in for React Native's NativeModule (no registry serves React Native's Android library): a native module JS finds by its name. */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
