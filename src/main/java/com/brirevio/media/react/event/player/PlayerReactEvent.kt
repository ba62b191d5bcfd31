/*
 * Builds the events a media player sends to React. Fixed state events are created once in the
 * companion, and factory functions add fields for time, errors, control actions and stream
 * metadata. Optional fields are written only when their inputs are present and valid, so listeners
 * must treat them as possibly absent. The two metadata builders run on the default dispatcher and
 * return null instead of an empty event, so callers must suspend and handle a null result.
 */
package com.brirevio.media.react.event.player

import com.bridator.jsonToMap
import com.bridator.msToS
import com.bridator.putBestGuess
import com.facebook.react.bridge.WritableNativeMap
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.brirevio.media.react.event.ReactEventBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PlayerReactEvent {
    companion object {
        val loading = ReactEventBuilder("loading").build()
        /**
         * The stopped event is sent under the name "ended".
         */
        val stopped = ReactEventBuilder("ended").build()
        val paused = ReactEventBuilder("paused").build()
        val playing = ReactEventBuilder("playing").build()
        val destroyed = ReactEventBuilder("destroyed").build()

        fun timeUpdated(currentTime: Double, duration: Long?) = ReactEventBuilder("currentTime").apply {
            putDouble("currentTime", currentTime)
            // A null or negative duration leaves the "duration" key out rather than sending a
            // placeholder; only a non-negative value is passed through msToS.
            if (duration != null && duration >= 0) {
                putDouble("duration", duration.msToS())
            }
        }.build()

        fun analyticsDebug(message: String) = ReactEventBuilder("stats").apply {
            putString("message", message)
        }.build()

        /**
         * analyticsError and playerError share the event name "error" and the "error" key, so a
         * listener can tell them apart only by whether "code" is present.
         */
        fun analyticsError(message: String) = ReactEventBuilder("error").apply {
            putString("error", message)
        }.build()

        fun playerError(code: Int, message: String?) = ReactEventBuilder("error").apply {
            putInt("code", code)
            if (!message.isNullOrEmpty()) {
                putString("error", message)
            }
        }.build()

        fun playbackFailed(code: Int, message: String?) = ReactEventBuilder("playbackFailed").apply {
            putInt("code", code)
            if (!message.isNullOrEmpty()) {
                putString("error", message)
            }
            // The description comes from ExoPlayer's name for the code, so it is set even when the
            // message is null or empty.
            putString("errorDescription", PlaybackException.getErrorCodeName(code))
        }.build()

        fun playback(action: String, value: Long?) = ReactEventBuilder("RNMusicControlEvent").apply {
            putString("name", action)
            if (value != null) {
                putDouble("value", value.msToS())
            }
        }.build()

        suspend fun timeline(json: String, startTime: Double, endTime: Double) = withContext(Dispatchers.Default) {
            // If jsonToMap returns null, no event is built and the call yields null.
            jsonToMap(json)?.let {
                ReactEventBuilder("metadata").apply {
                    putDouble("startTime", startTime)
                    putDouble("endTime", endTime)
                    putMap("metadata", it)
                }.build()
            }
        }

        // Collects ID3 text and private frames; yields null when none are present.
        suspend fun rawMetadata(metadata: Metadata, startTime: Double) = withContext(Dispatchers.Default) {
            val map = WritableNativeMap()
            for (i in 0 until metadata.length()) {
                when (val entry = metadata.get(i)) {
                    is TextInformationFrame -> map.putBestGuess(entry.id, entry.value)
                    is PrivFrame -> map.putBestGuess(entry.owner, entry.privateData)
                }
            }
            if (!map.entryIterator.hasNext()) return@withContext null
            return@withContext ReactEventBuilder("metadata").apply {
                putDouble("startTime", startTime)
                putMap("metadata", map)
            }.build()
        }
    }
}
