package com.brirevio.media.service.session.context

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.brirevio.R
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Hands the audio focus listener's player events on to the session, which sends them to React.
 */
internal class ReactEventCollector(private val context: MediaSessionContext) : FlowCollector<ReactPlayerEvent> {
    override suspend fun emit(value: ReactPlayerEvent) = context.send(value)
}

/**
 * Pauses playback when the audio output becomes noisy (headphones unplugged).
 */
internal class BecomingNoisyReceiver(private val context: MediaSessionContext) : BroadcastReceiver() {
    override fun onReceive(receiver: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY && context.player.isPlaying) {
            context.player.pause()
        }
    }
}

/**
 * Resumes the image load's continuation with the failure, so a caller of loadImage does not wait for ever.
 */
internal class ImageLoadListener(private val continuation: CancellableContinuation<Bitmap>) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        if (continuation.isActive) continuation.resumeWithException(e ?: GlideException("image load failed"))
        return false
    }

    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean) = false
}

/**
 * Publishes the queue and its title on the session, then again with each item's icon loaded where it loads.
 */
internal suspend fun downloadQueueImages(items: List<MediaSessionCompat.QueueItem>, context: MediaSessionContext, title: String) {
    withContext(Dispatchers.Main) {
        context.mediaSession.setQueueTitle(title)
        context.mediaSession.setQueue(items)
    }
    val withImages = items.map { item ->
        val icon = item.description.iconUri?.let { uri -> runCatching { context.loadImage(uri) }.getOrNull() }
            ?: return@map item
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(item.description.mediaId)
            .setTitle(item.description.title)
            .setSubtitle(item.description.subtitle)
            .setDescription(item.description.description)
            .setIconUri(item.description.iconUri)
            .setMediaUri(item.description.mediaUri)
            .setExtras(item.description.extras)
            .setIconBitmap(icon)
            .build()
        MediaSessionCompat.QueueItem(description, item.queueId)
    }
    withContext(Dispatchers.Main) { context.mediaSession.setQueue(withImages) }
}

/**
 * The session image failed to load: the notification's app icon stands as the art.
 */
internal suspend fun handleImageLoadFailure(context: MediaSessionContext) {
    val icon = context.loadIcon(R.drawable.ic_bridator_notification)
    withContext(Dispatchers.Main) { context.updateSessionMetadata { putBitmap(METADATA_KEY_ART, icon) } }
}

/**
 * Sends React the timeline of a new HLS playlist: each segment whose title carries JSON metadata, with the segment's
 * start and end in seconds.
 */
internal suspend fun updateTimelineManifest(manifest: HlsManifest, context: MediaSessionContext) {
    manifest.mediaPlaylist.segments.forEach { segment ->
        if (segment.title.trim().startsWith("{")) {
            val start = segment.relativeStartTimeUs / 1_000_000.0
            PlayerReactEvent.timeline(segment.title, start, start + segment.durationUs / 1_000_000.0)?.let { event ->
                context.send(ReactPlayerEvent.Simple(event))
            }
        }
    }
}

/**
 * The player stalls again and again: it goes back to the stream's default (live) position and prepares anew.
 */
internal suspend fun handleRepeatedBuffering(context: MediaSessionContext) = withContext(Dispatchers.Main) {
    context.player.seekToDefaultPosition()
    context.player.prepare()
}
