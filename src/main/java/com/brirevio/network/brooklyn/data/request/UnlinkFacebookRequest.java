/*
 * Body for unlinkFacebook that carries the user ID, with the Facebook UUID and access token empty.
 */
package com.brirevio.network.brooklyn.data.request;

public class UnlinkFacebookRequest {
    private String userID;
    private String facebookUUID;
    private String facebookAccessToken;

    public UnlinkFacebookRequest(String userID) {
        // Sets each field through its setter. The explicit nulls for the UUID and the token equal
        // Java's default for reference fields, so they change nothing at construction.
        setUserID(userID);
        setFacebookUUID(null);
        setFacebookAccessToken(null);
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFacebookUUID() {
        return facebookUUID;
    }

    public void setFacebookUUID(String facebookUUID) {
        this.facebookUUID = facebookUUID;
    }

    public String getFacebookAccessToken() {
        return facebookAccessToken;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }
}
