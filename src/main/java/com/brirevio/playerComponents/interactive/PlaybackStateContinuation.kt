/*
 * Refreshes either the active or the inactive playback item.
 */
package com.brirevio.playerComponents.interactive

internal fun MediaSessionCallback.setPlaybackState(update: QueueItemUpdateModel) {
    if (update.isActive) playback.refreshActive()
    else playback.refreshInactive()
}
