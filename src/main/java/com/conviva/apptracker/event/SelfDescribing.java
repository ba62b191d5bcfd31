package com.conviva.apptracker.event;

import androidx.annotation.NonNull;

import com.conviva.apptracker.internal.utils.Preconditions;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.Map;

public class SelfDescribing extends AbstractSelfDescribing {

    private final Map<String, Object> payload;
    private final String schema;
    public final SelfDescribingJson eventData;

    /**
     * Constructor.
     *
     * @param eventData The Self Describing Json data for the event.
     */
    @SuppressWarnings("unchecked")
    public SelfDescribing( final SelfDescribingJson eventData) {
        // Fails fast on a null wrapper, before any field is read, so a half-built event is never
        // created.
        Preconditions.checkNotNull(eventData);
        final Map<String, Object> eventDataMap = eventData.getMap();

        Preconditions.checkNotNull(eventDataMap);
        // The wrapper map must carry the payload under "dt" and the schema under "sc"; a missing
        // or null entry fails its check, and a wrong type fails the cast.
        final Map<String, Object> payload =
                (Map<String, Object>)
                        eventDataMap.get("dt");
        Preconditions.checkNotNull(payload);
        this.payload = payload;

        final String schema =
                (String) eventDataMap.get("sc");
        Preconditions.checkNotNull(schema);
        this.schema = schema;
        this.eventData = eventData;
    }


    /**
     * Constructor.
     *
     * @param schema Schema
     * @param payload Schema Payload
     */
    public SelfDescribing( final String schema, final Map<String, Object> payload) {
        // No null checks here, unlike the other constructor, so a null schema or payload is kept
        // and later returned by the @NonNull getters.
        this.schema = schema;
        this.payload = payload;
        this.eventData = new SelfDescribingJson(schema, payload);
    }

    /**
     * {@inheritDoc}
     *
     * <p>Get the data payload of the Self Describing event.
     *
     * @return Data payload of the Self Describing event.
     */
    @Override
    @NonNull
    public Map<String, Object> getDataPayload() {
        return payload;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Get the schema of the Self Describing event.
     *
     * @return Schema of the Self Describing event.
     */
    @Override
    @NonNull
    public String getSchema() {
        return schema;
    }
}
