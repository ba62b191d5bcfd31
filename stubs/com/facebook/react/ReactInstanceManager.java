/* Stand-in for React Native's ReactInstanceManager (no registry serves React Native's Android library): builds the JS runtime's context and tells its
   listeners when it is up. */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactInstanceManager {
    ReactContext getCurrentReactContext();

    void addReactInstanceEventListener(ReactInstanceEventListener listener);

    void removeReactInstanceEventListener(ReactInstanceEventListener listener);

    void createReactContextInBackground();
}
