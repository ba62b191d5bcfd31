/*
 * Collects the settings for sending events: buffering, request range, threads, GET and POST byte
 * limits, event store, callback, retry rules, anonymisation, caching and batching. Values come
 * from field defaults, from the optional "batching" object of a JSON configuration, or from
 * setters and from builder methods that return this for chaining. copy gives a separate instance,
 * though it shares the store, callback and retry map with the original.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.emitter.BufferOption;
import com.conviva.apptracker.emitter.EventStore;
import com.conviva.apptracker.emitter.Util;
import com.conviva.apptracker.internal.emitter.EmitterConfigurationInterface;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.network.RequestCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmitterConfiguration implements Configuration, EmitterConfigurationInterface {
    public BufferOption bufferOption = BufferOption.Single;
    public int emitRange = 5;
    public int threadPoolSize = 2;
    /**
     * Both limits are in bytes and match the values the JSON parser picks when no explicit POST
     * limit is given.
     */
    public long byteLimitGet = 40000;
    public long byteLimitPost = 250000;

    public EventStore eventStore;
    public RequestCallback requestCallback;
    public Map<Integer, Boolean> customRetryForStatusCodes;
    public boolean serverAnonymisation = false;
    public boolean disableEventCaching;
    // Default values: 5 seconds as batching interval and batching enabled
    public int batchingInterval = 5;
    public boolean batchingEnabled = true;
    /**
     * The names are copied into a new set, so edits here do not change the collection that Util
     * returns.
     */
    public Set<String> urgentEvents = new HashSet<>(Util.getRequiredUrgentEvents());

    public EmitterConfiguration() {
    }

    public EmitterConfiguration(JSONObject jsonObject) {
        this();
        try {
            configureEventBatching(jsonObject);
        } catch (Exception e) {
            // A failure part way through is logged and keeps the fields already assigned, so the
            // configuration can end up partly applied.
            Logger.e(getClass().getSimpleName(), "Fail to apply EmitterConfiguration: " + e.getLocalizedMessage());
        }
    }

    private void configureEventBatching(JSONObject jsonObject) {
        //Event Batching
        JSONObject oBatching = jsonObject.optJSONObject("batching");
        // Without a "batching" object every batching field keeps its current value.
        if (oBatching != null) {
            boolean enabled = oBatching.optBoolean("enabled", true);
            batchingEnabled = enabled;

            long byteLimitPost = oBatching.optLong("byteLimitPostInKB");
            // The fallback POST limit depends on batching: 250000 bytes when enabled, 40000 when
            // disabled. A positive "byteLimitPostInKB" replaces it, for example 300 gives 300 *
            // 1000 = 300000, while a missing key reads as 0 and keeps the fallback.
            long byteLimit = (enabled) ? 250000L : 40000L;

            if (byteLimitPost > 0) {
                byteLimit = byteLimitPost * 1000;
            }
            // The local byteLimitPost shadows the field, so this. is needed to store the result.
            this.byteLimitPost = byteLimit;
            // Falls back to 5 seconds when the key is absent.
            batchingInterval = oBatching.optInt("batchingIntervalInSec", 5);


            //Urgent events
            JSONArray urgentEventsJsonArray = oBatching.optJSONArray("urgentEvents");
            if (urgentEventsJsonArray != null) {
                // A present array replaces the default urgent events instead of adding to them;
                // empty names are skipped and duplicates collapse in the set.
                urgentEvents = new HashSet<>();
                for (int i = 0; i < urgentEventsJsonArray.length(); i++) {
                    final String eventName = urgentEventsJsonArray.optString(i);
                    if (!eventName.isEmpty()) {
                        urgentEvents.add(eventName);
                    }
                }
            }
        }
    }

    @Override
    public EventStore getEventStore() {
        return eventStore;
    }

    @Override
    public BufferOption getBufferOption() {
        return bufferOption;
    }

    @Override
    public void setBufferOption(BufferOption bufferOption) {
        this.bufferOption = bufferOption;
    }

    @Override
    public int getEmitRange() {
        return emitRange;
    }

    @Override
    public void setEmitRange(int emitRange) {
        this.emitRange = emitRange;
    }

    @Override
    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int size) {
        threadPoolSize = size;
    }

    @Override
    public long getByteLimitGet() {
        return byteLimitGet;
    }

    @Override
    public void setByteLimitGet(long byteLimitGet) {
        this.byteLimitGet = byteLimitGet;
    }

    @Override
    public long getByteLimitPost() {
        return byteLimitPost;
    }

    @Override
    public void setByteLimitPost(long byteLimitPost) {
        this.byteLimitPost = byteLimitPost;
    }

    @Override
    public RequestCallback getRequestCallback() {
        return requestCallback;
    }

    @Override
    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public Map<Integer, Boolean> getCustomRetryForStatusCodes() {
        return customRetryForStatusCodes;
    }

    @Override
    public void setCustomRetryForStatusCodes(Map<Integer, Boolean> customRetryForStatusCodes) {
        this.customRetryForStatusCodes = customRetryForStatusCodes;
    }

    @Override
    public boolean isServerAnonymisation() {
        return this.serverAnonymisation;
    }

    @Override
    public void setServerAnonymisation(boolean serverAnonymisation) {
        this.serverAnonymisation = serverAnonymisation;
    }

    public EmitterConfiguration disableEventCaching(boolean disableEventCaching) {
        this.disableEventCaching = disableEventCaching;
        return this;
    }

    @Override
    public int getBatchingInterval() {
        return batchingInterval;
    }

    @Override
    public void setBatchingInterval(int batchingInterval) {
        this.batchingInterval = batchingInterval;
    }

    @Override
    public boolean getBatchingEnabled() {
        return batchingEnabled;
    }

    @Override
    public void setBatchingEnabled(boolean batchingEnabled) {
        this.batchingEnabled = batchingEnabled;
    }

    @Override
    public Set<String> getUrgentEvents() {
        // Returns the live set, so a caller that changes it changes this configuration.
        return urgentEvents;
    }

    @Override
    public void setUrgentEvents(Set<String> urgentEvents) {
        // Stores a copy so later edits to the caller's set do not reach this one; a null argument
        // throws NullPointerException from the HashSet constructor.
        this.urgentEvents = new HashSet<>(urgentEvents);
    }

    public EmitterConfiguration bufferOption(BufferOption bufferOption) {
        this.bufferOption = bufferOption;
        return this;
    }

    public EmitterConfiguration emitRange(int emitRange) {
        this.emitRange = emitRange;
        return this;
    }

    public EmitterConfiguration threadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    /**
     * The int argument widens to long, so limits above Integer.MAX_VALUE can only be set through
     * the setters.
     */
    public EmitterConfiguration byteLimitGet(int byteLimitGet) {
        this.byteLimitGet = byteLimitGet;
        return this;
    }

    public EmitterConfiguration byteLimitPost(int byteLimitPost) {
        this.byteLimitPost = byteLimitPost;
        return this;
    }

    public EmitterConfiguration eventStore(EventStore eventStore) {
        this.eventStore = eventStore;
        return this;
    }

    public EmitterConfiguration requestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
        return this;
    }

    public EmitterConfiguration customRetryForStatusCodes(Map<Integer, Boolean> customRetryForStatusCodes) {
        this.customRetryForStatusCodes = customRetryForStatusCodes;
        return this;
    }

    public EmitterConfiguration serverAnonymisation(boolean serverAnonymisation) {
        this.serverAnonymisation = serverAnonymisation;
        return this;
    }

    public EmitterConfiguration batchingInterval(int batchingInterval) {
        this.batchingInterval = batchingInterval;
        return this;
    }

    public EmitterConfiguration urgentEvents(Set<String> urgentEvents) {
        this.urgentEvents = new HashSet<>(urgentEvents);
        return this;
    }

    public EmitterConfiguration batchingEnabled(boolean batchingEnabled) {
        this.batchingEnabled = batchingEnabled;
        return this;
    }

    @Override
    public EmitterConfiguration copy() {
        // Starts from a fresh instance, and every default is overwritten below.
        EmitterConfiguration newConfig = new EmitterConfiguration();
        newConfig.bufferOption = this.bufferOption;
        newConfig.emitRange = this.emitRange;
        newConfig.threadPoolSize = this.threadPoolSize;
        newConfig.byteLimitGet = this.byteLimitGet;
        newConfig.byteLimitPost = this.byteLimitPost;
        // The store, callback and retry map are shared by reference with the original; only
        // urgentEvents gets its own set.
        newConfig.eventStore = this.eventStore;
        newConfig.requestCallback = this.requestCallback;
        newConfig.customRetryForStatusCodes = this.customRetryForStatusCodes;
        newConfig.serverAnonymisation = this.serverAnonymisation;
        newConfig.disableEventCaching = this.disableEventCaching;
        newConfig.batchingInterval = this.batchingInterval;
        newConfig.batchingEnabled = this.batchingEnabled;
        newConfig.urgentEvents = new HashSet<>(this.urgentEvents);
        return newConfig;
    }
}
