/*
 * Turns deep-link parameters from a JSON payload into a DeeplinkDestination and decides whether a
 * shared start time can be replayed. It also builds the extras Bundles passed to the media
 * session's transport controls to start playback. validateDeeplink takes the parsed destination
 * together with a station and the schedules returned by fetchSchedulesFor. findCurrentShowIndex
 * and createRewindBundle use that same destination and schedule list to describe a rewind start.
 * Every member is a stateless companion function; station data comes from StationRepository and
 * schedules come from RemoteDataSource.
 */
package com.brirevio.util

import android.app.Application
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.api.response.StationsPayload
import com.brirevio.deeplink.DeeplinkDestination
import com.brirevio.manager.RemoteDataSource
import com.brirevio.tracking.braze.BrazeTracker
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.interactive.InteractiveRepository
import com.brirevio.repository.StationRepository
import com.brirevio.util.extensions.isDigitalStation
import com.brirevio.util.extensions.isInteractive
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Compared case-insensitively against the "destinationtype" value, so "AUTO_FAVORITE" also
 * matches.
 */
private const val AUTO_FAVORITE = "auto_favorite"

class DeeplinkUtil {
    companion object {
        /**
         * Sentinel that parsePageId returns for a non-numeric id; validateDeeplink tests for it.
         */
        const val INVALID_DESTINATION = -1

        private fun isAutoFavorite(jsonObject: JSONObject): Boolean {
            return jsonObject.optString("destinationtype", "")
                .equals(AUTO_FAVORITE, ignoreCase = true)
        }

        fun isAutoFavoriteBundle(bundle: Bundle): Boolean {
            return bundle.getString("destinationtype", "")
                .equals(AUTO_FAVORITE, ignoreCase = true)
        }

        fun parseDeeplink(params: JSONObject): DeeplinkDestination {
            val destinationId = params.optString("destinationid", "")
            val destinationIdInt = parsePageId(destinationId)
            val destinationType = params.optString("destinationtype", "")
            // An explicit "source" always wins; without one, the source is "branch" only when
            // "+clicked_branch_link" is true, otherwise empty.
            val source = params.optString("source", if (params.optBoolean("+clicked_branch_link")) "branch" else "")
            val shouldHandleAutoFavorite = isAutoFavorite(params)
            val roverScreenId = params.optString("roverscreenid")
            val startTimeString = params.optString("starttime")
            // Uppercased first so that lowercase 't' or 'z' separators still match the literal T
            // and Z in the parse pattern.
            val startTime = parseStartTime(startTimeString.uppercase(Locale.getDefault()))
            val firstSession = params.optBoolean("+is_first_session", false)

            // (destinationId, idString, type, source, shouldHandleAutoFavorite, roverScreenId, startTime, willPlay, firstSession)
            return DeeplinkDestination(
                destinationIdInt,
                destinationId,
                destinationType,
                source,
                shouldHandleAutoFavorite,
                roverScreenId,
                startTime, true,
                firstSession
            )
        }

        fun validateDeeplink(
            deeplinkDestination: DeeplinkDestination,
            station: StationsPayload.Station?,
            schedules: List<SchedulesModel>?
        ): DeeplinkValidity {
            val destinationId = deeplinkDestination.destinationId
            val type = deeplinkDestination.type
            val startTime = deeplinkDestination.startTime
            return when {
                // Any missing piece ends validation here. If the station is known and the id
                // parsed, for example id 42 with no start time, the result is
                // ErrorDefaultJumpToLive. An unknown station or id -1 gives ErrorDefault.
                type.isEmpty() || startTime == null || station == null -> {
                    when {
                        destinationId != INVALID_DESTINATION && station != null -> {
                            DeeplinkValidity.ErrorDefaultJumpToLive
                        }
                        else -> {
                            DeeplinkValidity.ErrorDefault
                        }
                    }
                }
                // The remaining checks run in order, and the first failing one decides:
                // non-interactive station, then time window, then schedule replayability.
                station.isInteractive().not() -> {
                    DeeplinkValidity.ErrorNonRewind
                }
                isWithinShareWindow(startTime).not() -> {
                    DeeplinkValidity.ErrorNotWithinTimeWindow
                }
                isReplayableAt(schedules, startTime).not() -> {
                    DeeplinkValidity.ErrorNonReplayable
                }
                else -> {
                    DeeplinkValidity.Valid
                }
            }
        }

        suspend fun validateStationId(application: Application, stationId: Int): Boolean {
            // True only when the station exists and has a category, a stricter test than
            // validateStationDetails, which only needs the station to exist.
            return StationRepository.getInstance(application).getStationDataCoroutine(stationId)?.category != null
        }

        suspend fun validateStationDetails(application: Application, stationId: Int): Boolean {
            return StationRepository.getInstance(application).getStationDataCoroutine(stationId) != null
        }

        suspend fun startPlaybackWith(
            application: Application,
            deeplinkDestination: DeeplinkDestination,
            transportControls: MediaControllerCompat.TransportControls?
        ): StationsPayload.Station? {
            val station = StationRepository.getInstance(application).getStationDataCoroutine(deeplinkDestination.destinationId)
            // Digital stations get the bundle from AudioTypes.createBundle(). Others get a
            // playback bundle whose audio type is INTERACTIVE for interactive stations and LIVE
            // otherwise, including when no station was found.
            val extraBundle = when {
                station != null && station.isDigitalStation() -> {
                    AudioTypes.createBundle()
                }
                else -> {
                    val audioType = when {
                        station != null && station.isInteractive() -> AudioTypes.AudioType.INTERACTIVE
                        else -> AudioTypes.AudioType.LIVE
                    }
                    createPlaybackBundle(deeplinkDestination, audioType.ordinal)
                }
            }
            // The destination id is sent as the media id even when the station lookup failed. With
            // null transport controls nothing plays, but a found station is still saved as recent.
            transportControls?.playFromMediaId(deeplinkDestination.destinationId.toString(), extraBundle)
            station?.let {
                StationRepository.getInstance(application).saveRecentStation(it)
            }
            return station
        }

        suspend fun fetchSchedulesFor(pageId: Int): ArrayList<SchedulesModel>? {
            val schedulesResponse = RemoteDataSource.INSTANCE.fetchSchedulesRemote(pageId)
            val schedules = schedulesResponse?.data
            // The same list is returned after each row has gone through parseScheduleDates; a null
            // response gives null.
            parseScheduleDates(schedules)
            return schedules
        }

        fun createPlaybackBundle(deeplinkDestination: DeeplinkDestination, type: Int): Bundle {
            val extras = Bundle()
            // A one-item playlist, so the position written below is always 0.
            val playlistArray = arrayListOf(deeplinkDestination.destinationId)
            extras.putString("REWIND_SHARE", false.toString())
            extras.putString("source", getDeeplinkSource(deeplinkDestination))
            extras.putIntegerArrayList("playlist_array", playlistArray)
            extras.putInt("playlist_position", playlistArray.size - 1)
            extras.putInt("audio_type", type)
            return extras
        }

        fun createRewindBundle(deeplinkDestination: DeeplinkDestination, currentShowIndex: Int): Bundle {
            val extras = Bundle()
            val playlistArray = arrayListOf(deeplinkDestination.destinationId)
            extras.putInt("playlist_position", playlistArray.size - 1)
            extras.putIntegerArrayList("playlist_array", playlistArray)
            extras.putString("REWIND_SHARE", true.toString())
            extras.putInt("audio_type", AudioTypes.AudioType.INTERACTIVE.ordinal)
            extras.putInt("CURR_SHOW_INDEX", currentShowIndex)
            extras.putString("source", getDeeplinkSource(deeplinkDestination))
            extras.putLong(
                "SHARE_START_TIME",
                deeplinkDestination.startTime?.time ?: 0
            )
            extras.putInt(
                "INTERACTIVE_STATE",
                InteractiveRepository.PlaybackState.Interactive.ordinal
            )
            return extras
        }

        fun getDeeplinkSource(deeplinkDestination: DeeplinkDestination): String {
            // Known sources are mapped to tracking names; any other value, including an empty one,
            // is passed through unchanged.
            return when (deeplinkDestination.source) {
                "appboy" -> {
                    "pushnotification"
                }
                BrazeTracker.inAppSource -> {
                    "inapp"
                }
                AppConstants.TuneSources.TUNE_REF.value -> {
                    "branch"
                }
                "rover" -> "rover"
                else -> {
                    deeplinkDestination.source
                }
            }
        }

        fun findCurrentShowIndex(schedules: List<SchedulesModel>?, startTime: Date?): Int {
            if (startTime == null || schedules == null) return -1
            schedules.forEachIndexed { index, currentScheduleRow ->
                val start = currentScheduleRow.attributes?.startTimeDate
                val end = currentScheduleRow.attributes?.endTimeDate
                // Both ends are inclusive and the first matching row wins, so a time equal to one
                // show's end and the next show's start returns the earlier index. -1 means no
                // match or null input.
                if (start != null && end != null && startTime >= start && startTime <= end) {
                    return index
                }
            }
            return -1
        }

        fun parsePageId(pageId: String): Int {
            return try {
                // For example, "12" gives 12, while "" or "abc" give -1.
                pageId.toInt()
            } catch (exception: NumberFormatException) {
                INVALID_DESTINATION
            }
        }

        fun parseStartTime(startTime: String?): Date? {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                // A null or non-ISO string throws here and falls through to the numeric epoch
                // parse below.
                sdf.parse(startTime)
            } catch (ex: Exception) {
                return try {
                    val date: Date?
                    val asLong = startTime?.toLong()
                    // Values that would lie in the future as seconds are taken as milliseconds
                    date = if (asLong != null) {
                        val asLongMillis = TimeUnit.SECONDS.toMillis(asLong)
                        // A seconds value times 1000 stays in the past and is used as seconds. A
                        // millisecond value times 1000 lands in the future, so it is used as-is.
                        // Non-numeric text throws and yields null.
                        if (asLongMillis > Date().time) Date(asLong) else Date(asLongMillis)
                    } else {
                        null
                    }
                    date
                } catch (ex: Exception) {
                    null
                }
            }
        }

        fun isReplayableAt(schedules: List<SchedulesModel>?, startTime: Date): Boolean {
            return schedules?.any {
                val start = it.attributes?.startTimeDate
                val end = it.attributes?.endTimeDate
                // The start is inclusive and the end exclusive. The return leaves isReplayableAt
                // itself, so the first row containing the time decides, even if that show is not
                // replayable.
                if (start != null && end != null && !startTime.before(start) && startTime.before(end)) {
                    return it.attributes?.show?.isReplayable == true
                }
                false
            } ?: false
        }

        private fun isWithinShareWindow(startTime: Date): Boolean {
            val currentTime = Date()
            // Accepts only times up to 24 hours in the past. A start 25 hours ago fails the first
            // test, and a start 2 hours ahead fails the second.
            return abs(currentTime.time - startTime.time) <= TimeUnit.DAYS.toMillis(1) &&
                    startTime <= currentTime
        }

        private fun parseScheduleDates(schedules: List<SchedulesModel>?) {
            schedules?.forEach { schedulesModel ->
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                ScheduleTimeUtils.normalizeScheduleTimes(schedulesModel, format)
            }
        }
    }

    /**
     * Possible results of validateDeeplink; only Valid means the shared start time can be
     * replayed.
     */
    enum class DeeplinkValidity {
        ErrorDefault,
        ErrorDefaultJumpToLive,
        ErrorNonRewind,
        ErrorNonReplayable,
        ErrorNotWithinTimeWindow,
        Valid
    }
}
