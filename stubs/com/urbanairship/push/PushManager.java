/* Stand-in for Urban Airship's PushManager (see ../UAirship.java): the push switches and tags, kept in memory. */
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

/**
 * Values live only in memory and reset each launch, whereas Urban Airship's PushManager persists
 * them between launches.
 */
public class PushManager {
    private boolean pushEnabled;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;
    private Set<String> tags = new HashSet<>();

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    public Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public void setTags(Set<String> tags) {
        this.tags = new HashSet<>(tags);
    }
}
