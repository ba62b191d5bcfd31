/*
 * Builds a media-style notification from an active session's metadata and playback state, then
 * publishes it under id 100. It either updates the notification already posted or promotes the
 * hosting service to the foreground with it. show fills in the general text and icons first, then
 * adds up to three buttons in the fixed order left, center, right. Each button method appends its
 * own position to indexesConfig, so the compact view lists exactly the buttons that were added.
 * Actions come from NotificationActionRegistry, which must hold every flag the button methods
 * request. The channel is created in the constructor, before any show, and hide drops foreground
 * status and removes the notification.
 */
package com.brirevio.media.service.notification

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.brirevio.R
import com.brirevio.logger.Logger
import com.brirevio.media.service.notification.action.NotificationActionRegistry

class MediaNotificationManager(
    private val context: MediaBrowserServiceCompat,
    private val actionRegistry: NotificationActionRegistry
) : IMediaNotificationManager {

    companion object {
        private const val LOG_TAG = "Bridator.Media.Notification"
        /**
         * Used both to create the channel and by every builder; a channel is created only when
         * none with this id exists, so its importance and settings come from that first creation.
         */
        private const val CHANNEL_ID = "AUDNativeMusicControl"
        private const val CHANNEL_NAME = "AUDNativeMusicControl"
        private const val CHANNEL_DESCRIPTION = "Bridator Music Notifications"
    }

    init {
        createNotificationChannel()
    }

    override fun show(session: MediaSessionCompat): Boolean {
        // An inactive session yields false and posts nothing; a session without a metadata
        // description does the same on the next line.
        if (!session.isActive)
            return false

        val mediaController = session.controller
        var description = mediaController.metadata?.description ?: return false
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)

        builder.applyGeneralSettings(description, mediaController)

        // Holds the compact-view indexes; each button method adds the position its action took, so
        // the list stays in action order with at most three entries.
        val indexesConfig: MutableList<Int> = mutableListOf()
        val playbackState = mediaController.playbackState
        val actions = playbackState.actions

        // Order matters here: applyLeftButton hardcodes index 0, which is right only while the
        // list is still empty, and the other two read the current size.
        builder.applyLeftButton(actions, indexesConfig)
        builder.applyCenterButton(playbackState, actions, indexesConfig)
        builder.applyRightButton(actions, indexesConfig)


        // The compact view shows the actions at the collected positions; the cancel button and the
        // builder's delete intent both send ACTION_STOP through MediaButtonReceiver.
        val style = androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(session.sessionToken)
            .setShowActionsInCompactView(*indexesConfig.toIntArray())
            .setShowCancelButton(true)
            .setCancelButtonIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_STOP
                )
            )
        builder.setStyle(style)

        val notification = builder.build().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Shows the notification at once instead of letting the system delay it for a
                // foreground service (the platform builder's setter: androidx.core 1.6, the build's, lacks the compat one).
                Notification.Builder.recoverBuilder(context, it)
                    .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).build()
            } else it
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        try {
            // If notification 100 is already posted, notify replaces it in place and
            // startForeground is not called again; this id must match the one passed to
            // startForeground below.
            for (activeNotification in notificationManager.activeNotifications) {
                if (activeNotification.id == 100) {
                    Logger.d(LOG_TAG, "Update")
                    notificationManager.notify(100, notification)
                    return true
                }
            }

            Logger.d(LOG_TAG, "Start foreground")

            // From R on, the media playback foreground service type is passed explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.startForeground(
                    100,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                context.startForeground(100, notification)
            }

        } catch (ex: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ex is ForegroundServiceStartNotAllowedException
            ) {
                // App not in a valid state to start foreground service
                // (e.g. started from bg)
                Logger.e(LOG_TAG, "Invalid app state", ex)
            }
            // Every exception, including the start-not-allowed case logged above, is swallowed
            // here, so show still returns true.
            Logger.e(LOG_TAG, "Unknown error", ex)
        }

        return true
    }

    /**
     * Next wins over fast forward when both flags are set. Example: if previous and play were
     * already added, size is 2, so this button's compact index is 2.
     */
    private fun NotificationCompat.Builder.applyRightButton(
        actions: Long,
        indexesConfig: MutableList<Int>
    ) {
        val indexAction = indexesConfig.size

        if (actions.and(PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
            addAction(
                actionRegistry.get(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
            )
            indexesConfig.add(indexAction)
        } else if (actions.and(PlaybackStateCompat.ACTION_FAST_FORWARD) != 0L) {
            addAction(
                actionRegistry.get(PlaybackStateCompat.ACTION_FAST_FORWARD)
            )
            indexesConfig.add(indexAction)
        }
    }

    /**
     * While playing, stop is preferred over pause, and if neither flag is set no center button
     * appears; in any other state, paused or buffering alike, play is offered when allowed.
     */
    private fun NotificationCompat.Builder.applyCenterButton(
        playbackState: PlaybackStateCompat,
        actions: Long,
        indexesConfig: MutableList<Int>
    ) {
        val indexAction = indexesConfig.size

        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING &&
            actions.and(PlaybackStateCompat.ACTION_STOP) != 0L
        ) {
            addAction(actionRegistry.get(PlaybackStateCompat.ACTION_STOP))
            indexesConfig.add(indexAction)
        } else if (playbackState.state == PlaybackStateCompat.STATE_PLAYING &&
            actions.and(PlaybackStateCompat.ACTION_PAUSE) != 0L
        ) {
            addAction(actionRegistry.get(PlaybackStateCompat.ACTION_PAUSE))
            indexesConfig.add(indexAction)
        } else if (playbackState.state != PlaybackStateCompat.STATE_PLAYING &&
            actions.and(PlaybackStateCompat.ACTION_PLAY) != 0L
        ) {
            addAction(actionRegistry.get(PlaybackStateCompat.ACTION_PLAY))
            indexesConfig.add(indexAction)
        }
    }

    /**
     * Previous wins over rewind when both flags are set.
     */
    private fun NotificationCompat.Builder.applyLeftButton(
        actions: Long,
        indexesConfig: MutableList<Int>
    ) {
        val indexAction = 0

        if (actions.and(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
            addAction(
                actionRegistry.get(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
            )
            indexesConfig.add(indexAction)
        } else if (actions.and(PlaybackStateCompat.ACTION_REWIND) != 0L) {
            addAction(
                actionRegistry.get(PlaybackStateCompat.ACTION_REWIND)
            )
            indexesConfig.add(indexAction)
        }
    }

    /**
     * Title, subtitle and description fill the three text lines; tapping opens the session
     * activity, and dismissing sends ACTION_STOP just like the cancel button.
     */
    private fun NotificationCompat.Builder.applyGeneralSettings(
        description: MediaDescriptionCompat,
        mediaController: MediaControllerCompat
    ) {

        setContentTitle(description.title)
        setContentText(description.subtitle)
        setSubText(description.description)
        setLargeIcon(description.iconBitmap)
        setContentIntent(mediaController.sessionActivity)
        setDeleteIntent(
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                context,
                PlaybackStateCompat.ACTION_STOP
            )
        )
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        setSmallIcon(R.drawable.ic_bridator_notification)
        setOngoing(true)
    }

    override fun hide() {
        // STOP_FOREGROUND_REMOVE also removes notification 100, so a later show finds none active
        // and calls startForeground again.
        context.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }

    private fun createNotificationChannel() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel is created only once; IMPORTANCE_LOW keeps it from making a sound.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {

            val channel =
                NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = CHANNEL_DESCRIPTION
                    setShowBadge(false)
                    lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                }

            notificationManager.createNotificationChannel(channel)
        }
    }


}
