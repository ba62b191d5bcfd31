/*
 * Finds the HLS media segment that covers the player's current position and turns the segment's
 * JSON title into a SuperHiFiMeta holding the "continuity" value, the offset into that segment and
 * Action.Refresh. The callback form reads player state on the main dispatcher, does the matching
 * in the caller's scope, and calls the block back on the main dispatcher. The suspend form wraps
 * the callback form and resumes with its result. Each result carries Action.Refresh, with zeros as
 * the fallback.
 */
package com.brirevio.media.service.player.dataSource.hifi

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SuperHiFiUtils {
    /**
     * Resumes once, when the callback form calls its block; if that block is never called, the
     * caller stays suspended.
     */
    suspend fun extractCurrentMeta(
        player: ExoPlayer,
        scope: CoroutineScope,
    ): SuperHiFiMeta = suspendCoroutine { cont ->
        extractCurrentMeta(player, scope) {
            cont.resume(it)
        }
    }

    fun extractCurrentMeta(
        player: ExoPlayer,
        scope: CoroutineScope,
        block: (SuperHiFiMeta) -> Unit
    ) {
        scope.launch {
            var manifest: HlsManifest? = null
            var currentPosition = 0L
            withContext(Dispatchers.Main) {
                manifest = player.currentManifest as? HlsManifest
                player.currentTimeline.getWindow(0, Timeline.Window())
                currentPosition = player.currentPosition
            }

            // Segment whose time range contains the playback position
            val currentSegment =
                manifest?.mediaPlaylist?.segments?.firstOrNull {
                    val start = TimeUnit.MICROSECONDS.toMillis(it.relativeStartTimeUs)
                    val end = start + TimeUnit.MICROSECONDS.toMillis(it.durationUs)

                    // Matches when start <= position < end, so a position exactly on a boundary
                    // belongs to the later segment.
                    return@firstOrNull !(start > currentPosition || currentPosition >= end)
                }

            val startTimeUs = if (currentSegment == null) 0L
            else TimeUnit.MICROSECONDS.toMillis(currentSegment.relativeStartTimeUs)
            // Milliseconds divided by 1000: position 12500 in a segment starting at 10000 gives
            // 2.5.
            val offsetMs: Float = (currentPosition - startTimeUs) / 1000F

            val oldMeta = when (currentSegment) {
                null -> SuperHiFiMeta(0, 0F, Action.Refresh)
                else -> {
                    // The segment title is parsed as a JSON object; a title that is not valid
                    // JSON, or lacks a long "continuity" field, gives the same result as no
                    // matching segment.
                    try {
                        val json = JSONObject(currentSegment.title)
                        val currentReleaseDate = json.getLong("continuity")

                        SuperHiFiMeta(currentReleaseDate, offsetMs, Action.Refresh)
                    } catch (e: JSONException) {
                        SuperHiFiMeta(0, 0F, Action.Refresh)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                block(oldMeta)
            }
        }
    }
}
