/*
 * Swaps a refreshed stream into the queue and forwards it to playback as active or inactive.
 */
package com.brirevio.playerComponents.interactive

import com.brirevio.util.extensions.launchWithLog

internal suspend fun MediaSessionCallback.updateStream(update: QueueItemUpdateModel) {
        val stream = repositoryManager.getStream(update.queueItem)
        // Skipped entirely when the repository returns null or the index fails the check.
        if (stream != null && isValidIndexFrom(update.index, queue)) {
            queue[update.index] = stream
            mainScope.launchWithLog {
                if (update.isActive) playback.updateActiveItem(stream)
                else playback.updateInactiveItem(stream)
            }
        }
    }
