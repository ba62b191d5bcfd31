/*
 * Holds the current playback state and rebuilds it through a builder block that also receives the
 * current state. By default the rebuild copies existing values and refreshes the notification.
 * Also exposes the custom action builder and registry.
 */
package com.brirevio.media.service.session

import android.support.v4.media.session.PlaybackStateCompat
import com.brirevio.media.service.session.playback.action.CustomActionBuilder
import com.brirevio.media.service.session.playback.action.CustomActionRegistry

interface IPlaybackStateOwner {
    val playbackState: PlaybackStateCompat

    fun updatePlaybackState(
        copyExist: Boolean = true,
        invalidateNotification: Boolean = true,
        block: PlaybackStateCompat.Builder.(PlaybackStateCompat) -> Unit
    )

    val customActionBuilder: CustomActionBuilder

    val customActionRegistry: CustomActionRegistry
}
