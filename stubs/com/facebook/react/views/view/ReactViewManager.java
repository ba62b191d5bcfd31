/* Stand-in for React Native's ReactViewManager (no registry serves React Native's Android library): makes the views of one JS component type. */
package com.facebook.react.views.view;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.Map;

public class ReactViewManager extends ViewManager {
    @Override
    public String getName() {
        return "RCTView";
    }

    public ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
