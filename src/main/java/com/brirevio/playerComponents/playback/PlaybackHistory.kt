/*
 * The media ids the session was asked to play, most recent first, without repeats.
 */
package com.brirevio.playerComponents.playback

class PlaybackHistory(private val limit: Int = 20) {
    private val ids = ArrayList<String>()

    val items: List<String>
        get() = ids.toList()

    fun add(mediaId: String) {
        ids.remove(mediaId)
        ids.add(0, mediaId)
        if (ids.size > limit) ids.removeAt(ids.size - 1)
    }
}
