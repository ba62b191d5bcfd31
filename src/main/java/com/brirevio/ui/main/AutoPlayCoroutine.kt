/*
 * Fetches a station by id and either starts playing it through the activity or logs an error,
 * depending on which result type comes back.
 */
package com.brirevio.ui.main

import android.util.Log
import com.brirevio.model.AppLogging
import com.brirevio.repository.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun autoPlayCoroutine(activity: MainActivity, parsedArgument: Int) {
    when(val result = activity.newStationRepository.getStationById(parsedArgument)){
        is d.b.a.c_2 -> withContext(Dispatchers.Main) {
            val station = result.c()
            activity.autoPlayStation(station)
        }
        is d.b.a.b_2 -> {
            AppLogging.log(Log.ERROR, "handleAutoPlay: ${ApiError.instance}" )
        }
    }
}
