/*
 * App-wide holder of the running player: PlayerService registers its MediaPlayerController here,
 * and screens collect playerState, the state of whichever player is registered.
 */
package com.brirevio.util

import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.playerComponents.playback.MediaPlayerController
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class AppContainer {
    private val player = MutableStateFlow<MediaPlayerController?>(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    val playerState: Flow<PlaybackStateCompat?> =
        player.flatMapLatest { it?.stateTracker?.state ?: flowOf(null) }

    fun registerPlayer(controller: MediaPlayerController) {
        player.value = controller
    }

    fun unregisterPlayer(controller: MediaPlayerController) {
        if (player.value === controller) player.value = null
    }
}
