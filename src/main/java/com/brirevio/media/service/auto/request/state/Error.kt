/*
 * Terminal failure state: on initialization it publishes a single playable error item, marks
 * playback as errored with the given message, then terminates the runtime. Afterwards it tolerates
 * repeated connection or error actions but rejects Execute and Success by throwing.
 */
package com.brirevio.media.service.auto.request.state

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.brirevio.media.react.component.auto.AutoConstants
import com.brirevio.media.service.auto.request.RequestRuntime
import com.brirevio.media.service.auto.request.action.RequestAction
import com.brirevio.media.service.auto.request.exception.IllegalRequestStateException

internal class Error(
    override val context: RequestRuntime,
    private val title: String,
    private val subTitle: String?,
    private val message: String
) : RequestState {

    override fun initialize() {
        context.applyTemplate(buildTemplate())
        applyPaybackErrorState()
        context.terminate()
    }

    /**
     * Late ReactNativeConnected or duplicate Error actions are ignored, since the error item has
     * already been applied and the runtime terminated.
     */
    override fun reduce(action: RequestAction) {
        when (action) {
            is RequestAction.ReactNativeConnected -> Unit
            is RequestAction.Error -> Unit
            is RequestAction.Execute -> throw IllegalRequestStateException()
            is RequestAction.Success -> throw IllegalRequestStateException()
        }
    }

    /**
     * Builds a one-element list whose item reuses title and subTitle; subTitle may be null.
     */
    private fun buildTemplate() = ArrayList<MediaBrowserCompat.MediaItem>().also { result ->
        result.add(
            MediaBrowserCompat.MediaItem(
                MediaDescriptionCompat.Builder()
                    .setMediaId(AutoConstants.MEDIA_ID_ERROR)
                    .setTitle(title)
                    .setSubtitle(subTitle)
                    .build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            )
        )
    }

    private fun applyPaybackErrorState() {
        context.updatePlaybackState {
            // build() on the builder being edited reads back its current speed, so the position
            // resets to 0 while the speed stays unchanged.
            setState(PlaybackStateCompat.STATE_ERROR, 0L, build().playbackSpeed)
            setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, message)
        }
    }

    override fun toString() = "Error($title)"
}
