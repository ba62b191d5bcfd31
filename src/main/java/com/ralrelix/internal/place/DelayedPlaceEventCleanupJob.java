/*
 * Removes stored delayed place events whose scheduled time has already passed. All removals go
 * through a single editor from the store, and that editor is committed in a finally block, so
 * removals made before an error are still written.
 */
package com.ralrelix.internal.place;

import com.ralrelix.android.jobs.Job;
import com.ralrelix.android.util.Clock;
import com.ralrelix.android.util.PreferenceStore;
import com.ralrelix.internal.persistance.KeyValueStore;

import java.io.IOException;

import sdk.core.util.format.ObjectFormatter;

/**
 * A Job to cleanup old delayed place entry events.
 */
public final class DelayedPlaceEventCleanupJob extends Job {

    private final DelayPlaceEventStore store;

    public DelayedPlaceEventCleanupJob(final PreferenceStore prefs, final Clock clock,
                                       final DelayPlaceEventStore delayedEntryEventStore) {
        super(prefs, clock, "delayedPlaceEventCleanupJob");
        store = delayedEntryEventStore;
    }

    @Override
    public final void execute() throws Exception {
        try {
            // One editor collects every removal in this pass, so they are all written together by
            // the commit below.
            final KeyValueStore.Editor editor = store.edit();
            try {
                final Iterable<String> ids = store.keys();
                for (final String id : ids) {
                    final DelayPlaceEvent delayPlaceEvent = (DelayPlaceEvent) store.get(id);
                    // An event is due only when its scheduled time is strictly earlier than the
                    // wall-clock time at this check.
                    if (DelayPlaceEventStore.isDue(delayPlaceEvent)) {
                        store.remove(editor, id);
                        if (DelayPlaceEventStore.log.isDebugEnabled()) {
                            ObjectFormatter.format(delayPlaceEvent, 0);
                        }
                    }
                }
            } finally {
                // This runs even if reading a key or casting a stored value throws partway
                // through.
                editor.commit();
            }
        } catch (final IOException e) {
            e.getMessage();
        }
    }

}
