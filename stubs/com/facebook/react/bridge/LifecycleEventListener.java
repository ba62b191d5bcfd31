/* Stand-in for React Native's LifecycleEventListener (no registry serves React Native's Android library): the host activity's resume, pause and destroy. */
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
