package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.Login;

/**
 * Posted when the Facebook login succeeded, with its answer.
 */
public class LoginFacebookEvent {
    private Login mLogin;

    public LoginFacebookEvent(Login login) {
        mLogin = login;
    }
}
