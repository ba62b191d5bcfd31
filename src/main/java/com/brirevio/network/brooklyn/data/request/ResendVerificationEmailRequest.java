/*
 * Body for resendVerificationEmail with an unconfirmed email and a registration URL. There is only
 * the default constructor, so both stay null until their setters run.
 */
package com.brirevio.network.brooklyn.data.request;

public class ResendVerificationEmailRequest {
    private String UnconfirmedEmail;
    private String RegistrationURL;

    public String getUnconfirmedEmail() {
        return UnconfirmedEmail;
    }

    public void setUnconfirmedEmail(String unconfirmedEmail) {
        UnconfirmedEmail = unconfirmedEmail;
    }

    public String getRegistrationURL() {
        return RegistrationURL;
    }

    public void setRegistrationURL(String registrationURL) {
        RegistrationURL = registrationURL;
    }
}
