/*
 * Contract for posting a media session's notification and removing it again.
 */
package com.brirevio.media.service.notification

import android.support.v4.media.session.MediaSessionCompat

interface IMediaNotificationManager {
    fun show(session: MediaSessionCompat): Boolean
    fun hide()
}
