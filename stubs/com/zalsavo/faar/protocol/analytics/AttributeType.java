/* Stand-in for the location SDK protocol's analytics attribute names (not in the checkout). */
package com.zalsavo.faar.protocol.analytics;

public final class AttributeType {
    private AttributeType() {
    }

    public enum CONTENT {
        CONTENT_ID, TRIGGER_ID, TRIGGER_TYPE, PLACE_EVENT_TYPE
    }

    public enum V2_EVENTS {
        VISIT_ID
    }
}
