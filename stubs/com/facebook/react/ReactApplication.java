/* Stand-in for React Native's ReactApplication (no registry serves React Native's Android library): an Application that hosts a React Native runtime. */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
