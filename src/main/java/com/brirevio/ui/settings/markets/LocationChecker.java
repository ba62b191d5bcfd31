/*
 * Declares a single location-enabled check whose d_2 argument is typed to Boolean.
 */
package com.brirevio.ui.settings.markets;

import j.g0.d_2;

public interface LocationChecker {

    /**
     * Checks if the location is enabled.
     */
    Object isLocationEnabled(d_2<? super Boolean> continuation);
}
