/* Stand-in for React Native's ReactContext (no registry serves React Native's Android library): the app context a JS runtime would run in; it tells its
   lifecycle listeners of the host's resume, pause and destroy, and hands JS module calls to its CatalystInstance. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CatalystInstance catalystInstance = new CatalystInstance();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener listener : lifecycleListeners) listener.onHostResume();
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleListeners) listener.onHostPause();
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleListeners) listener.onHostDestroy();
        currentActivity = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return catalystInstance.getJSModule(jsInterface);
    }
}
