/* Stand-in for React Native's ReactNativeHost (no registry serves React Native's Android library): holds the host's instance manager. */
package com.facebook.react;

public interface ReactNativeHost {
    ReactInstanceManager getReactInstanceManager();
}
