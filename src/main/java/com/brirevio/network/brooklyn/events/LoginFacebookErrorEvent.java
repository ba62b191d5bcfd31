/*
 * Carries only a Facebook token string, not a RetrofitError. It does not extend ErrorEvent, so no
 * header message is extracted.
 */
package com.brirevio.network.brooklyn.events;

public class LoginFacebookErrorEvent {
    private String mFacebookToken;

    public LoginFacebookErrorEvent(String facebookToken) {
        this.mFacebookToken = facebookToken;
    }

    /* GETTERS AND SETTERS */
    public String getFacebookToken() {
        return mFacebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.mFacebookToken = facebookToken;
    }
}
