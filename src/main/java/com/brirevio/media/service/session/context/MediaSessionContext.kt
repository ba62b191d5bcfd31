/*
 * Binds one ExoPlayer to a MediaSessionCompat and keeps the session's metadata, playback state and
 * notification in step with it. System controls reach MediaSessionCallback, which turns them into
 * session events or executor actions. Player changes flow back through PlayerObserver and
 * AnalyticsLogger, which send events to session listeners and report to the conviva client. The
 * session is created in onCreate, so any member that touches mediaSession or send needs onCreate
 * to have run first. onDestroy then sends a final event, cancels the coroutine scope and releases
 * the session and audio focus.
 */
package com.brirevio.media.service.session.context

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.annotation.DrawableRes
import androidx.media.session.MediaButtonReceiver

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.ContentDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.brirevio.logger.Logger
import com.brirevio.media.react.component.control.focus.IAudioFocusListener
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.action.IMediaSessionActionExecutor
import com.brirevio.media.service.action.exception.UnsupportedActionException
import com.brirevio.media.service.action.strategy.react.PlayFromUrlAction
import com.brirevio.media.service.notification.IMediaNotificationManager
import com.brirevio.media.service.player.dataSource.AppMediaSourceFactory
import com.brirevio.media.service.session.event.strategy.AnalyticsEvent
import com.brirevio.media.service.session.event.strategy.MediaSessionEvent
import com.brirevio.media.service.session.event.strategy.PlaybackEvent
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import com.brirevio.media.service.session.event.strategy.ReleasedEvent
import com.brirevio.media.service.session.event.strategy.auto.MediaItemSelectedEvent
import com.brirevio.media.service.session.playback.action.CustomActionBuilder
import com.brirevio.media.service.session.playback.action.CustomActionRegistry

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MediaSessionContext(
    private val notificationManager: IMediaNotificationManager,
    private val glide: RequestManager,
    private val actionExecutor: IMediaSessionActionExecutor,
    override val player: ExoPlayer,
    override val conviva: ConvivaVideoAnalytics,
    override val focus: IAudioFocusListener
) : IMediaSessionContext {
    /**
     * Registered by onCreate and unregistered by onDestroy; the flag below keeps the receiver from
     * being registered twice or unregistered when it was never registered.
     */
    private lateinit var becomingNoisyReceiver: BroadcastReceiver
    private var isBecomingNoisyReceiverRegistered = false

    /**
     * Lazy so the callback is built only when createMediaSession first attaches it to a session.
     */
    private val callback by lazy { MediaSessionCallback(actionExecutor, this, focus) }
    /**
     * A SupervisorJob lets one failing child coroutine (image load, buffering handler, manifest
     * update) fail without cancelling the others; onDestroy cancels the whole scope.
     */
    private val job = SupervisorJob()
    override val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Written only through storeCurrentUrl, which sets the URL and content type together.
     */
    internal var currentUrl: String? = null
    internal var currentType: PlayFromUrlAction.ContentType = PlayFromUrlAction.ContentType.GENERAL

    internal lateinit var mediaSession: MediaSessionCompat

    /**
     * Owned by this context: replaceMediaSource cleans up the previous factory before storing the
     * next one.
     */
    private var lastFactory: AppMediaSourceFactory? = null
    override val currentSourceFactory
        get() = lastFactory

    override val customActionRegistry = CustomActionRegistry()
    override val customActionBuilder = CustomActionBuilder(customActionRegistry)

    /**
     * Each of these two fields holds at most one running job, which is cancelled before a new one
     * is started.
     */
    private var notificationImageJob: Job? = null
    private var imageDownloaderJob: Job? = null

    /**
     * Both builders are replaced, not only mutated, when a caller asks not to copy existing
     * values; the getters below build a fresh snapshot on each read.
     */
    private var playbackStateBuilder = PlaybackStateCompat.Builder()
    private var metadataBuilder = MediaMetadataCompat.Builder()

    override val metadata: MediaMetadataCompat
        get() = metadataBuilder.build()

    override fun send(event: MediaSessionEvent) {
        mediaSession.sendSessionEvent(event.eventName, event.wrapData())
    }

    override val sessionToken: MediaSessionCompat.Token
        get() = mediaSession.sessionToken

    override val playbackState: PlaybackStateCompat
        get() = playbackStateBuilder.build()

    /**
     * Read from the session's controller, so it is empty whenever no controller is available.
     */
    override val queue: List<MediaSessionCompat.QueueItem>
        get() =
            mediaSession.controller?.queue ?: emptyList()

    /**
     * The metadata is written before the backing field, so the session sees the new value even
     * though the getter still returns the old one while the block runs.
     */
    override var masterTime: Long = 0
        set(value) {
            updateSessionMetadata {
                putLong("MasterTime", value)
            }
            field = value
        }

    override var isActive: Boolean
        get() = mediaSession.isActive
        set(value) {
            mediaSession.setActive(value)
        }

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * imageTarget further down has been assigned.
     */
    init {
        // Installs a process-wide default cookie handler that accepts cookies from every host, so
        // HTTP requests made through java.net can share cookies across requests.
        CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            CookieHandler.setDefault(this)
        }

        // Focus events are collected for the life of the scope; the collector stops when onDestroy
        // cancels it.
        scope.launch {
            focus.eventSharedFlow.collect(ReactEventCollector(this@MediaSessionContext))
        }
        focus.initialize()

        player.addListener(PlayerObserver())
        player.addAnalyticsListener(AnalyticsLogger())
    }

    /**
     * Can be called more than once: the noisy-audio receiver is registered only the first time,
     * but a new session is created on every call.
     */
    override fun onCreate(context: Context) {
        if (!isBecomingNoisyReceiverRegistered) {
            becomingNoisyReceiver = BecomingNoisyReceiver(this)
            context.registerReceiver(
                becomingNoisyReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            )
            isBecomingNoisyReceiverRegistered = true
        }

        mediaSession = createMediaSession(context)
    }

    /**
     * Order matters: the released event is sent while the session still exists, then the scope is
     * cancelled so no coroutine touches the session after release closes it.
     */
    override fun onDestroy(context: Context) {
        if (isBecomingNoisyReceiverRegistered) {
            context.unregisterReceiver(becomingNoisyReceiver)
            isBecomingNoisyReceiverRegistered = false
        }

        send(ReleasedEvent)

        scope.cancel()
        release()
    }


    /**
     * MediaButtonReceiver.handleIntent extracts the key event from a media-button intent and
     * dispatches it to this session's callback.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
    }

    override fun storeCurrentUrl(url: String, contentType: PlayFromUrlAction.ContentType) {
        this.currentUrl = url
        this.currentType = contentType
    }

    /**
     * A new queue cancels any download still running for the previous queue, so only the latest
     * items are processed.
     */
    override fun setQueue(title: String, items: List<MediaSessionCompat.QueueItem>) {
        imageDownloaderJob?.cancel()
        imageDownloaderJob = scope.launch { downloadQueueImages(items, this@MediaSessionContext, title) }
    }

    /**
     * With copyExist false the builder starts empty, so every earlier key, including the artwork
     * bitmap, is dropped unless the block sets it again.
     */
    override fun updateSessionMetadata(
        copyExist: Boolean,
        invalidateNotification: Boolean,
        block: MediaMetadataCompat.Builder.() -> Unit
    ) {
        if (!copyExist) {
            metadataBuilder = MediaMetadataCompat.Builder()
        }

        metadataBuilder.apply(block)

        mediaSession.setMetadata(metadataBuilder.build())

        // The notification is refreshed only when asked for and the session is active, so updates
        // made while inactive stay off screen.
        if (invalidateNotification && mediaSession.isActive) {
            notificationManager.show(mediaSession)
        }
    }

    override fun updatePlaybackState(
        copyExist: Boolean,
        invalidateNotification: Boolean,
        block: PlaybackStateCompat.Builder.(PlaybackStateCompat) -> Unit
    ) {
        // The old state is captured before the builder is replaced, so the block always receives
        // the previous state, even when it starts from an empty builder.
        val oldState = playbackStateBuilder.build()
        playbackStateBuilder = if (copyExist) {
            PlaybackStateCompat.Builder(oldState)
        } else {
            PlaybackStateCompat.Builder()
        }

        playbackStateBuilder.apply { block(oldState) }

        // The extras bundle is rebuilt on every update from the current metadata's media ID and
        // replaces any extras the block set.
        val mediaIdExtra = Bundle().apply {
            putString("androidx.media.PlaybackStateCompat.Extras.KEY_MEDIA_ID", metadata.getString(METADATA_KEY_MEDIA_ID))
        }
        playbackStateBuilder.setExtras(mediaIdExtra)

        mediaSession.setPlaybackState(playbackStateBuilder.build())

        if (mediaSession.isActive) {
            notificationManager.show(mediaSession)
        }
    }

    /**
     * The previous factory is cleaned up before the new one is initialized with the player, so two
     * factories are never active at once.
     */
    override fun replaceMediaSource(uri: Uri, factory: AppMediaSourceFactory): MediaSource {
        lastFactory?.cleanup()
        lastFactory = factory
        factory.initialize(player)

        return factory.createMediaSource(uri)
    }

    /**
     * Empties the metadata, deactivates the session and hides the notification, but leaves the
     * playback state and the player untouched.
     */
    override fun clear() {
        metadataBuilder = MediaMetadataCompat.Builder()
        mediaSession.setMetadata(metadataBuilder.build())
        mediaSession.setActive(false)
        notificationManager.hide()
    }

    /**
     * A failure handler still pending from an earlier image is cancelled, and clearing the shared
     * target ends the previous Glide request, so a late result for an older URI cannot replace the
     * new artwork.
     */
    override fun setSessionImage(uri: String) {
        notificationImageJob?.cancel()
        glide.clear(imageTarget)
        glide.asBitmap()
            .load(uri)
            .override(IMAGE_SIZE, IMAGE_SIZE)
            .into(imageTarget)
    }

    /**
     * Called from onDestroy after the scope has been cancelled; it frees audio focus and the
     * session but not the player.
     */
    override fun release() {
        focus.release()
        mediaSession.release()
    }

    /**
     * Suspends until Glide delivers a 320 by 320 bitmap; failures are handed to ImageLoadListener,
     * which receives the same continuation.
     */
    internal suspend fun loadImage(uri: Uri): Bitmap = suspendCancellableCoroutine { continuation ->
        glide.asBitmap()
            .load(uri)
            .override(IMAGE_SIZE, IMAGE_SIZE)
            .addListener(ImageLoadListener(continuation))
            .into(simpleTarget { continuation.resume(it) })
    }

    /**
     * Loads a drawable resource at the same 320 by 320 size and suspends until the bitmap arrives.
     */
    internal suspend fun loadIcon(@DrawableRes resId: Int): Bitmap = suspendCoroutine { continuation ->
        glide.asBitmap()
            .load(resId)
            .override(IMAGE_SIZE, IMAGE_SIZE)
            .into(simpleTarget { continuation.resume(it) })
    }

    /**
     * Shared target for session artwork: a loaded bitmap becomes METADATA_KEY_ART, and a cleared
     * request removes it again.
     */
    private val imageTarget = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            updateSessionMetadata { putBitmap(METADATA_KEY_ART, resource) }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The failure job is stored so that the next setSessionImage call can cancel it.
            notificationImageJob = scope.launch {
                handleImageLoadFailure(this@MediaSessionContext)
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            updateSessionMetadata { putBitmap(METADATA_KEY_ART, null) }
        }
    }

    /**
     * The target only forwards the bitmap; it keeps no reference to it, so there is nothing to
     * release when the request is cleared.
     */
    private fun simpleTarget(onResult: (Bitmap) -> Unit) = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onResult(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    /**
     * The media-button receiver component lets the system route hardware button intents to this
     * session.
     */
    private fun createMediaSession(context: Context): MediaSessionCompat {
        val receiver = ComponentName(context.applicationContext, MediaButtonReceiver::class.java)

        return MediaSessionCompat(context, LOG_TAG, receiver, null).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            // The session starts with a state that advertises no actions, until
            // updatePlaybackState sets real ones.
            playbackStateBuilder.setActions(0)
            setPlaybackState(playbackStateBuilder.build())
            setCallback(callback)
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Tapping the session opens the app's launcher activity; FLAG_IMMUTABLE is required
            // for PendingIntents on recent Android versions.
            setSessionActivity(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }

    /**
     * Translates session transport controls: most are forwarded as MediaSessionEvents through
     * send, while rewind, fast-forward and custom actions go through the action executor.
     */
    class MediaSessionCallback(
        private val actionExecutor: IMediaSessionActionExecutor,
        private val mediaSessionContext: IMediaSessionContext,
        private val focus: IAudioFocusListener
    ) : MediaSessionCompat.Callback() {
        /**
         * Keeps the current state and position and changes only the speed; setState with these
         * arguments also stamps the current elapsed time as the update time.
         */
        override fun onSetPlaybackSpeed(speed: Float) {
            mediaSessionContext.updatePlaybackState(invalidateNotification = false) {
                setState(it.state, it.position, speed)
            }
        }

        /**
         * A null action becomes an empty string and null extras an empty Bundle. Only
         * UnsupportedActionException is caught and logged; any other exception from the executor
         * propagates.
         */
        override fun onCustomAction(action: String?, extras: Bundle?) {
            Logger.d(LOG_TAG, "[Session] onCustomAction: $action")

            try {
                actionExecutor.execute(action ?: "", extras ?: Bundle(), mediaSessionContext)
            } catch (ex: UnsupportedActionException) {
                Logger.e(LOG_TAG, "SessionCallback::onCustomAction", ex)
            }
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Logger.d(LOG_TAG, "[Session] onPlayFromMediaId - $mediaId")
            // Null or empty IDs are ignored. The metadata is updated before the event, so later
            // playback-state updates copy the new ID into their extras.
            if (!mediaId.isNullOrEmpty()) {
                mediaSessionContext.updateSessionMetadata {
                    putString(METADATA_KEY_MEDIA_ID, mediaId)
                }

                mediaSessionContext.send(MediaItemSelectedEvent(mediaId))
            }
        }

        override fun onPlay() {
            Logger.d(LOG_TAG, "[Session] onPlay")
            mediaSessionContext.send(PlaybackEvent.play)
            // Play and the pause or stop paths below form a pair on the focus listener: play asks
            // to resume after focus, and pause or stop cancel that request.
            focus.resumeAfterFocus()
        }

        override fun onPause() {
            Logger.d(LOG_TAG, "[Session] onPause")
            mediaSessionContext.send(PlaybackEvent.pause)
            focus.cancelResumeAfterFocus()
        }

        override fun onSeekTo(pos: Long) {
            Logger.d(LOG_TAG, "[Session] onSeekTo: $pos")
            mediaSessionContext.send(PlaybackEvent.SeekTo(pos))
        }

        override fun onRewind() {
            Logger.d(LOG_TAG, "[Session] onRewind")
            actionExecutor.execute("action:player:rewind", Bundle(), mediaSessionContext)
        }

        override fun onFastForward() {
            Logger.d(LOG_TAG, "[Session] onFastForward")
            actionExecutor.execute("action:player:fastForward", Bundle(), mediaSessionContext)
        }

        override fun onStop() {
            Logger.d(LOG_TAG, "[Session] onStop")
            mediaSessionContext.send(PlaybackEvent.stop)
            focus.cancelResumeAfterFocus()
        }

        override fun onSkipToQueueItem(id: Long) {
            Logger.d(LOG_TAG, "onSkipToQueueItem: $id | ${mediaSessionContext.playbackState.activeQueueItemId}")

            // Selecting the item that is already active does nothing.
            if (id == mediaSessionContext.playbackState.activeQueueItemId) {
                return
            }

            // The ID is used as a position in the queue list, so queue item IDs must match their
            // indices.
            val queueItem = mediaSessionContext.queue[id.toInt()]
            val mediaId = queueItem.description.mediaId
            Logger.d(LOG_TAG, "[Session] onSkipToQueueItem - $mediaId")
            mediaSessionContext.updateSessionMetadata {
                putString(METADATA_KEY_MEDIA_ID, "$mediaId")
            }

            mediaSessionContext.send(MediaItemSelectedEvent("$mediaId"))
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            Logger.d(LOG_TAG, "[Session] onCommand: $command")
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            // API 33 added a typed getParcelableExtra; older versions use the untyped call.
            val event: KeyEvent? = if (Build.VERSION.SDK_INT >= 33) mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java) else mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            val buttonAction = event?.action
            val keyPressed = event?.keyCode
            Logger.d(LOG_TAG, "[Session] onMediaButtonEvent: $buttonAction | $keyPressed")
            // Only logs the key; the base class still turns the key event into onPlay, onPause and
            // the other callbacks.
            return super.onMediaButtonEvent(mediaButtonEvent)
        }

        override fun onSkipToNext() {
            Logger.d(LOG_TAG, "[Session] onSkipToNext")
            mediaSessionContext.send(PlaybackEvent.skipNext)
        }

        override fun onSkipToPrevious() {
            Logger.d(LOG_TAG, "[Session] onSkipToPrevious")
            mediaSessionContext.send(PlaybackEvent.skipPrevious)
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            Logger.d(LOG_TAG, "onPlayFromSearch: $query")
        }
    }

    /**
     * Every line EventLogger writes is also sent to session listeners as an AnalyticsEvent, and
     * seeks and format changes are reported to the conviva client.
     */
    private inner class AnalyticsLogger : EventLogger(null, LOG_TAG) {
        /**
         * True from a seek discontinuity until the player next reaches READY, so each seek reports
         * exactly one start and one end.
         */
        private var seekStarted: Boolean = false

        override fun logd(msg: String) {
            super.logd(msg)
            send(AnalyticsEvent(AnalyticsEvent.Type.DEBUG, msg))
        }

        override fun loge(msg: String) {
            super.loge(msg)
            send(AnalyticsEvent(AnalyticsEvent.Type.ERROR, msg))
        }

        override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(eventTime, mediaItem, reason)
            // Switching items drops an unfinished seek, so a seek on the old item is not reported
            // as ended on the new one.
            seekStarted = false
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            super.onPlaybackStateChanged(eventTime, state)

            if (state == Player.STATE_READY && seekStarted) {
                conviva.reportPlaybackEvent("Conviva.playback_seek_ended")
                seekStarted = false
            }
        }

        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            @Player.DiscontinuityReason reason: Int
        ) {
            super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)

            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                conviva.reportPlaybackEvent("Conviva.playback_seek_started")
                seekStarted = true
            }
        }

        override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
            super.onDownstreamFormatChanged(eventTime, mediaLoadData)

            // The track format may be absent, in which case nothing is reported; unknown bitrates
            // arrive as ExoPlayer's NO_VALUE and are passed on unchanged.
            mediaLoadData.trackFormat?.let { trackFormat ->
                conviva.reportPlaybackMetric("Conviva.playback_bitrate", trackFormat.bitrate)
            }

            mediaLoadData.trackFormat?.let { trackFormat ->
                conviva.reportPlaybackMetric("Conviva.playback_avg_bitrate", trackFormat.averageBitrate)
            }
        }


    }

    /**
     * Maps player errors and state changes to session events and watches for repeated READY and
     * BUFFERING cycling.
     */
    inner class PlayerObserver : Player.Listener {
        /**
         * checking and bufferingReadyTransitions track one cycling episode; previousState is
         * updated after every state change.
         */
        private var checking = false
        private var previousState = Player.STATE_IDLE
        private var bufferingReadyTransitions = 0

        override fun onPlayerError(error: PlaybackException) {
            // sourceException may only be read when the type is TYPE_SOURCE, which this check
            // guarantees.
            if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                when (val cause = error.sourceException) {
                    is HttpDataSource.InvalidResponseCodeException -> {
                        val msg = "HTTP Error ${cause.responseCode}: ${cause.message}"
                        Logger.e(LOG_TAG, msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is HttpDataSource.InvalidContentTypeException -> {
                        val msg = "Wrong content type: ${cause.contentType}"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is HttpDataSource.CleartextNotPermittedException -> {
                        val msg = "Cleartext (HTTP) blocked by policy"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is HttpDataSource.HttpDataSourceException -> {
                        val msg = "Network connectivity issue"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is UnrecognizedInputFormatException -> {
                        val msg = "Could not identify media container"
                        Logger.e("ExoPlayer", "$msg", cause)
                        conviva.reportPlaybackFailed("$msg")
                    }

                    is ParserException -> {
                        val msg = "Parsing failed: ${cause.message}"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is BehindLiveWindowException -> {
                        // Recover by jumping back to the live edge; no error is reported
                        Logger.w("ExoPlayer", "Behind live window, restarting...")
                        // Returning here skips both React error events below, so the recovery
                        // stays hidden from listeners.
                        player.seekToDefaultPosition()
                        player.prepare()
                        return
                    }

                    is HlsPlaylistTracker.PlaylistStuckException -> {
                        val msg = "HLS Playlist stuck"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is FileDataSource.FileDataSourceException -> {
                        val msg = "Local file I/O error"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is AssetDataSource.AssetDataSourceException -> {
                        val msg = "Asset not found"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    is ContentDataSource.ContentDataSourceException -> {
                        val msg = "Content provider error"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }

                    else -> {
                        val msg = "Other Source Error: ${cause?.javaClass?.simpleName}"
                        Logger.e("ExoPlayer", msg, cause)
                        conviva.reportPlaybackFailed(msg)
                    }
                }
            }

            // An ExoPlaybackException sends playbackFailed and then playerError; any other
            // PlaybackException sends only playerError.
            if (error is ExoPlaybackException) {
                send(ReactPlayerEvent.Simple(PlayerReactEvent.playbackFailed(error.errorCode, error.message)))
            }

            send(ReactPlayerEvent.Simple(PlayerReactEvent.playerError(error.errorCode, error.message)))
        }

        override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
            // A new playlist resets masterTime, which also writes zero into the session metadata.
            if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                masterTime = 0
            }

            player.currentManifest.let { manifest ->
                if (manifest !is HlsManifest) {
                    // Only HLS manifests go on to the timeline update; returning from inside let
                    // leaves onTimelineChanged.
                    return
                }

                scope.launch(Dispatchers.Default) {
                    updateTimelineManifest(manifest, this@MediaSessionContext)
                }
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_IDLE -> {
                    Logger.d(LOG_TAG, "[Player] onPlaybackStateChanged: STATE_IDLE")
                }

                Player.STATE_BUFFERING -> {
                    Logger.d(LOG_TAG, "[Player] onPlaybackStateChanged: STATE_BUFFERING")
                    send(ReactPlayerEvent.Simple(PlayerReactEvent.loading))
                }

                Player.STATE_READY -> {
                    Logger.d(LOG_TAG, "[Player] onPlaybackStateChanged: STATE_READY")

                    // READY alone does not mean playing: with playWhenReady false the player is
                    // ready but paused.
                    if (player.isPlaying) {
                        send(ReactPlayerEvent.Simple(PlayerReactEvent.playing))
                    } else {
                        send(ReactPlayerEvent.Simple(PlayerReactEvent.paused))
                    }
                }

                Player.STATE_ENDED -> {
                    Logger.d(LOG_TAG, "[Player] onPlaybackStateChanged: STATE_ENDED")
                    send(ReactPlayerEvent.Simple(PlayerReactEvent.stopped))
                    masterTime = 0

                    // Leaves the player paused at the end, after which the conviva client is told
                    // playback ended.
                    player.playWhenReady = false
                    conviva.reportPlaybackEnded()
                }
            }

            // Detect repeated READY <-> BUFFERING cycling
            try {
                // Trace with MAX_TRANSITION_COUNT 3: the first drop from READY to BUFFERING starts
                // checking; each return to READY counts one; the drops after counts 1 and 2 are
                // ignored; the drop after count 3 resets both fields and launches the handler.
                // Each early return still reaches finally.
                if (isReadyToBufferingTransition(state)) {
                    if (!checking) {
                        checking = true
                        return
                    }

                    if (bufferingReadyTransitions < MAX_TRANSITION_COUNT) {
                        return
                    }

                    checking = false
                    bufferingReadyTransitions = 0

                    scope.launch {
                        handleRepeatedBuffering(this@MediaSessionContext)
                    }

                    return
                }

                if (isBufferingToReadyTransition(state) && checking) {
                    bufferingReadyTransitions++
                    return
                }

                // Any other transition during an episode, such as to IDLE or ENDED, ends it and
                // clears the count.
                if (checking) {
                    checking = false
                    bufferingReadyTransitions = 0
                }
            } finally {
                previousState = state
            }
        }

        /**
         * Both helpers compare against previousState, which finally only updates after these
         * checks, so they see the state before this change.
         */
        private fun isReadyToBufferingTransition(newState: Int) = previousState == Player.STATE_READY && newState == Player.STATE_BUFFERING

        private fun isBufferingToReadyTransition(newState: Int) = previousState == Player.STATE_BUFFERING && newState == Player.STATE_READY

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                send(ReactPlayerEvent.Simple(PlayerReactEvent.playing))
            } else {
                send(ReactPlayerEvent.Simple(PlayerReactEvent.paused))
            }
        }

        override fun onMetadata(metadata: Metadata) {
            // Timed metadata is forwarded with the current masterTime, so listeners can place it
            // against that time.
            send(ReactPlayerEvent.Metadata(metadata, masterTime))
        }
    }

    companion object {
        private const val LOG_TAG = "Bridator.Media.Session"
        /**
         * Used as both width and height for every Glide request in this class.
         */
        private const val IMAGE_SIZE = 320
        /**
         * The number of BUFFERING to READY recoveries allowed in one episode; the next drop after
         * that launches handleRepeatedBuffering.
         */
        private const val MAX_TRANSITION_COUNT = 3
    }
}
