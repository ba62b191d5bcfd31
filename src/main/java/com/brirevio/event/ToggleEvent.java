/*
 * Immutable event carrying a single on/off flag, read through isEnabled.
 */
package com.brirevio.event;

public final class ToggleEvent extends BaseEvent {

    private final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
