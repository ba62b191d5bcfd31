package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.UserSettings;

/**
 * Base of the events that carry a user's settings as a Brooklyn call answered them.
 */
public class BaseUserEvent {
    private UserSettings mUserSettings;

    public BaseUserEvent(UserSettings userSettings) {
        mUserSettings = userSettings;
    }

    public UserSettings getUserSettings() {
        return mUserSettings;
    }
}
