/*
 * Holds the current session metadata and rebuilds it through a builder block, by default starting
 * from the existing values and refreshing the notification.
 */
package com.brirevio.media.service.session

import android.support.v4.media.MediaMetadataCompat

interface IMetadataOwner {
    val metadata: MediaMetadataCompat

    fun updateSessionMetadata(
        copyExist: Boolean = true,
        invalidateNotification: Boolean = true,
        block: MediaMetadataCompat.Builder.() -> Unit
    )

    fun setSessionImage(uri: String)

    fun clear()
}
