/*
 * Provider event named "Registration Successful" that also stores the registration source under
 * Source.
 */
package com.brirevio.analytics.lifecycle.event;

public final class RegistrationSuccessfulEvent extends ProviderEvent {
    public RegistrationSuccessfulEvent(String source, String provider, String campaign) {
        super("Registration Successful", provider, campaign);
        getEventMap().put("Source", source);
    }
}
