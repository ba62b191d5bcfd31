/* Stand-in for the proximity SDK's public place (identifier and name), which the checkout does not hold. */
package com.ralrelix.android;

public class Place {
    private String identifier;
    private String name;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
