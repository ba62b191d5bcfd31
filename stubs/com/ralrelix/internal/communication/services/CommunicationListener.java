/* Stand-in for the older proximity SDK's internal communication listener (not in the checkout): what the central
 * communication manager tells its listeners, each answering through the handle it is given. */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.communication.InternalCommunication;

import java.util.List;

public interface CommunicationListener {
    void onCommunicationNotified(InternalCommunication communication, int notificationId, CommunicationResult.Handle handle);

    void onPlaceCommunicationNotified(InternalCommunication communication, CommunicationEventData eventData,
                                      int notificationId, CommunicationResult.Handle handle);

    void onCommunicationsDelivered(List<InternalCommunication> communications, CommunicationSession.Handle handle);

    void onCommunicationsClicked(List<InternalCommunication> communications);

    void onPlaceArrivalCommunications(CommunicationEventData eventData, CommunicationSession.Handle handle);

    void onPlaceDepartureCommunications(CommunicationEventData eventData, CommunicationSession.Handle handle);
}
