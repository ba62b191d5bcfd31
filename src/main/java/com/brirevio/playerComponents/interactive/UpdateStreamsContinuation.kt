/*
 * Swaps a refreshed stream into the queue and adds it to the player at the start or the end.
 */
package com.brirevio.playerComponents.interactive

import com.brirevio.util.extensions.launchWithLog

internal suspend fun MediaSessionCallback.updateStream(update: QueueItemUpdateModel) {
        val stream = repositoryManager.getStream(update.item)
        // Skipped entirely when the repository returns null or the index fails the check.
        if (stream != null && isValidIndex(update.itemIndexInQueue, queue)) {
            queue[update.itemIndexInQueue] = stream
            mainScope.launchWithLog {
                if (update.isUpdateAtStart) playback.addFirstQueueItem(stream)
                else playback.addQueueItem(stream)
            }
        }
    }
