/* Stand-in for the older proximity SDK's push message parser (not in the checkout): a pushed message's extras
 * ("identifier", "title", "description", as the FCM push delegate reads its data) as an instant-push communication,
 * or null without an identifier; a place event's communications are visit communications. */
package com.ralrelix.internal.communication.services;

import android.os.Bundle;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.location.services.InternalPlaceEvent;

public final class MessageParser {
    private MessageParser() {
    }

    public static InternalCommunication parse(Bundle message) {
        String identifier = message.getString("identifier");
        if (identifier == null) return null;
        return new InternalCommunication(identifier, InternalCommunication.CommunicationType.INSTANT_PUSH,
                message.getString("title"), message.getString("description"));
    }

    public static InternalCommunication.CommunicationType toCommunicationType(InternalPlaceEvent.InternalPlaceEventType type) {
        return InternalCommunication.CommunicationType.VISIT;
    }
}
