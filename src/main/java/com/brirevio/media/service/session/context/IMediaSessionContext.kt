/*
 * Merges the event sender, playback state, metadata, session and player owner contracts into one
 * context. It adds Conviva analytics, an audio focus listener, a coroutine scope, the session
 * token and the session queue. The onCreate, onDestroy and onStartCommand methods take the same
 * arguments as the Android service lifecycle callbacks. An implementation is therefore driven
 * through the same call order as a service.
 */
package com.brirevio.media.service.session.context

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import com.conviva.sdk.ConvivaVideoAnalytics
import com.brirevio.media.react.component.control.focus.IAudioFocusListener
import com.brirevio.media.service.action.strategy.react.PlayFromUrlAction
import com.brirevio.media.service.session.IMediaSessionEventSender
import com.brirevio.media.service.session.IMediaSessionOwner
import com.brirevio.media.service.session.IMetadataOwner
import com.brirevio.media.service.session.IPlaybackStateOwner
import com.brirevio.media.service.session.IPlayerOwner
import kotlinx.coroutines.CoroutineScope

interface IMediaSessionContext:
    IMediaSessionEventSender,
    IPlaybackStateOwner,
    IMetadataOwner,
    IMediaSessionOwner,
    IPlayerOwner {

    val conviva: ConvivaVideoAnalytics

    val focus: IAudioFocusListener

    val scope: CoroutineScope

    val sessionToken: MediaSessionCompat.Token

    val queue: List<MediaSessionCompat.QueueItem>

    /**
     * The title travels with the items, so a queue update sets both in one call.
     */
    fun setQueue(title: String, items: List<MediaSessionCompat.QueueItem>)

    fun storeCurrentUrl(url: String, contentType: PlayFromUrlAction.ContentType)

    fun onCreate(context: Context)

    fun onDestroy(context: Context)

    fun onStartCommand(intent: Intent?, flags: Int, startId: Int)
}
