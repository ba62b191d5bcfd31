/*
 * The session callback PlayerService installs: MediaSessionCallback built from the service's
 * player config and the chosen backend. It keeps the session's last state for the app
 * (PlayerStateTracker) and the media ids it played (PlaybackHistory).
 */
package com.brirevio.playerComponents.playback

import android.content.Context
import android.os.Bundle
import com.brirevio.data.PlayerConfig
import com.brirevio.playerComponents.PlayerService
import com.brirevio.playerComponents.interactive.MediaMetadataFactory
import com.brirevio.playerComponents.interactive.MediaSessionCallback
import com.brirevio.playerComponents.interactive.PlaybackStateBuilder
import com.brirevio.util.AppContainer

class MediaPlayerController(
    context: Context,
    config: PlayerConfig,
    router: PlaybackRouter,
    private val appContainer: AppContainer,
    val stateTracker: PlayerStateTracker,
    val history: PlaybackHistory,
    bridge: PlayerService.PlaybackBridge
) : MediaSessionCallback(
    context,
    config.repositoryManager,
    router.backend,
    config.networkMonitor,
    MediaMetadataFactory(),
    PlaybackStateBuilder(),
    bridge
) {

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        mediaId?.let { history.add(it) }
        super.onPlayFromMediaId(mediaId, extras)
    }

    fun pause() = onPause()

    fun switchBackend(router: PlaybackRouter) = switchPlayback(router.backend)

    fun release() {
        networkConnectionWatcher.removeListener(this)
        onStop()
        playback.release()
    }
}
