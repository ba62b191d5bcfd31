/*
 * Wraps a metadata service in two call styles: RxJava Observables for subscribers and suspend
 * functions returning Result for coroutine callers. The coroutine paths turn any thrown exception
 * into the shared ApiError value. The live-events call also reshapes each event into a
 * StationCarousel for display.
 */
package com.brirevio.manager

import com.brirevio.api.metadata.LiveStationMetadataService
import com.brirevio.api.metadata.models.CurrentEventData
import com.brirevio.api.metadata.models.RecentlyPlayedData
import com.brirevio.api.response.StationCarousel
import com.brirevio.repository.ApiError
import com.brirevio.util.Result
import com.brirevio.util.extensions.toResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.awaitResponse

class LiveStationMetadataManager(
    private val liveStationMetadataService: LiveStationMetadataService
) {

    fun getCurrentlyPlayingEventRx(stationId: Int): Single<CurrentEventData> {
        // Work runs on the IO scheduler and items are delivered on the Android main thread, so
        // subscribers receive results on the main thread.
        return liveStationMetadataService.getCurrentlyPlayingEvent(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getCurrentlyPlayingEventCoroutine(stationId: Int): Result<ApiError, CurrentEventData> {
        return try {
            val response = liveStationMetadataService.getCurrentlyPlayingEventCoroutine(stationId).awaitResponse()
            response.toResult()
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }

    suspend fun getLiveEventsForStationsCoroutine(stationIdString: String): Result<ApiError, List<StationCarousel>> {
        return try {
            val events = mutableListOf<StationCarousel>()
            val response = liveStationMetadataService.getLiveEventsForStationsCoroutine(stationIdString).awaitResponse()
            // A failed HTTP status and a null body both lead to the error branch below.
            val results = if (response.isSuccessful) response.body() else null
            val result = results?.let {
                // A body whose data is null still yields success with an empty list; for two
                // events, the list has two carousels, each with the event's title and image and no
                // song history.
                it.data?.let { tempList ->
                    for (eventData in tempList) {
                        events.add(StationCarousel(eventData.stationId, null, eventData.title, eventData.imageUrl))
                    }
                }
                Result.success(events)
            } ?: Result.error(ApiError.instance)

            result
        } catch (e: Exception) {
            Result.error(ApiError.instance)
        }
    }

    fun getRecentlyPlayed(stationId: Int): Single<RecentlyPlayedData> {
        // No schedulers are applied here, unlike the Rx call above, so the subscriber decides
        // which threads run and observe it.
        return liveStationMetadataService.getRecentlyPlayedItems(stationId)
    }
}
