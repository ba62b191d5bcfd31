/*
 * Lists the lifecycle, connection state and media browser callbacks a car context must provide;
 * onGetRoot may return null, though the implementation shown always returns a root.
 */
package com.brirevio.media.service.auto

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat

import androidx.media.MediaBrowserServiceCompat

interface IAutoContext {

    val connected: Boolean

    fun onCreate(context: Context)

    fun onDestroy()

    fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot?

    fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>)
}
