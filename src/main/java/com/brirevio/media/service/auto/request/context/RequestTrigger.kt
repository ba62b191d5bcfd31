/*
 * Starts browse requests and triggers template refreshes. When React is not connected, a browse
 * call is answered at once with a single browsable loading item. Otherwise the result is detached
 * and wrapped in a RequestRuntime, which RequestRegistry registers or holds. Every invalidation
 * first moves an error playback state back to none, then asks the template owner to invalidate one
 * or more ids.
 */
package com.brirevio.media.service.auto.request.context

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.media.MediaBrowserServiceCompat

import com.brirevio.logger.Logger
import com.brirevio.media.service.auto.ITemplateOwner
import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.session.IPlaybackStateOwner

import kotlinx.coroutines.CoroutineScope

internal class RequestTrigger(
    private val requestRegistry: RequestRegistry,
    private val scope: CoroutineScope,
    private val requestContext: IRequestContext,
    private val playbackStateOwner: IPlaybackStateOwner,
    private val templateOwner: ITemplateOwner,
): IRequestTrigger {

    override fun initializeRequest(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Without a React connection the result is answered right away with one placeholder item,
        // and no request is registered.
        if (!requestRegistry.isReactConnected()) {
            result.sendResult(mutableListOf(
                MediaBrowserCompat.MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(LOADING_PLACEHOLDER_ID)
                        .setTitle("Loading\u2026")
                        .build(),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                )
            ))
            return
        }

        // The result must be detached before this method returns so it can be sent later from the
        // request runtime.
        result.detach()
        val requestRuntime = RequestRuntime(
            parentId = parentId,
            result = result,
            scope = scope,
            context = requestContext,
        )
        requestRegistry.process(requestRuntime)
    }

    override fun invalidateById(parentId: String) {
        Logger.d(LOG_TAG, "[Invalidate by id] lastId = ${requestRegistry.getLastId()} " +
                          "| update id: $parentId")
        resetErrorPlaybackState()
        invalidateTemplate(parentId = parentId)
    }

    override fun invalidateAll() {
        Logger.d(LOG_TAG, "[Invalidate all] lastId = ${requestRegistry.getLastId()}")
        resetErrorPlaybackState()
        invalidateTemplate("root_id")
    }

    override fun invalidateLast() {
        Logger.d(LOG_TAG, "[Invalidate] lastId = ${requestRegistry.getLastId()}")
        resetErrorPlaybackState()

        // The last id is refreshed only when no request for it is active, so the refresh does not
        // create a second request that would have to wait in the registry.
        requestRegistry.getLastId()?.let {
            if (!requestRegistry.hasRequest(it)) invalidateTemplate(parentId = it)
        }

        // Observed root sections are refreshed too, skipping any that have an active request.
        requestRegistry.getObservedTemplates().forEach {
            if (requestRegistry.hasRequest(it)) return@forEach

            invalidateTemplate(parentId = it)
        }
    }

    private fun resetErrorPlaybackState() {
        val state = playbackStateOwner.playbackState
        // Only an error state is changed, to none, and the current position and playback speed are
        // kept.
        if (state.state == PlaybackStateCompat.STATE_ERROR) {
            playbackStateOwner.updatePlaybackState {
                setState(
                    PlaybackStateCompat.STATE_NONE,
                    it.position,
                    it.playbackSpeed
                )
            }
        }
    }

    private fun invalidateTemplate(
        parentId: String,
    ) {
        Logger.d(LOG_TAG, "[Invalidate template] parentId: $parentId")
        templateOwner.invalidate(parentId = parentId)
    }

    companion object {
        private const val LOG_TAG = "Bridator.Auto.Trigger"

        /**
         * Media id of the single browsable placeholder item sent while React is not connected.
         */
        const val LOADING_PLACEHOLDER_ID = "__loading__"
    }
}
