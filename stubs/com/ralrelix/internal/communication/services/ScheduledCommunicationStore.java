/* Stand-in for the proximity SDK's store of scheduled communications (not in the checkout): kept as JSON in the given
 * preferences by their id. */
package com.ralrelix.internal.communication.services;

import android.content.SharedPreferences;

import com.ralrelix.internal.persistance.TypedPreferences;

import java.io.IOException;
import java.util.Iterator;

public class ScheduledCommunicationStore extends TypedPreferences<ScheduledCommunication> {
    public ScheduledCommunicationStore(SharedPreferences preferences) {
        super(preferences, ScheduledCommunication.class);
    }

    @Override
    protected Object keyOf(Object item) {
        return ((ScheduledCommunication) item).getId();
    }

    public Iterator<ScheduledCommunication> scheduledCommunications() throws IOException {
        return valueIterator();
    }

    public void remove(String id) throws IOException {
        delete(id);
    }
}
