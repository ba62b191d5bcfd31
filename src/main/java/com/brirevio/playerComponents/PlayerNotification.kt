/*
 * The media notification of PlayerService: title, artist and art from the session's metadata,
 * previous/rewind, play/pause and next/fast-forward buttons from the actions of its playback
 * state, each sending a media-button intent back to the session. update() and
 * updatePlaybackState() repost it while the service holds it; release() removes it.
 */
package com.brirevio.playerComponents

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.brirevio.model.NotificationSettings
import com.brirevio.util.IntentKeyHolder
import com.brirevio.util.extensions.MediaExtensionsKt

class PlayerNotification(
    private val service: PlayerService,
    private val settings: NotificationSettings
) {
    private val notificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * True from the first successful update() until release(). updatePlaybackState calls
     * stopForeground only while a notification is up.
     */
    private var posted = false

    init {
        // Channels exist only from API 26. The lookup leaves an existing channel as it is and
        // creates a missing one once, with low importance and no badge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(settings.channelId) == null
        ) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    settings.channelId,
                    settings.channelName,
                    NotificationManager.IMPORTANCE_LOW
                ).apply { setShowBadge(false) }
            )
        }
    }

    /**
     * Returns null while the service has no player or no metadata yet, and update() then posts
     * nothing.
     */
    fun buildNotification(context: Context): Notification? {
        // The metadata and state the service last published (its player's state tracker).
        val tracker = service.player?.stateTracker ?: return null
        val metadata = tracker.metadata.value ?: return null
        val description = metadata.description
        val state = tracker.state.value
        val controller = service.session.controller
        // With no playback state the action mask is 0 and playing is false, so the notification
        // gets only the Play button.
        val actions = state?.actions ?: 0L
        val playing = state?.state == PlaybackStateCompat.STATE_PLAYING
        // Holds the indices of the added buttons. At most three are added (one back, one play,
        // pause or stop, one forward), and all of them go to the compact view.
        val compact = ArrayList<Int>()
        // The notification is ongoing only while playing, so the user can swipe it away when
        // paused or stopped. Swiping sends ACTION_STOP through the delete intent.
        val builder = NotificationCompat.Builder(context, settings.channelId)
            .setContentTitle(description.title)
            // The artist: the session's metadata holds it as the display subtitle, which the
            // description carries only beside a display title.
            .setContentText(MediaExtensionsKt.getSubtitle(metadata))
            .setLargeIcon(description.iconBitmap)
            .setContentIntent(controller.sessionActivity)
            .setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)
            )
            .setSmallIcon(settings.smallIcon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(playing)

        fun add(action: Long, icon: Int, title: String) {
            // The list size before addAction is the index the new button will get.
            compact.add(compact.size)
            builder.addAction(
                icon, title,
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, action)
            )
        }

        when {
            // The first match wins, so a state offering both skip-to-previous and rewind shows
            // only Previous.
            actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L ->
                add(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS, settings.previousIcon, "Previous")
            actions and PlaybackStateCompat.ACTION_REWIND != 0L ->
                add(PlaybackStateCompat.ACTION_REWIND, settings.previousIcon, "Rewind")
        }
        if (playing) {
            // While playing without a pause action, the middle button stops playback instead.
            if (actions and PlaybackStateCompat.ACTION_PAUSE != 0L) {
                add(PlaybackStateCompat.ACTION_PAUSE, settings.pauseIcon, "Pause")
            } else {
                add(PlaybackStateCompat.ACTION_STOP, settings.stopIcon, "Stop")
            }
        } else {
            add(PlaybackStateCompat.ACTION_PLAY, settings.playIcon, "Play")
        }
        when {
            actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L ->
                add(PlaybackStateCompat.ACTION_SKIP_TO_NEXT, settings.nextIcon, "Next")
            actions and PlaybackStateCompat.ACTION_FAST_FORWARD != 0L ->
                add(PlaybackStateCompat.ACTION_FAST_FORWARD, settings.nextIcon, "Fast forward")
        }
        // Linking the session token lets the system's media controls reach the session.
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(service.session.sessionToken)
                .setShowActionsInCompactView(*compact.toIntArray())
        )
        return builder.build()
    }

    fun update() {
        val notification = buildNotification(service) ?: return
        // Posting under the same id replaces the earlier notification instead of adding another.
        notificationManager.notify(IntentKeyHolder.notificationId(), notification)
        posted = true
    }

    fun updatePlaybackState(state: PlaybackStateCompat) {
        when (state.state) {
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> {
                // The false argument keeps the notification when the service leaves the
                // foreground. The repost then shows it as not ongoing, so the user can dismiss it.
                if (posted) service.stopForeground(false)
                update()
            }
            else -> update()
        }
    }

    fun release() {
        // After this, stopForeground is skipped until update() posts again.
        notificationManager.cancel(IntentKeyHolder.notificationId())
        posted = false
    }
}
