/* Stand-in for the proximity SDK's dispatcher of due communications (not in the checkout): each scheduled
 * communication that came due is handed to the SDK's communication service as a pushed communication, which runs the
 * app's filter and notification builder; the communication's texts are those the store kept under its id. */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.communication.CommunicationStore;
import com.ralrelix.internal.communication.InternalCommunication;

import java.io.IOException;
import java.util.List;

import lib.mobile.core.app.Services;

public class CommunicationDispatcher {
    private final CommunicationStore communications;

    public CommunicationDispatcher(CommunicationStore communications) {
        this.communications = communications;
    }

    public void dispatch(List<ScheduledCommunication> due) throws IOException {
        for (ScheduledCommunication scheduled : due) {
            InternalCommunication communication = (InternalCommunication) communications.get(scheduled.getCommunicationId());
            if (communication != null) {
                Services.instance().pushProcessor.process(communication);
            }
        }
    }
}
