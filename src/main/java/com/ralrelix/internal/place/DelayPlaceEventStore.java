/*
 * Stores delayed place events as typed preferences, with each event keyed by its id. It also gives
 * the cleanup job a test for whether an event is past due.
 */
package com.ralrelix.internal.place;

import android.content.SharedPreferences;

import com.ralrelix.internal.persistance.TypedPreferences;

import sdk.core.logging.InternalLogger;
import sdk.core.logging.LoggerProvider;

public class DelayPlaceEventStore extends TypedPreferences {

    static final InternalLogger log = LoggerProvider.getLogger(DelayPlaceEventStore.class.getName());

    /**
     * Compares against System.currentTimeMillis rather than an injected clock.
     */
    static boolean isDue(final DelayPlaceEvent event) {
        final long now = System.currentTimeMillis();
        return event.getScheduledTime() < now;
    }

    public DelayPlaceEventStore(final SharedPreferences preferences) {
        super(preferences, DelayPlaceEvent.class);
    }

    @Override
    protected final Object keyOf(final Object item) {
        return ((DelayPlaceEvent) item).getId();
    }

}
