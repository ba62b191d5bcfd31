package com.brirevio.twitter;

/**
 * The OAuth access token and secret of the signed-in Twitter user, as TwitterSessionStore keeps
 * them.
 */
public class OAuthDTO {

    private String token;
    private String tokenSecret;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
