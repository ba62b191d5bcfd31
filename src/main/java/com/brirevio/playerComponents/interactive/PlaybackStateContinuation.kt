/*
 * Drops the first or the last item the player holds.
 */
package com.brirevio.playerComponents.interactive

internal fun MediaSessionCallback.setPlaybackState(update: QueueItemUpdateModel) {
    if (update.isUpdateAtStart) playback.removeFirstQueueItem()
    else playback.removeLastQueueItem()
}
