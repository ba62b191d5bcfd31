/* Stand-in for the proximity SDK's stored communication (identifier, kind, texts), which the checkout does not hold. */
package com.ralrelix.internal.communication;

public class InternalCommunication {
    public enum CommunicationType {
        INSTANT_PUSH, TIME_TRIGGERED, VISIT
    }

    private final String identifier;
    private final CommunicationType type;
    private final String title;
    private final String description;

    public InternalCommunication(String identifier, CommunicationType type, String title, String description) {
        this.identifier = identifier;
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public CommunicationType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
