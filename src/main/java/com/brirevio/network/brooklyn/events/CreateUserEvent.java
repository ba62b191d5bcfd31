/*
 * Passes the created user's UserSettings to the BaseUserEvent constructor and adds nothing else.
 */
package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.UserSettings;

public class CreateUserEvent extends BaseUserEvent {

    public CreateUserEvent(UserSettings createUser) {
        super(createUser);
    }
}
