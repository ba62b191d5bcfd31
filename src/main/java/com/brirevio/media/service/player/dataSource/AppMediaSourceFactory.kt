/*
 * Contract for turning a URI into a MediaSource, with hooks to attach to a player and to release
 * resources.
 */
package com.brirevio.media.service.player.dataSource

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

interface AppMediaSourceFactory {

    fun initialize(player: ExoPlayer)

    fun createMediaSource(uri: Uri): MediaSource

    fun cleanup()

}
