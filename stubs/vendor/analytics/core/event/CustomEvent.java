/*
 * Stand-in for the analytics SDK's custom event (vendor.analytics.core.event, which no registry
 * here serves): a named event with string attributes; record() hands it to the log, as nothing is
 * sent to an analytics service.
 */
package vendor.analytics.core.event;

import android.app.Application;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent addAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void record(Application application) {
        Log.i("Analytics", name + " " + attributes);
    }
}
