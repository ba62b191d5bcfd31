/*
 * Starts browse requests from a media browser result and invalidates templates by id, all at once,
 * or for the last id.
 */
package com.brirevio.media.service.auto.request.context

import android.support.v4.media.MediaBrowserCompat

import androidx.media.MediaBrowserServiceCompat

interface IRequestTrigger {
    fun initializeRequest(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    )
    fun invalidateById(parentId: String)
    fun invalidateAll()
    fun invalidateLast()
}
