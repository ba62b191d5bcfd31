/* Stand-in for the older proximity SDK's notification answer of one communication (not in the checkout): the
 * listeners get handles on it; the pending notification it builds has no builder of their own, so the notification
 * publisher uses its default one. */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.communication.InternalCommunication;

public class CommunicationResult {
    private final InternalCommunication communication;

    public CommunicationResult(InternalCommunication communication) {
        this.communication = communication;
    }

    public Handle newHandle() {
        return new Handle();
    }

    public PendingNotification buildPendingNotification() {
        return new PendingNotification(communication, null);
    }

    public static final class Handle {
    }
}
