/* Stand-in for the app tracker's lifecycle entity (not in the checkout; its 1.2.6 is not served): whether the app is visible, and the index of that
 * foreground or background period. */
package com.conviva.apptracker.entity;

import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.HashMap;
import java.util.Map;

public class LifecycleEntity extends SelfDescribingJson {
    private final Map<String, Object> parameters = new HashMap<>();

    public LifecycleEntity(boolean isVisible) {
        super("application_lifecycle", null);
        parameters.put("isVisible", isVisible);
        setData(parameters);
    }

    public LifecycleEntity index(Integer index) {
        parameters.put("index", index);
        return this;
    }
}
