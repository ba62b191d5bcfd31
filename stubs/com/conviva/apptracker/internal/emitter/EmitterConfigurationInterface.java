/* Stand-in for the app tracker's EmitterConfigurationInterface (not in the checkout; its 1.2.6 is not served): the members that
 * EmitterConfiguration implements, as that class declares them. */
package com.conviva.apptracker.internal.emitter;

import com.conviva.apptracker.emitter.BufferOption;
import com.conviva.apptracker.emitter.EventStore;
import com.conviva.apptracker.emitter.Util;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.network.RequestCallback;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public interface EmitterConfigurationInterface {
    EventStore getEventStore();

    BufferOption getBufferOption();

    void setBufferOption(BufferOption bufferOption);

    int getEmitRange();

    void setEmitRange(int emitRange);

    int getThreadPoolSize();

    long getByteLimitGet();

    void setByteLimitGet(long byteLimitGet);

    long getByteLimitPost();

    void setByteLimitPost(long byteLimitPost);

    RequestCallback getRequestCallback();

    void setRequestCallback(RequestCallback requestCallback);

    Map<Integer, Boolean> getCustomRetryForStatusCodes();

    void setCustomRetryForStatusCodes(Map<Integer, Boolean> customRetryForStatusCodes);

    boolean isServerAnonymisation();

    void setServerAnonymisation(boolean serverAnonymisation);

    int getBatchingInterval();

    void setBatchingInterval(int batchingInterval);

    boolean getBatchingEnabled();

    void setBatchingEnabled(boolean batchingEnabled);

    Set<String> getUrgentEvents();

    void setUrgentEvents(Set<String> urgentEvents);
}
