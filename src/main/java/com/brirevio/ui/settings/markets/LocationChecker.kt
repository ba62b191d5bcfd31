/*
 * Declares a single suspending location-enabled check that answers a Boolean.
 */
package com.brirevio.ui.settings.markets

interface LocationChecker {

    /**
     * Checks if the location is enabled.
     */
    suspend fun isLocationEnabled(): Boolean
}
