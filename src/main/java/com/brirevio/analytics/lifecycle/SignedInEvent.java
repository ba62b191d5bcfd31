/*
 * Sign-in event that, while being constructed, identifies the user with UserTracker using the
 * stored gaid. It then records the sign-in source in the platform map and the email and login
 * status in the custom map. getProperties is turned off, which leaves getPayload as the view of
 * the platform map.
 */
package com.brirevio.analytics.lifecycle;

import android.content.Context;

import com.brirevio.analytics.core.BaseEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.UserTracker;

import java.util.HashMap;

public final class SignedInEvent extends BaseEvent {

    private String eventName = "Signed In";

    public SignedInEvent(Context applicationContext, String source, String userId, String email, boolean isLoggedIn) {
        super();

        String gaid = AppPreferences.Companion.getInstance(applicationContext).getGaid();
        // A null user id is replaced by an empty string before identifyUser is called.
        if (userId == null) {
            userId = "";
        }
        UserTracker.INSTANCE.identifyUser(applicationContext, gaid, userId);

        getEventMap().put("Signed In", source);

        HashMap<String, Object> map = getCustomMap();
        map.put("email", email);
        map.put("Logged In Status", isLoggedIn);
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayload() {
        return getEventMap();
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
