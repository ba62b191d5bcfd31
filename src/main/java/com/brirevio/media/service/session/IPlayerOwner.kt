/*
 * Exposes the ExoPlayer, the nullable current source factory and a mutable master time, and swaps
 * in a media source built from a URI and a factory.
 */
package com.brirevio.media.service.session

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.brirevio.media.service.player.dataSource.AppMediaSourceFactory

interface IPlayerOwner {
    val player: ExoPlayer

    val currentSourceFactory: AppMediaSourceFactory?

    var masterTime: Long

    fun replaceMediaSource(
        uri: Uri,
        factory: AppMediaSourceFactory
    ): MediaSource
}
