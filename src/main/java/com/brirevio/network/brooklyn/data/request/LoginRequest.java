package com.brirevio.network.brooklyn.data.request;

/**
 * Body for login: the credentials, the app's user agent and the device id.
 */
public class LoginRequest {
    private String email;
    private String password;
    private String userAgent;
    private String deviceToken;

    public LoginRequest(String email, String password, String userAgent, String deviceToken) {
        this.email = email;
        this.password = password;
        this.userAgent = userAgent;
        this.deviceToken = deviceToken;
    }
}
