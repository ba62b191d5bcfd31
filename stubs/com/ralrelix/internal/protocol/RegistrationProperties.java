/* Stand-in for the proximity SDK's registration properties (not in the checkout): the app instance id the SDK's
 * server gave this install. */
package com.ralrelix.internal.protocol;

public class RegistrationProperties {
    private final String applicationInstanceIdentifier;

    public RegistrationProperties(String applicationInstanceIdentifier) {
        this.applicationInstanceIdentifier = applicationInstanceIdentifier;
    }

    public String getApplicationInstanceIdentifier() {
        return applicationInstanceIdentifier;
    }
}
