/*
 * Event carrying an array of permission names; the array reference is stored as given.
 */
package com.brirevio.event;

public final class PermissionRequestEvent extends BaseEvent {

    private final String[] permissions;

    public PermissionRequestEvent(String[] permissions) {
        this.permissions = permissions;
    }
}
