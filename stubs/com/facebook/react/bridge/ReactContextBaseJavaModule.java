/* Stand-in for React Native's native-module base (no registry serves React Native's Android library): keeps the context; JS finds the module by getName,
   reads getConstants once, and the host calls initialize when the module is set up and onCatalystInstanceDestroy
   when its JS runtime goes. */
package com.facebook.react.bridge;

import android.app.Activity;
import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    @Override
    public abstract String getName();

    public Map<String, Object> getConstants() {
        return null;
    }

    public void initialize() {
    }

    @Deprecated
    public void onCatalystInstanceDestroy() {
    }
}
