package com.brirevio.network.brooklyn.events;

import com.brirevio.network.brooklyn.data.UpdateUser;

/**
 * Posted when the server accepted a profile update.
 */
public class UpdateUserEvent {
    private UpdateUser mUpdateUser;

    public UpdateUserEvent(UpdateUser updateUser) {
        mUpdateUser = updateUser;
    }
}
