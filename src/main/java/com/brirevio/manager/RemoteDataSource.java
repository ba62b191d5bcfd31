/*
 * Gives one shared entry point that forwards schedule, segment, station and session requests to
 * other repositories. The remote methods pass their continuation parameter straight through and
 * return whatever the callee returns. The database methods first hand the given RoomRadioDatabase
 * to InteractiveRepository.Companion.initialize, then call the query or save on the object it
 * returns. No results are cached or transformed here.
 */
package com.brirevio.manager;

import android.app.Application;

import com.brirevio.api.exclusive.response.SkipResponse;
import com.brirevio.api.interactive.body.SegmentsBody;
import com.brirevio.api.interactive.response.SchedulesResponse;
import com.brirevio.api.interactive.response.SegmentsResponse;
import com.brirevio.repository.InteractiveRepository;
import com.brirevio.repository.StationRepository;
import com.brirevio.exclusive.ExclusiveNetworkManager;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.entity.ScheduleEntity;
import com.brirevio.repository.room.entity.SegmentEntity;
import com.brirevio.util.Reaction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RemoteDataSource {
    /**
     * A single instance is created up front; the private constructor makes all callers share it,
     * though it holds no state of its own.
     */
    public static final RemoteDataSource INSTANCE = new RemoteDataSource();

    private RemoteDataSource() {
    }

    public final Object fetchSchedulesRemote(int stationId, Continuation<? super SchedulesResponse> continuation) {
        return InteractiveRepository.Companion.getInstance().getScheduleForStation(stationId, continuation);
    }

    /**
     * time and stationId go to getScheduleRange unchanged; range selection is left to that method.
     */
    public final List<ScheduleEntity> getSchedulesFromDb(RoomRadioDatabase roomRadioDatabase, long time, int stationId) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "rrd");
        return InteractiveRepository.Companion.initialize(roomRadioDatabase).getScheduleRange(time, stationId);
    }

    public final ScheduleEntity getScheduleFromDb(RoomRadioDatabase roomRadioDatabase, long id, int stationId) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "rrd");
        return InteractiveRepository.Companion.initialize(roomRadioDatabase).getScheduleById(id, stationId);
    }

    /**
     * Unlike getSchedulesFromDb, only the time is passed, so no station filter is applied at this
     * level.
     */
    public final List<ScheduleEntity> getSchedulesForDay(RoomRadioDatabase roomRadioDatabase, long time) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "rrd");
        return InteractiveRepository.Companion.initialize(roomRadioDatabase).getSchedules(time);
    }

    /**
     * Uses getInstance rather than initialize; no database is passed in for remote fetches.
     */
    public final Object fetchSegmentsRemote(int stationId, SegmentsBody segmentsBody, Continuation<? super SegmentsResponse> continuation) {
        return InteractiveRepository.Companion.getInstance().getSegmentsForStation(stationId, segmentsBody, continuation);
    }

    public final List<SegmentEntity> getSegmentsFromDb(RoomRadioDatabase roomRadioDatabase, long time, int stationId) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
        return InteractiveRepository.Companion.initialize(roomRadioDatabase).getSegments(time, stationId);
    }

    /**
     * The application is passed to StationRepository's companion getInstance before the station
     * with the given id is requested.
     */
    public final Object fetchRemoteDetails(Application application, int stationId, Continuation<? super StationsPayload.Station> continuation) {
        return StationRepository.Companion.getInstance(application).getStationDataCoroutine(stationId, continuation);
    }

    /**
     * Saving goes through the same initialize call as the reads, so each save uses the database
     * given in this call.
     */
    public final void saveSchedules(RoomRadioDatabase roomRadioDatabase, ArrayList<ScheduleEntity> schedules) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "rrd");
        Intrinsics.checkNotNullParameter(schedules, "schedules");
        InteractiveRepository.Companion.initialize(roomRadioDatabase).saveSchedules(schedules);
    }

    public final void saveSegments(RoomRadioDatabase roomRadioDatabase, ArrayList<SegmentEntity> segments) {
        Intrinsics.checkNotNullParameter(roomRadioDatabase, "rrd");
        Intrinsics.checkNotNullParameter(segments, "segments");
        InteractiveRepository.Companion.initialize(roomRadioDatabase).saveSegments(segments);
    }

    public final Object requestSkip(String sessionId, String mediaId, String userId, Continuation<? super SkipResponse> continuation) {
        return ExclusiveNetworkManager.INSTANCE.requestSessionSkip(sessionId, mediaId, userId, continuation);
    }

    /**
     * Despite the method name, this forwards to setSessionPreference and converts the Reaction to
     * its getValue result; the continuation and ids pass through unchanged.
     */
    public final Object checkEntitlement(String sessionId, int stationId, Reaction reaction, String userId, Continuation<? super Boolean> continuation) {
        return ExclusiveNetworkManager.INSTANCE.setSessionPreference(sessionId, stationId, reaction.getValue(), userId, continuation);
    }
}
