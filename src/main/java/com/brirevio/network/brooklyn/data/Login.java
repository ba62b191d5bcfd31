package com.brirevio.network.brooklyn.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login calls: the session id the other calls send.
 */
public class Login {
    @SerializedName("SessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
