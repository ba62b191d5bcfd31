/* Stand-in for the location SDK protocol's analytics event types (not in the checkout). */
package com.zalsavo.faar.protocol.analytics;

public final class EventType {
    private EventType() {
    }

    public enum CONTENT {
        CONTENT_NOTIFIED, CONTENT_DELIVERED, CONTENT_CLICKED
    }
}
