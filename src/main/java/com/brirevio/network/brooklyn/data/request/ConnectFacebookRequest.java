package com.brirevio.network.brooklyn.data.request;

/**
 * Body for connectFacebook: the Facebook access token to link to the signed-in user.
 */
public class ConnectFacebookRequest {
    private String facebookAccessToken;

    public ConnectFacebookRequest(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }
}
