/*
 * Holds one shared repository that mixes network fetches with local Room storage. Schedule and
 * segment fetches go through InteractiveNetworkManager, and a failure comes back as null.
 * Schedules are stored through subscriptionDao and segments through searchDao. The database is
 * attached by initialize, and until that runs every local method does nothing and returns null.
 * Each save first deletes the old rows for one station, then inserts the new list.
 */
package com.brirevio.repository

import com.brirevio.api.interactive.body.SegmentsBody
import com.brirevio.api.interactive.response.SchedulesResponse
import com.brirevio.api.interactive.response.SegmentsResponse
import com.brirevio.manager.InteractiveNetworkManager
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SegmentEntity

class InteractiveRepository {
    /**
     * This is null until initialize attaches a database. Every `database?.` call below quietly
     * becomes a no-op until then.
     */
    private var database: RoomRadioDatabase? = null

    companion object {
        private var mInstance: InteractiveRepository? = null

        /**
         * An instance made here has no database. A later initialize call attaches its database to
         * this same instance, so references already handed out still see it.
         */
        fun getInstance(): InteractiveRepository {
            if (mInstance == null) {
                synchronized(InteractiveRepository::class.java) {
                    if (mInstance == null) {
                        mInstance = InteractiveRepository()
                    }
                }
            }

            return mInstance ?: InteractiveRepository().also { mInstance = it }
        }

        /**
         * If the singleton already exists, only its database is replaced. Calling initialize again
         * therefore swaps the database for everyone holding the instance.
         */
        fun initialize(roomRadioDatabase: RoomRadioDatabase): InteractiveRepository {
            if (mInstance == null) {
                synchronized(InteractiveRepository::class.java) {
                    if (mInstance == null) {
                        mInstance = InteractiveRepository().also { it.database = roomRadioDatabase }
                    } else {
                        mInstance?.database = roomRadioDatabase
                    }
                }
            } else {
                mInstance?.database = roomRadioDatabase
            }

            return mInstance ?: InteractiveRepository().also {
                mInstance = it
                it.database = roomRadioDatabase
            }
        }
    }

    suspend fun getScheduleForStation(stationId: Int) : SchedulesResponse? {
        val result = InteractiveNetworkManager.getScheduleForStation(stationId)
        // The failure detail is not kept, so a caller cannot tell an error apart from a missing
        // response.
        return result.getOrNull()
    }

    suspend fun getSegmentsForStation(stationId: Int, segmentsBody: SegmentsBody) : SegmentsResponse? {
        val result = InteractiveNetworkManager.getSegmentsForStationId(stationId, segmentsBody)
        return result.getOrNull()
    }

    fun saveSchedules(schedules: ArrayList<ScheduleEntity>) {
        // The station to clear is taken from the first entry only, so the list is expected to hold
        // one station. An empty list skips the delete, and then an empty insertAll follows.
        schedules.firstOrNull()?.let { database?.interactiveSchedulesDao()?.deleteByStation(it.stationId) }
        database?.interactiveSchedulesDao()?.insertAll(schedules)
    }

    fun getScheduleById(scheduleId: Long, stationId: Int) =
        database?.interactiveSchedulesDao()?.findByShowIndexAndStation(scheduleId, stationId)

    /**
     * This takes a Long stationId, while getScheduleById takes an Int.
     */
    fun getSchedules(stationId: Long) = database?.interactiveSchedulesDao()?.getSchedulesByStation(stationId)

    fun getScheduleRange(stationId: Long, showIndex: Int) =
        database?.interactiveSchedulesDao()?.getSchedulesByStationAndShow(stationId, showIndex)

    fun getSegments(stationId: Long, categoryId: Int) =
        database?.interactiveSegmentsDao()?.getShowsByStationAndShow(stationId, categoryId)


    fun saveSegments(segments: java.util.ArrayList<SegmentEntity>) {
        // The first segment's parentId is the key for deleteByStation. If that id is null, no old
        // rows are removed before the insert.
        segments.firstOrNull()?.parentId?.let { database?.interactiveSegmentsDao()?.deleteByStation(it) }
        database?.interactiveSegmentsDao()?.insertAll(segments)
    }
}
