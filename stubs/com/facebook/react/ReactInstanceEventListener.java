/* Stand-in for React Native's ReactInstanceEventListener (no registry serves React Native's Android library): told when the JS runtime's context is up. */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceEventListener {
    void onReactContextInitialized(ReactContext context);
}
