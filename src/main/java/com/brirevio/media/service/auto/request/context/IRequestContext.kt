/*
 * Gives a pending request what it needs: asking for a template, changing playback state, leaving
 * the registry, and loading bitmaps.
 */
package com.brirevio.media.service.auto.request.context

import android.support.v4.media.session.PlaybackStateCompat

import com.brirevio.media.service.session.IBitmapProvider

internal interface IRequestContext: IBitmapProvider {
    fun requestTemplate(parentId: String)
    fun updatePlaybackState(block: PlaybackStateCompat.Builder.() -> Unit)
    fun removeRequest(parentId: String)
}
