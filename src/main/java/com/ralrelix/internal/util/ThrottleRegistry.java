/*
 * Hands out named Throttle objects from the inherited throttles map. On the first request for a
 * name it loads a stored throttle from the preference store or creates one, then registers itself
 * as that throttle's persistence.
 */
package com.ralrelix.internal.util;

import com.ralrelix.internal.persistance.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

import sdk.common.log.Logger;
import sdk.common.log.LoggerFactory;
import lib.mobile.core.throttle.ThrottlePersistence;

public class ThrottleRegistry extends ThrottlePersistence {

    private static final Logger privateLogger = LoggerFactory.getLogger(ThrottleRegistry.class.getName());

    final PreferenceStore store;

    public ThrottleRegistry(PreferenceStore preferenceStore) {
        super(preferenceStore);
        this.store = preferenceStore;
    }

    /**
     * synchronized so two first requests for the same name don't both load and register separate
     * instances.
     */
    public final synchronized Throttle getThrottle(String name) {
        Throttle throttle = throttles.get(name);
        if (throttle == null) {
            throttle = store.get(name, Throttle.class);
            if (throttle == null) {
                throttle = new Throttle(name, 2, 120000, 28800000);
            }
            // These limits are applied even to a throttle loaded from the store, so limits saved
            // with other values are replaced on load.
            throttle.setAllowable(2);
            throttle.setPeriod(120000);
            throttle.setMaxBlockedInterval(28800000);
            throttle.setPersistence(this);
            throttles.put(throttle.getName(), throttle);
        }
        return throttle;
    }

}
