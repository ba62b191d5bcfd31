/* Stand-in for React Native's ThemedReactContext (no registry serves React Native's Android library): the context React Native views are made in. */
package com.facebook.react.uimanager;

import android.content.Context;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(Context base) {
        super(base);
    }
}
