/*
 * Holds the last playback state and metadata the session published, as flows the app collects
 * (AppContainer.playerState).
 */
package com.brirevio.playerComponents.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PlayerStateTracker {
    private val _state = MutableStateFlow<PlaybackStateCompat?>(null)
    private val _metadata = MutableStateFlow<MediaMetadataCompat?>(null)

    val state: StateFlow<PlaybackStateCompat?> = _state
    val metadata: StateFlow<MediaMetadataCompat?> = _metadata

    fun onState(state: PlaybackStateCompat) {
        _state.value = state
    }

    fun onMetadata(metadata: MediaMetadataCompat) {
        _metadata.value = metadata
    }
}
