/*
 * Implements the request context by sending a child-content event for template requests,
 * forwarding request removal to RequestRegistry and delegating bitmap loading to the given
 * provider. Playback state changes pass through only while the current state is none or error.
 */
package com.brirevio.media.service.auto.request.context

import android.support.v4.media.session.PlaybackStateCompat

import com.brirevio.logger.Logger
import com.brirevio.media.service.session.IBitmapProvider
import com.brirevio.media.service.session.IMediaSessionEventSender
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.event.strategy.auto.RequestChildContentEvent

internal class RequestContext(
    private val sessionEventSender: IMediaSessionEventSender,
    private val playbackStateOwner: IPlaybackStateOwner,
    private val requestRegistry: RequestRegistry,
    private val bitmapProvider: IBitmapProvider,
): IRequestContext, IBitmapProvider by bitmapProvider {

    override fun requestTemplate(parentId: String) {
        Logger.d(LOG_TAG, "[Request template] parentId: $parentId")
        sessionEventSender.send(RequestChildContentEvent(parentId))
    }

    override fun updatePlaybackState(block: PlaybackStateCompat.Builder.() -> Unit) {
        Logger.d(LOG_TAG, "[Update playback state]")
        val state = playbackStateOwner.playbackState.state
        // Requests may change the playback state only when it is none or error, so an active state
        // such as playing or paused is left untouched and the block is dropped.
        if(state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_ERROR) {
            playbackStateOwner.updatePlaybackState { block() }
        }
    }

    override fun removeRequest(parentId: String) {
        requestRegistry.removeRequest(parentId)
    }

    companion object {
        private const val LOG_TAG = "Bridator.Auto.RequestContext"
    }
}
