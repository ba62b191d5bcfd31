/*
 * Keeps Napster playback events in a Room table and later posts them, deleting each one the server
 * accepts. It also exposes Rx streams for station ads and track lists, and a query for recent
 * skips. Most methods take a CoroutineContext and start a fresh scope on it, so they return before
 * the work finishes unless they hand back a Deferred. Events flow from createPlaybackEvent through
 * toRoomEntity into savePlaybackEvent. sendAllPlaybackEvents later reads them back, converts each
 * one with toNapsterPlaybackEvent, posts it with sendPlaybackEvent and removes it once sent.
 */
package com.brirevio.exclusive

import com.google.firebase.iid.FirebaseInstanceId
import com.brirevio.BrirevioApplication
import com.brirevio.api.napster.NapsterService
import com.brirevio.api.napster.models.ExclusiveStationAd
import com.brirevio.api.napster.models.NapsterPlayback
import com.brirevio.api.napster.models.NapsterPlaybackEvent
import com.brirevio.api.napster.models.NapsterTrack
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.PlayerUtils
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.PlaybackEventEntity
import com.brirevio.repository.room.entity.RoomExclusiveStationSkipEntity
import com.brirevio.util.AppConstants
import com.brirevio.util.Clock
import com.brirevio.util.Constants
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

class ExclusiveStationRepository(
    private val napsterService: NapsterService,
    private val napsterAuthManager: PlayerUtils,
    private val sharedPrefsManager: AppPreferences,
    private val roomRadioDatabase: RoomRadioDatabase,
    private val firebaseInstanceId: FirebaseInstanceId,
    private val repositoryThreadPoolExecutorSupplier: BackgroundExecutor,
    private val dateWrapper: Clock = Clock()
) {

    /**
     * As a PublishSubject, it gives subscribers only the ads emitted after they subscribe.
     */
    private val stationAdSubject = PublishSubject.create<ExclusiveStationAd>()

    /**
     * Starts with an empty list, so a new subscriber gets an empty list at once until a real list
     * is pushed.
     */
    private val playbackEventsSubject = BehaviorSubject.createDefault(listOf<NapsterTrack>())

    /**
     * Read once, when the repository is constructed; later changes to the preference are not
     * picked up.
     */
    private val sessionId: String? = sharedPrefsManager.getTritonAdsUrl()

    fun toRoomEntity(napsterPlaybackEvent: NapsterPlaybackEvent): PlaybackEventEntity =
        PlaybackEventEntity(napsterPlaybackEvent, false)

    fun toNapsterPlaybackEvent(roomNapsterPlaybackEventEntity: PlaybackEventEntity): NapsterPlaybackEvent =
        NapsterPlaybackEvent(roomNapsterPlaybackEventEntity)

    fun createPlaybackEvent(eventType: String, trackId: String, trackStartedTime: String, playlistId: String, duration: Long?): NapsterPlaybackEvent {
        // Format, bitrate and radio type are fixed constants, and the fourth argument is the
        // string form of false.
        return NapsterPlaybackEvent(
            eventType,
            duration,
            NapsterPlayback(
                trackId,
                trackStartedTime,
                AppConstants.INSTANCE.aacPlusFormat,
                AppConstants.INSTANCE.bitrate64.toLong()
            ),
            false.toString(),
            playlistId,
            AppConstants.INSTANCE.playlistRadioType
        )
    }

    fun deletePlaybackEvent(napsterPlaybackEventEntity: PlaybackEventEntity, coroutineContext: CoroutineContext) {
        // Fire-and-forget: the method returns before the delete runs.
        CoroutineScope(coroutineContext).launchWithLog {
            roomRadioDatabase.napsterPlaybackEventDao().delete(napsterPlaybackEventEntity)
        }
    }

    fun observeExclusiveStationAds(): Observable<ExclusiveStationAd> = stationAdSubject


    fun observeRecentEntities(stationId: Int): Flowable<List<RoomExclusiveStationSkipEntity>> {
        // The window is subtracted from the current time, e.g. now 10,000 and window 3,000 gives
        // since 7,000, so only skips from 7,000 on are queried.
        val since: Long = dateWrapper.now() - Constants.DEFAULT_NAPSTER_SKIP_REFRESH_TIME
        return roomRadioDatabase.digitalStationDao().getSkippableStations(stationId, since).toFlowable()
    }

    fun getNapsterPlaybackEvents(coroutineContext: CoroutineContext): Deferred<List<PlaybackEventEntity>> {
        // The read runs only inside the coroutine, so the caller must await the Deferred to get
        // the rows.
        return CoroutineScope(coroutineContext).async {
            roomRadioDatabase.napsterPlaybackEventDao().getAll()
        }
    }

    fun observeNapsterTracks(): Observable<List<NapsterTrack>> = playbackEventsSubject

    fun savePlaybackEvent(napsterPlaybackEventEntity: PlaybackEventEntity, coroutineContext: CoroutineContext) {
        CoroutineScope(coroutineContext).launchWithLog {
            roomRadioDatabase.napsterPlaybackEventDao().insert(napsterPlaybackEventEntity)
        }
    }

    fun savePollingStopEvent(eventType: String, trackId: String, trackStartedTime: String, playlistId: String, durationMillis: Long, coroutineContext: CoroutineContext = Dispatchers.IO) {
        // Integer division drops the remainder: 2,999 ms is stored as 2 seconds.
        val napsterPlaybackEvent = createPlaybackEvent(eventType, trackId, trackStartedTime, playlistId, durationMillis / 1000)

        // The outer launch only starts another launch inside savePlaybackEvent, so the insert
        // finishes some time after this method returns.
        CoroutineScope(coroutineContext).launchWithLog {
            savePlaybackEvent(toRoomEntity(napsterPlaybackEvent), coroutineContext)
        }
    }

    // Events that were delivered are removed from the database.
    fun sendAllPlaybackEvents(coroutineContext: CoroutineContext = Dispatchers.IO) {
        CoroutineScope(coroutineContext).launchWithLog {
            // Events are sent one at a time, each awaited before the next. A failed send leaves
            // its row in the table for a later call, and the delete itself is launched without
            // being awaited.
            getNapsterPlaybackEvents(coroutineContext).await().forEach { dbEntity ->
                if (sendPlaybackEvent(toNapsterPlaybackEvent(dbEntity), coroutineContext).await())
                    deletePlaybackEvent(dbEntity, coroutineContext)
            }
        }
    }

    fun sendPlaybackEvent(napsterPlaybackEvent: NapsterPlaybackEvent, coroutineContext: CoroutineContext): Deferred<Boolean> {

        return CoroutineScope(coroutineContext).async {
            var success = false

            // Without a stored token no request is made and the result stays false, so the event
            // stays stored.
            sharedPrefsManager.getNapsterAccessToken()?.also { napsterToken ->
                try {
                    // execute() blocks the coroutine's thread until the reply arrives, which is
                    // why callers default to Dispatchers.IO.
                    success = napsterService.postNapsterEvent(
                        String.format(AppConstants.INSTANCE.bearerAuthFormat, napsterToken),
                        napsterPlaybackEvent
                    ).execute().isSuccessful
                } catch (e: Exception) {
                    // A thrown error leaves success false, so the caller keeps the event.
                    e.printStackTrace()
                }
            }

            return@async success
        }
    }
}
