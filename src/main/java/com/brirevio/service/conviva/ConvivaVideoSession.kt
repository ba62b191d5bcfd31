/*
 * Wraps a Conviva video analytics instance that is created on demand and dropped on release. The
 * last player and player info are kept, so each new instance is bound to them before use. Every
 * public method is synchronized, so the lazy creation in current cannot interleave with a release
 * that clears it.
 */
package com.brirevio.service.conviva

import android.content.Context
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics

/** Conviva video analytics session that keeps its player binding across analytics instances. */
class ConvivaVideoSession(private val context: Context) {

    private var analytics: ConvivaVideoAnalytics? = null
    private var player: Any? = null
    private var playerInfo: Map<String, Any?>? = null

    /**
     * Binds the stored player only when both player and playerInfo have been set, then caches the
     * instance.
     */
    private fun current(): ConvivaVideoAnalytics =
        analytics ?: ConvivaAnalytics.buildVideoAnalytics(context).also { current ->
            player?.let { player ->
                playerInfo?.let { playerInfo -> current.setPlayer(player, playerInfo) }
            }
            analytics = current
        }

    @Synchronized
    fun setPlayer(player: Any, playerInfo: Map<String, Any?>) {
        this.player = player
        this.playerInfo = playerInfo
        analytics?.setPlayer(player, playerInfo)
    }

    @Synchronized
    fun reportPlaybackRequested(contentInfo: Map<String, Any?>) {
        // Ends and frees any earlier instance first, so each playback request starts on a fresh
        // one.
        release()
        current().reportPlaybackRequested(contentInfo)
    }

    @Synchronized
    fun reportPlaybackEnded() {
        // Does nothing when no instance exists, rather than building one only to end it.
        analytics?.reportPlaybackEnded()
    }

    @Synchronized
    fun setContentInfo(contentInfo: Map<String, Any?>) {
        current().setContentInfo(contentInfo)
    }

    @Synchronized
    fun reportPlaybackEvent(eventName: String) {
        current().reportPlaybackEvent(eventName)
    }

    @Synchronized
    fun reportPlaybackMetric(key: String, vararg values: Any) {
        current().reportPlaybackMetric(key, *values)
    }

    @Synchronized
    fun reportPlaybackFailed(message: String?) {
        current().reportPlaybackFailed(message)
    }

    @Synchronized
    fun release() {
        analytics?.let { current ->
            current.reportPlaybackEnded()
            current.release()
        }
        // Clearing the field makes the next current() call build a new instance, rebound to the
        // saved player.
        analytics = null
    }
}
