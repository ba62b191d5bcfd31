/*
 * Wraps the live metadata service with stream and suspending methods for a station's current
 * event, its live events and its recently played items. Each suspending method passes the
 * service's coroutine call and the caller's continuation to KotlinExtensions.await and returns
 * whatever await gives back.
 */
package com.brirevio.manager;

import com.brirevio.api.metadata.LiveStationMetadataService;
import com.brirevio.api.metadata.models.CurrentEventData;
import com.brirevio.api.metadata.models.CurrentEventsList;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import retrofit2.KotlinExtensions;

/**
 * Handles API calls to the live metadata service: currently playing events, live events and recently played items.
 */
public final class LiveMetadataRepository {
    private final LiveStationMetadataService service;

    public LiveMetadataRepository(LiveStationMetadataService liveStationMetadataService) {
        this.service = liveStationMetadataService;
    }

    public final io.reactivex.Single<CurrentEventData> getCurrentEvent(int stationId) {
        // Only this stream gets the subscribeOn and observeOn wrapping. getLiveEvents
        // and getRecentlyPlayed return the service stream without these calls.
        io.reactivex.Single<CurrentEventData> result = this.service.getCurrentlyPlayingEvent(stationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return result;
    }

    public final Object getCurrentEventSuspend(int stationId, kotlin.coroutines.Continuation<? super CurrentEventData> continuation) {
        return KotlinExtensions.await(this.service.getCurrentlyPlayingEventCoroutine(stationId), continuation);
    }

    public final io.reactivex.Single<CurrentEventsList> getLiveEvents(String stationIdString) {
        // The station id string is passed through as given, with no parsing or validation.
        return this.service.getLiveEventsForStations(stationIdString);
    }

    public final Object getLiveEventsSuspend(String stationIdString, kotlin.coroutines.Continuation<? super CurrentEventsList> continuation) {
        return KotlinExtensions.await(this.service.getLiveEventsForStationsCoroutine(stationIdString), continuation);
    }

    public final io.reactivex.Single<RecentlyPlayedData> getRecentlyPlayed(int stationId) {
        return this.service.getRecentlyPlayedItems(stationId);
    }
}
