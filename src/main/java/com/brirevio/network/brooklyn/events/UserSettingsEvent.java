package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.UserSettings;

/**
 * Carries the settings fetched for the signed-in user.
 */
public class UserSettingsEvent extends BaseUserEvent {

    public UserSettingsEvent(UserSettings userSettings) {
        super(userSettings);
    }
}
