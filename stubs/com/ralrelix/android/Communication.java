/* Stand-in for the proximity SDK's public communication (identifier, title, description), which the checkout does not hold. */
package com.ralrelix.android;

public class Communication {
    private final String identifier;
    private final String title;
    private final String description;

    public Communication(String identifier, String title, String description) {
        this.identifier = identifier;
        this.title = title;
        this.description = description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
