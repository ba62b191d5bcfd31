/* Stand-in for React Native's ViewManager (no registry serves React Native's Android library): makes the native views of one JS component type, found by its
   name. */
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
