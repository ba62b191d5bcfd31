/*
 * Passes UserSettings to the BaseUserEvent constructor and adds no fields or behavior.
 */
package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.UserSettings;

public class ThirdPartyUserEvent extends BaseUserEvent {

    public ThirdPartyUserEvent(UserSettings userSettings) {
        super(userSettings);
    }
}
