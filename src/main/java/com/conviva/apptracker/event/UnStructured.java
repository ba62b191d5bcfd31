package com.conviva.apptracker.event;

import androidx.annotation.NonNull;

import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class UnStructured extends AbstractSelfDescribing {
    public String eventName;
    public String jsonPayload;

    /**
     * Constructor.
     *
     * @param eventName Un-Structured event name.
     * @param jsonPayload Unstructured payload.
     */
    public UnStructured( String eventName, String jsonPayload) {
        // Both values are checked once here, but the fields are public and can be set to null
        // afterwards.
        Preconditions.checkNotNull(eventName);
        Preconditions.checkNotNull(jsonPayload);
        this.eventName = eventName;
        this.jsonPayload = jsonPayload;
    }


    /**
     * Get the data payload of the Un Structured event.
     *
     * @return Data payload (event name and data) of the UnStructured event.
     */
    @NonNull
    @Override
    public Map<String, Object> getDataPayload() {
        // A new map is built on each call, so changes to the result never reach the stored fields.
        Map<String, Object> map = new HashMap<>();
        map.put("name", this.eventName);
        map.put("data", this.jsonPayload);
        return map;
    }

    /**
     * Get the schema of the Un Structured event.
     *
     * @return Schema of the Un Structured event.
     */
    @NonNull
    @Override
    public String getSchema() {
        // Every instance reports the same fixed schema, whatever its name or payload.
        return "cv/re/1-0-1";
    }
}
