/* Stand-in for the older proximity SDK's analytics event reporter (not in the checkout): builds content events and
 * sends them through its analytics client, which logs them (the SDK's analytics server cannot be had). */
package sdk.core.services;

import com.ralrelix.internal.communication.InternalCommunication;
import com.zalsavo.faar.protocol.UserContextEventType;
import com.zalsavo.faar.protocol.analytics.AttributeType;
import com.zalsavo.faar.protocol.analytics.ClientEvent;

import java.util.HashMap;
import java.util.Map;

import sdk.core.logging.Logger;

public class ClientEventReporter {
    public final AnalyticsClient analyticsClient = new AnalyticsClient();

    public ClientEvent createContentEvent(InternalCommunication communication, String type) {
        ClientEvent event = new ClientEvent();
        event.setType(type);
        Map<String, String> attributes = new HashMap<>();
        attributes.put(AttributeType.CONTENT.CONTENT_ID.name(), communication.getIdentifier());
        attributes.put(AttributeType.CONTENT.TRIGGER_TYPE.name(), toTriggerType(communication.getType()).name());
        event.setAttributes(attributes);
        return event;
    }

    public static UserContextEventType toTriggerType(InternalCommunication.CommunicationType type) {
        switch (type) {
            case INSTANT_PUSH:
                return UserContextEventType.PUSH;
            case TIME_TRIGGERED:
                return UserContextEventType.TIME;
            default:
                return UserContextEventType.PLACE;
        }
    }

    public static final class AnalyticsClient {
        private static final Logger log = new Logger(AnalyticsClient.class.getName());

        public void sendEvent(ClientEvent event) {
            log.debug("analytics event {}", event.getType());
        }
    }
}
