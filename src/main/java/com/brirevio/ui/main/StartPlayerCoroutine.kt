/*
 * Records the given station id as a recent station through the application-wide StationRepository
 * instance.
 */
package com.brirevio.ui.main

import com.brirevio.repository.StationRepository

internal suspend fun startPlayerCoroutine(activity: MainActivity, parsedArgument: Int) {
    StationRepository.getInstance(activity.application).run { getStation(parsedArgument)?.let { saveRecentStation(it) } }
}
