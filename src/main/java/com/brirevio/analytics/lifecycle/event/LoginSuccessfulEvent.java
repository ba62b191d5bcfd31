/*
 * Provider event with the fixed name "Login Successful" that adds no fields.
 */
package com.brirevio.analytics.lifecycle.event;

public final class LoginSuccessfulEvent extends ProviderEvent {
    public LoginSuccessfulEvent(String provider, String campaign) {
        super("Login Successful", provider, campaign);
    }
}
