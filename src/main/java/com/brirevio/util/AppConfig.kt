/*
 * Configuration values read at start-up and by the alarm screens: the application's default screen
 * size before the session store is read, the default station id, the genre shown for a station
 * without genres and the request code of the station picker.
 */
package com.brirevio.util

import java.util.concurrent.TimeUnit

object AppConfig {
    @JvmStatic
    val sixHoursValue: Long = TimeUnit.HOURS.toMillis(6)

    @JvmStatic
    val oneHourMillis: Long = TimeUnit.HOURS.toMillis(1)

    val oneValue: Int = 1

    object DefaultStrings {
        val defaultGenre: String = "Music"
    }

    object RequestCodes {
        /** AlarmSettingsFragment takes a result under this code as the picked station. */
        val selectStationRequestCode: Int = AppConstants.HttpStatusCodes.STATUS_CODES_REF.getForbiddenCode()
    }
}
