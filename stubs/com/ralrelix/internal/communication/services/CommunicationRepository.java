/* Stand-in for the older proximity SDK's communication repository (not in the checkout): communications kept by their
 * identifier in the SDK's communication store. */
package com.ralrelix.internal.communication.services;

import android.content.Context;

import com.ralrelix.internal.communication.CommunicationStore;
import com.ralrelix.internal.communication.InternalCommunication;

import java.io.IOException;
import java.util.List;

public class CommunicationRepository {
    private final CommunicationStore store;

    public CommunicationRepository(Context context) {
        store = new CommunicationStore(context.getSharedPreferences("com.ralrelix.sdk.communications", Context.MODE_PRIVATE));
    }

    public void addCommunications(List<InternalCommunication> communications) {
        try {
            for (InternalCommunication communication : communications) store.save(communication);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object findById(String identifier) {
        try {
            return store.get(identifier);
        } catch (IOException e) {
            return null;
        }
    }
}
