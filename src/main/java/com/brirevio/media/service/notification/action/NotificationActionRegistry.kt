/*
 * Prebuilds, once per instance, one notification action for each of seven playback actions. Each
 * action pairs an icon and an English title with a pending intent that MediaButtonReceiver
 * delivers as that action's media button event. MediaNotificationManager looks actions up by
 * playback flag through get and reuses the same objects on every show.
 */
package com.brirevio.media.service.notification.action

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import com.brirevio.R

import java.util.HashMap

class NotificationActionRegistry(context: Context) {
    companion object {
        /**
         * These fixed strings, not string resources, serve as the action labels.
         */
        private const val TITLE_FORWARD = "Forward"
        private const val TITLE_BACKWARD = "Backward"
        private const val TITLE_NEXT = "Next"
        private const val TITLE_PREVIOUS = "Previous"
        private const val TITLE_PAUSE = "Pause"
        private const val TITLE_STOP = "Stop"
        private const val TITLE_PLAY = "Play"
    }

    /**
     * Keys are single PlaybackStateCompat action flags, not combined masks, so a combined value is
     * not found and get throws.
     */
    private val items: HashMap<Long, NotificationCompat.Action> = HashMap()

    init {
        items[PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS] =
            buildAction(
                context,
                R.drawable.previous,
                TITLE_PREVIOUS,
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            )

        items[PlaybackStateCompat.ACTION_REWIND] =
            buildAction(
                context,
                R.drawable.skip_backward_15,
                TITLE_BACKWARD,
                PlaybackStateCompat.ACTION_REWIND
            )
        items[PlaybackStateCompat.ACTION_STOP] =
            buildAction(
                context,
                R.drawable.stop,
                TITLE_STOP,
                PlaybackStateCompat.ACTION_STOP
            )
        items[PlaybackStateCompat.ACTION_PAUSE] =
            buildAction(
                context,
                R.drawable.pause,
                TITLE_PAUSE,
                PlaybackStateCompat.ACTION_PAUSE
            )
        items[PlaybackStateCompat.ACTION_PLAY] =
            buildAction(
                context,
                R.drawable.play,
                TITLE_PLAY,
                PlaybackStateCompat.ACTION_PLAY
            )
        items[PlaybackStateCompat.ACTION_SKIP_TO_NEXT] =
            buildAction(
                context,
                R.drawable.next,
                TITLE_NEXT,
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT,
            )
        items[PlaybackStateCompat.ACTION_FAST_FORWARD] =
            buildAction(
                context,
                R.drawable.skip_forward_15,
                TITLE_FORWARD,
                PlaybackStateCompat.ACTION_FAST_FORWARD
            )
    }

    /**
     * keyCode carries a playback action flag, which buildMediaButtonPendingIntent maps to the
     * matching media key event.
     */
    private fun buildAction(
        context: Context,
        icon: Int,
        title: String,
        keyCode: Long
    ): NotificationCompat.Action {
        return NotificationCompat.Action(
            icon,
            title,
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context, keyCode
            )
        )
    }

    /**
     * Any flag not registered in init, such as ACTION_SEEK_TO, raises IllegalArgumentException
     * instead of returning null.
     */
    fun get(key: Long): NotificationCompat.Action {
        return items[key] ?: throw IllegalArgumentException("key [$key] doesn't exist")
    }
}
