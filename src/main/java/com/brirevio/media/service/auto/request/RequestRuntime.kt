/*
 * Drives one media-browser children request for a parent id as a state machine. Actions given to
 * emit are queued on a coroutine actor, which hands them one at a time to the current
 * RequestState. States call back into this runtime to switch state, ask the context for a
 * template, send the finished list to the pending Result, or remove the request.
 */
package com.brirevio.media.service.auto.request

import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.DrawableRes
import androidx.media.MediaBrowserServiceCompat.Result
import com.brirevio.logger.Logger
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.context.IRequestContext
import com.brirevio.media.service.auto.request.state.Idle
import com.brirevio.media.service.auto.request.state.RequestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

internal class RequestRuntime(
    val parentId: String,
    private val result: Result<MutableList<MediaItem>>,
    private val scope: CoroutineScope,
    private val context: IRequestContext
) {
    companion object {
        private const val LOG_TAG = "Tuner.Auto.Request"
    }

    /**
     * Starts Idle, and each state gets this runtime so it can call back into it.
     */
    var state: RequestState = Idle(this)

    /**
     * A single coroutine drains the channel, so reduce calls never overlap.
     */
    private val actor = scope.actor<RequestAction> {
        for (action in channel) {
            reduce(action)
        }
    }

    private fun reduce(action: RequestAction) {
        Logger.d(LOG_TAG, "[Reduce] state: $state action: $action")

        state.reduce(action)
    }

    /**
     * The field is set before initialize, so actions emitted during initialization reach the new
     * state.
     */
    fun updateState(state: RequestState) {
        this.state = state
        state.initialize()
    }

    fun emit(action: RequestAction) {
        scope.launch {
            actor.send(action)
        }
    }

    fun requestTemplate() {
        context.requestTemplate(parentId)
    }

    fun terminate() {
        context.removeRequest(parentId)
    }

    /**
     * A MediaBrowserServiceCompat Result accepts only one sendResult call.
     */
    fun applyTemplate(template: MutableList<MediaItem>) {
        result.sendResult(template)
    }

    fun updatePlaybackState(block: PlaybackStateCompat.Builder.() -> Unit) {
        context.updatePlaybackState(block)
    }

    fun getBitmap(@DrawableRes id: Int) = context.getBitmap(id)

    fun getIconUri(@DrawableRes id: Int) = context.getIconUri(id)
}
