/*
 * Turns media-session commands (play, pause, stop, skip, seek, rewind, fast-forward, custom
 * actions, media buttons) and network changes into work on the active PlayerCore. For most
 * commands it first asks RepositoryManager, then applies the MediaAction it returns. The queue and
 * queueIndex are shared mutable state: the prepare, skip and seek paths rewrite them. The nested
 * PlaybackCallback is registered on the player through dispatchCommand; it reads that state to
 * build playback states and metadata for PlayerService.PlaybackBridge. Audio focus is abandoned and
 * re-requested before every play, and focus changes pause, stop, mute or resume playback.
 * Asynchronous work goes through launchWithLog onto mainScope or ioScope, which share one
 * SupervisorJob.
 */
/*
 * Routes media-session events to the repository manager and pushes the results to listeners. Ad
 * cue points and track starts look up metadata for the queue item at queueIndex. Repository writes
 * and playback-state refreshes run on ioScope, while onMetadataChanged and ad broadcasts run on
 * mainScope. queue and queueIndex are checked before any lookup. Interactive ads are requested
 * through imaAdManager with two callbacks that set the ad metadata and the repeat mode, mirroring
 * the break and endbreak handling of cue points.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirevio.BrirevioApplication
import com.brirevio.google.ima.GoogleIMAAdManager
import com.brirevio.logging.Logger
import com.brirevio.playerComponents.AudioTypes
import com.brirevio.playerComponents.PlayerService
import com.brirevio.playerComponents.mediaaction.MediaAction
import com.brirevio.playerComponents.metadata.RadioMetadata
import com.brirevio.repository.RepositoryManager
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.getExtras
import com.brirevio.util.extensions.getQueueMediaId
import com.brirevio.util.extensions.getShowPosition
import com.brirevio.util.extensions.getVastUrl
import com.brirevio.util.extensions.hasAd
import com.brirevio.util.extensions.launchWithLog
import app.player.BasePlayer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Serves both as the session callback and as the network listener. The constructor's playback is
 * only the initial value of the swappable playback property, and init registers playbackCallback
 * on it.
 */
@Suppress("LargeClass")
open class MediaSessionCallback(
    private val applicationContext: Context,
    val repositoryManager: RepositoryManager,
    playback: PlayerCore,
    protected val networkConnectionWatcher: NetworkMonitor,
    private val mediaMetadataCompatFactory: MediaMetadataFactory,
    val playbackStateCompatFactory: PlaybackStateBuilder,
    val playerServiceCallback: PlayerService.PlaybackBridge
) : MediaSessionCompat.Callback(),
    NetworkMonitor.NetworkStateListener {
    /**
     * Index of the current item in queue. wrapIndex keeps it in range on most writes, but
     * setupQueueWith, seekWithinConcat and handlePendingSeek assign it straight from their models,
     * so readers check it with isValidIndex.
     */
    var queueIndex = 0

    /**
     * Replaced only through switchPlayback; every command goes to whichever player is current at
     * the time.
     */
    var playback: PlayerCore = playback
        private set

    /**
     * Null after onStop and onPlayFromMediaId; while it is null, the next granted onPlay reloads
     * the current item with replaceQueue before playing.
     */
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * Replaced wholesale by setupQueueWith and updateMetadataAndQueue, and edited in place by
     * applyPendingQueue and publishPlaybackState.
     */
    internal var queue: MutableList<MediaSessionCompat.QueueItem> = mutableListOf()
    /**
     * Records whether playback was running when focus was lost, or set when a play request was
     * denied focus; AUDIOFOCUS_GAIN resumes only while it is true.
     */
    private var wasPlaying = false
    /**
     * Set by abandonAudioFocus while it gives up focus and cleared once that returns; an
     * AUDIOFOCUS_LOSS seen while it is set only clears it instead of pausing.
     */
    private var audioFocusLost = false
    /**
     * Set when the network drops during playback. onNetworkStateChanged restarts playback on
     * reconnect, and while it is set onPause stops instead of pausing.
     */
    private var resumeOnFocus = false
    /**
     * Set when onPause stops rather than pauses; the next granted onPlay reloads the item with
     * replaceQueue and clears it.
     */
    private var wasStopped = false
    /**
     * Set by the first displayAd; while it is true, every later ad action is dropped.
     */
    private var adDisplayed = false
    /**
     * Cleared by dispatchMediaAction after each dispatch, including when the action is null.
     */
    private var pendingAction: MediaAction? = null
    /**
     * Handed to each player through dispatchCommand, in init and in switchPlayback.
     */
    private val playbackCallback = PlaybackCallback()
    /**
     * Both scopes share this SupervisorJob, so a failing coroutine in one scope does not cancel
     * its siblings.
     */
    private val job = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + job)
    internal val mainScope = CoroutineScope(Dispatchers.Main + job)
    private val audioManager =
        applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * The same listener serves both the O-and-newer AudioFocusRequest and the legacy
     * requestAudioFocus and abandonAudioFocus calls.
     */
    private val audioFocusListener = AudioFocusListener()
    /**
     * Checked on pause to decide whether to arm trackStartPending.
     */
    private var imaAdManager =
        GoogleIMAAdManager.getInstance(playerServiceCallback.getContext().applicationContext as Application)

    /**
     * Relative seek by seekDelta; nothing happens when the delta is null.
     */
    private fun seekToPositionAction(action: MediaAction) {
        action.seekDelta?.let { playback.seekRelative(it.toLong()) }
    }

    /**
     * Switches queueIndex and republishes metadata for that item through prepareCurrentItem, then
     * seeks to the absolute concatSeekPosition when one is present.
     */
    private fun seekWithinConcat(action: MediaAction) {
        queueIndex = action.queueIndex
        prepareCurrentItem()
        action.concatSeekPosition?.let { playback.seekTo(it.toLong()) }
    }

    /**
     * Null and unmatched action types are ignored; SKIP_TO_NEXT passes the index carried by the
     * action, which skipToNext wraps.
     */
    private fun dispatchSkipAction(action: MediaAction?) {
        if (action == null) {
            return
        }
        when (action.actionType) {
            "SKIP_TO_NEXT" -> skipToNext(action.queueIndex)
            "REPREPARE" -> reprepare(action)
            "DISPLAY_AD" -> displayAd(action)
            else -> {}
        }
    }

    /**
     * SKIP_TO_NEXT is routed through dispatchSkipAction and the other types go to their own
     * handlers. pendingAction is cleared afterwards in every case.
     */
    private fun dispatchMediaAction(action: MediaAction?) {
        action?.let {
            when (it.actionType) {
                "SKIP_TO_NEXT" -> dispatchSkipAction(it)
                "REPREPARE" -> reprepare(it)
                "SEEK_DELTA_WITHIN_MEDIA_SOURCE" -> seekDelta(it)
                "SEEK_WITHIN_CONCAT" -> seekWithinConcat(it)
                "INCREMENT_QUEUE_INDEX" -> incrementQueueIndex()
                else -> Unit
            }
        }
        pendingAction = null
    }

    /**
     * Runs the normal play path and then unmutes, undoing the mute applied on a ducking focus
     * loss.
     */
    private fun resumePlayback() {
        onPlay()
        setPlayWhenReady(false)
    }

    /**
     * Restarts through the full onPrepareFromMediaId path with the action's media id and extras.
     */
    private fun reprepare(action: MediaAction) {
        onPrepareFromMediaId(action.mediaId, action.extras)
    }

    /**
     * Builds metadata from the extras and the last queue item, not the item at queueIndex, then
     * republishes the playback state. It does nothing when the queue is empty or the extras are
     * null.
     */
    private fun updateMetadata(extras: Bundle?) {
        if (queue.isNotEmpty() && extras != null) {
            playbackCallback.onMetadataChanged(mediaMetadataCompatFactory.fromQueueItem(extras, queue.last()))
            playbackCallback.refreshPlaybackState()
        }
    }

    /**
     * A null queueItems keeps the existing queue; metadata is refreshed either way.
     */
    private fun updateMetadataAndQueue(action: MediaAction) {
        action.queueItems?.let {
            queue = it.toMutableList()
        }
        updateMetadata(action.extras)
    }

    /**
     * True only when the app is in the background, Auto is not connected and the service allows
     * Waze; onPlayFromMediaId uses it to tag extras.
     */
    private fun isWazeSource() =
        !BrirevioApplication.isInForeground() && !playerServiceCallback.isCarModeActive() &&
            playerServiceCallback.isWazeActive()

    /**
     * Normalises queueIndex, then publishes metadata for the current item from metaBundle when
     * given, or else from the item's own extras. It starts CurrentItemChangedHandler on IO and
     * finally applies any replacement item the repository has pending. The item is read only
     * after the index check.
     */
    fun prepareCurrentItem(metaBundle: Bundle? = null) {
        queueIndex = wrapIndex(queueIndex)
        if (isValidIndex(queueIndex, queue)) {
            val current = queue[queueIndex]
            val metadata = mediaMetadataCompatFactory.fromQueueItem(metaBundle ?: current.getExtras(), current)
            currentMetadata = metadata
            playbackCallback.onMetadataChanged(metadata)
            launchWithLog(ioScope) { currentItemChanged(current) }
        }
        applyPendingQueue()
    }

    /**
     * Explicit metadata wins. Without it, metadata is built from the current item; with no valid
     * item, nothing is reported.
     */
    private fun reportPlaybackCommand(command: PlayerController.PlaybackCommand,
                                      metadata: MediaMetadataCompat? = null) {
        if (metadata != null) {
            repositoryManager.onPlaybackEvent(command, metadata)
        } else if (isValidIndex(queueIndex, queue)) {
            repositoryManager.onPlaybackEvent(
                command,
                mediaMetadataCompatFactory.fromQueueItem(null, queue[queueIndex])
            )
        }
    }

    /**
     * The bundle must carry playback_speed as a BasePlayer.PlaybackRate value, which the cast requires.
     * Null extras are ignored.
     */
    private fun setPlaybackSpeed(extras: Bundle?) {
        extras?.let {
            val rate = it.getSerializable("playback_speed") as BasePlayer.PlaybackRate
            playback.setPlaybackSpeed(rate)
        }
    }

    /**
     * Returns the position of the first item whose description has this media id, or -1 when the
     * id is null or not found.
     */
    private fun indexOfMediaId(
        mediaId: String?,
        queue: List<MediaSessionCompat.QueueItem>
    ) = mediaId?.let {
        queue.indexOfFirst {
                item -> item.description.mediaId == mediaId
        }
    } ?: -1

    private fun currentQueueItem(): MediaSessionCompat.QueueItem? =
        if (isValidIndex(queueIndex, queue)) {
            queue[queueIndex]
        } else {
            null
        }

    /**
     * Accepts 0 up to size - 1; for example, a size of 3 accepts 0, 1 and 2, and an empty queue
     * accepts nothing.
     */
    internal fun isValidIndex(queueIndex: Int, queue: List<MediaSessionCompat.QueueItem>) =
        queue.isNotEmpty() && queue.size > queueIndex && queueIndex >= 0

    /**
     * Handles the display of an interactive ad.
     *
     * Routes the pending media action, asks the [repositoryManager] for an ad to display and,
     * if it carries a VAST tag URL, requests the ad through the [imaAdManager].
     *
     * @param mediaAction The media action whose pending action is routed.
     */
    private suspend fun displayInteractiveAd(mediaAction: MediaAction) {
        dispatchMediaAction(mediaAction.pendingMediaAction)
        // If no ad is returned, or its extras carry no VAST URL, nothing is requested.
        repositoryManager.handleDisplayAd()?.let {
            it.extras.getVastUrl()?.let { vastTagUrl ->
                imaAdManager.requestAds(
                    vastTagUrl,
                    {
                        // This callback stores the ad's metadata with a true flag; the next one
                        // turns repeat mode on. Both refresh playback state from ioScope.
                        ioScope.launchWithLog {
                            repositoryManager.updateMetadata(true, it.metadata)
                            playbackCallback.refreshPlaybackState()
                        }
                    },
                    {
                        ioScope.launchWithLog {
                            repositoryManager.setRepeatMode(true)
                            playbackCallback.refreshPlaybackState()
                        }
                    }
                )
            }
        }

        // Runs on every path, whether or not an ad was requested.
        adDisplayed = false
    }

    /**
     * Handles changes in the currently playing media item.
     *
     * Passes the new current media item in the queue to the [repositoryManager].
     *
     * @param mediaItem The new media item that has become the current item in the queue. Can be null.
     */
    private suspend fun currentItemChanged(mediaItem: MediaSessionCompat.QueueItem?) {
        mediaItem?.let { repositoryManager.onCurrentItemChanged(it) }
    }

    /**
     * Handles preparation of playback from a given media ID.
     *
     * Asks the [repositoryManager] for the media to prepare for [mediaId] and hands it the
     * playback callback. If media is returned, the media session's queue is set up from it.
     *
     * @param mediaId The unique identifier of the media item to prepare.
     * @param extras  Optional extras bundle containing additional information for playback preparation.
     */
    private suspend fun prepareFromMediaId(mediaId: String, extras: Bundle?) {
        val mediaToPrepare = repositoryManager.getMediaToPrepare(mediaId, extras)
        // The callback is registered even when no media is returned, so later events still reach
        // playbackCallback.
        repositoryManager.setPlaybackCallback(playbackCallback)
        mediaToPrepare?.let {
            withContext(Dispatchers.Main) { setupQueueWith(it, extras) }
        }
    }

    /**
     * Replaces the current media queue with the given media item and starts playback.
     *
     * This function performs the following actions:
     * 1. Reports a play command for the given metadata.
     * 2. Replaces the current queue of the playback with the provided media item.
     * 3. If focus is granted and playback should start on prepare, starts playback.
     *
     * @param mediaMetadata The metadata of the media item to be played.
     * @param mediaItem     The [MediaSessionCompat.QueueItem] representing the media to be played.
     * @param extras        Optional extras bundle containing dynamic parameters.
     */
    private fun replaceAndPlay(
        mediaMetadata: MediaMetadataCompat,
        mediaItem: MediaSessionCompat.QueueItem,
        extras: Bundle?
    ) {
        reportPlaybackCommand(PlayerController.PlaybackCommand.PLAY, mediaMetadata)
        // The queue is replaced even when playback does not start.
        playback.replaceQueue(mediaItem)
        // requestFocusFrom runs first, so when focus is refused the extras are never consulted and
        // playback stays prepared but not playing.
        if (requestAudioFocus() && getWillPlayOnPrepare(extras)) {
            playback.play(null)
        }
    }

    companion object {
        private val TAG = MediaSessionCallback::class.java.simpleName
    }

    /**
     * Player-facing side. The active PlayerCore gets this object through dispatchCommand and
     * reports state, errors, timeline and player events here. It reads and writes the outer queue
     * and queueIndex directly.
     */
    inner class PlaybackCallback {
        /**
         * Holds 86,400,000 ms; onPlaybackStateChanged counts a player position above this as 0.
         */
        private val oneDayMillis: Long
        /**
         * Set by a pause that happens outside any ad; the next STATE_PLAYING clears it and fetches
         * metadata for a track_event.
         */
        private var trackStartPending = false

        val currentIndex: Int
            get() = queueIndex
        val outputSource: String
            get() = playerServiceCallback.getDeviceName()
        val playbackState: Int
            get() = playback.state

        val position: Long
            get() = playback.currentPosition

        init {
            oneDayMillis = TimeUnit.DAYS.toMillis(1)
        }


        /**
         * Does nothing when queueIndex is out of range or no metadata comes back for the event.
         * Otherwise the io and main launches run independently, so onMetadataChanged may happen
         * before or after the repository update.
         */
        private suspend fun adCuepointUpdate(event: String, extras: Bundle?) {
            if (!isValidIndex(queueIndex, queue)) return

            val currentMediaItem: MediaSessionCompat.QueueItem = queue[queueIndex]
            repositoryManager.getMetadataForEvent(currentMediaItem, event, extras)?.let { metadata ->
                ioScope.launchWithLog {
                    // An ad_type of "break" writes the metadata with a false flag, and "endbreak"
                    // turns repeat mode off. Any other value, or null extras, skips the repository
                    // work but still reaches the main-scope launch.
                    if (extras?.getString("ad_type") == "break") {
                        repositoryManager.updateMetadata(false, metadata)
                        refreshPlaybackState()
                    } else if (extras?.getString("ad_type") == "endbreak") {
                        repositoryManager.setRepeatMode(false)
                        refreshPlaybackState()
                    }
                }

                mainScope.launchWithLog {
                    onMetadataChanged(metadata)
                    // The ad broadcast is sent only when extras exist, after listeners have seen
                    // the new metadata.
                    extras?.let { sendAdBroadcast(it) }
                }
            }
        }

        private suspend fun trackStartUpdate(event: String) {
            // Playback is stopped before the index check, so it stops even when the queue index is
            // invalid and no metadata follows.
            repositoryManager.stopPlayback()
            if (!isValidIndex(queueIndex, queue)) return
            val currentMediaItem: MediaSessionCompat.QueueItem = queue[queueIndex]
            // Unlike cue points, no extras are passed here and the repository is not updated; only
            // listeners are notified.
            repositoryManager.getMetadataForEvent(currentMediaItem, event)?.let { metadata ->
                mainScope.launchWithLog {
                    onMetadataChanged(metadata)
                }
            }
        }

        /**
         * Runs on main. Covers metadata refresh, queue replacement, reprepare and ad display
         * requested from the player side; other types are ignored.
         */
        fun handleMediaAction(mediaAction: MediaAction) {
            launchWithLog(mainScope) {
                when (mediaAction.actionType) {
                    "UPDATE_METADATA" -> updateMetadata(mediaAction.extras)
                    "REPREPARE" -> reprepare(mediaAction)
                    "UPDATE_METADATA_AND_QUEUE" ->
                        updateMetadataAndQueue(mediaAction)

                    "DISPLAY_AD" -> displayAd(mediaAction)
                    else -> Unit
                }
            }
        }

        /**
         * Asks the repository for metadata for the current item and this event type, and publishes
         * it when it is non-null. An invalid index ends the coroutine with no effect.
         */
        private fun handleTrackStartOrResume(eventType: String) {
            launchWithLog(mainScope) {
                if (!isValidIndex(queueIndex, queue)) {
                    return@launchWithLog
                }
                val queueItem = queue[queueIndex]
                val metadata = repositoryManager.getMetadataForEvent(queueItem, eventType)
                if (metadata != null) {
                    onMetadataChanged(metadata)
                }
            }
        }

        /**
         * Hands ad cue point events with their bundle to AdCuepointHandler on IO.
         */
        fun sendEvent(bundle: Bundle?, eventType: String) {
            launchWithLog(ioScope) { adCuepointUpdate(eventType, bundle) }
        }

        fun saveMetadata(metadata: RadioMetadata) {
            repositoryManager.setNowPlaying(metadata)
        }

        /**
         * Always posts to mainScope, so it can be called from any thread; null metadata is
         * ignored.
         */
        fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            launchWithLog(mainScope) {
                metadata?.let { playerServiceCallback.setMetadata(it) }
            }
        }

        /**
         * Builds and publishes the session state. The position is the item's show offset plus the
         * player position, with positions above one day counted as 0. For example, an offset of
         * 60000 and a player position of 5000 give 65000. After publishing, it reacts to playing,
         * paused and item-ended states.
         */
        fun onPlaybackStateChanged(state: Int, playerPosition: Long, playbackSpeed: Float) {
            var currentTrackPosition = currentQueueItem()?.getShowPosition() ?: 0L
            currentTrackPosition += if (playerPosition <= oneDayMillis) {
                playerPosition
            } else {
                0L
            }
            // On cast, the index sent to the repository is the queue position of the cast media's
            // media_id. When that id is missing or not in the queue, queueIndex is used.
            val castMediaId = playback.castSession?.media?.metadata?.getString("media_id")
            val castMediaIndex = indexOfMediaId(castMediaId, queue)
                .takeUnless { it == -1 } ?: queueIndex
            val currentAudioPosition =
                repositoryManager.getPlaybackPosition(
                    state, playback is CastPlayer,
                    castMediaIndex, queue.size,
                    playerServiceCallback.getContext().applicationContext as Application)
            val tempState = playbackStateCompatFactory.buildPlaybackState(
                state,
                currentTrackPosition,
                playbackSpeed,
                currentAudioPosition ?: 0L,
                repositoryManager.getCustomActions()
            )
            // The state goes to the service directly and also to the repository through
            // publishPlaybackState.
            playerServiceCallback.setPlaybackState(tempState)
            publishPlaybackState(tempState)
            when (state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    // Only the first playing state after an armed pause refreshes track metadata.
                    if (trackStartPending) {
                        trackStartPending = false
                        handleTrackStartOrResume("track_event")
                    }
                    playerServiceCallback.refreshNotification()
                }
                PlaybackStateCompat.STATE_PAUSED -> {
                    launchWithLog(mainScope) {
                        val metadata = if (isValidIndex(queueIndex, queue)) {
                            repositoryManager.getCurrentMetadata(queue[queueIndex])
                        } else {
                            null
                        }
                        val indexMetadata =
                            if (queueIndex >= 0 && queue.size > queueIndex) metadata else null
                        // Missing metadata counts as no ad.
                        val hasAd = indexMetadata?.hasAd() ?: false
                        // A pause with neither an IMA ad on screen nor an ad in the metadata arms
                        // trackStartPending, so that resuming refreshes the track metadata.
                        if (!imaAdManager.isAdDisplayed() && !hasAd) {
                            trackStartPending = true
                        }
                        playerServiceCallback.refreshNotification()
                    }
                }
                // custom state: the current item has ended
                200 -> handleEndOfItem()
            }
        }

        /**
         * Stops playback first. When the throwable is an e.e.a.c.p0.n_2, playback is started again
         * with onPlay. The code and message are reported to the repository in every case.
         */
        fun onError(errorCode: Int, errorMessage: String, throwable: Throwable? = null) {
            onStop()
            if (throwable is e.e.a.c.p0.n_2) {
                onPlay()
            }
            repositoryManager.onError(errorCode, errorMessage)
        }

        fun onPlaybackCompleted() {
            handleEndOfItem()
        }

        /**
         * Applies a seek stored on the repository's currentMedia. Here SEEK_WITHIN_CONCAT seeks
         * without changing queueIndex, unlike seekWithinConcat.
         */
        fun handleSeekAction() {
            repositoryManager.getCurrentMedia()?.let {
                when (it.actionType) {
                    "SEEK_TO_MEDIA_SOURCE" -> seekToPositionAction(it)
                    "SEEK_DELTA_WITHIN_MEDIA_SOURCE" -> seekDelta(it)
                    "SEEK_WITHIN_CONCAT" -> it.concatSeekPosition?.let { seek ->
                        playback.seekTo(seek.toLong())
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Its SEEK_WITHIN_CONCAT branch moves queueIndex to the action's index and seeks, but does
         * not republish metadata.
         */
        fun handlePendingSeek() {
            repositoryManager.playItem(queueIndex)?.let {
                when (it.actionType) {
                    "SEEK_WITHIN_CONCAT" -> it.concatSeekPosition?.let { seek ->
                        queueIndex = it.queueIndex
                        playback.seekTo(seek.toLong())
                    }
                    "REPREPARE" -> reprepare(it)
                    else -> Unit
                }
            }
        }

        fun skipToNextTrack() {
            onSkipToNext()
        }

        /**
         * Stops the player and pushes the queue to the repository. It restarts from the current
         * item only when the index is valid; otherwise the player stays stopped.
         */
        fun onQueueChanged() {
            playback.stop()
            repositoryManager.setQueue(queue)
            if (isValidIndex(queueIndex, queue)) {
                playback.replaceQueue(queue[queueIndex])
                playback.play(null)
            }
        }

        /**
         * Applies any pending queue replacement first, then reprepares only when the repository's
         * answer for the current position is REPREPARE.
         */
        fun onTimelineChanged(playerCoreReason: Int) {
            launchWithLog(mainScope) {
                applyPendingQueue()
                repositoryManager.getMediaAtPosition(playback.currentPosition,
                    playerCoreReason)?.let {
                    if (it.actionType == "REPREPARE") {
                        reprepare(it)
                    }
                }
            }
        }

        /**
         * Hands player events to TrackStartHandler on IO.
         */
        fun onPlayerEvent(eventType: String) {
            launchWithLog(ioScope) { trackStartUpdate(eventType) }
        }

        /**
         * Copies the current REPLAYABLE value into the ad bundle and sets SHOULD_CHECK_REPLAYABLE
         * to "true". It then publishes an Advertisement title of INTERACTIVE audio type, keyed by
         * the current item's queue media id parsed as an int, or -1 if that id is missing or not
         * numeric. Nothing is published for an invalid index.
         */
        fun notifyAdStarted(adSpecificMetadata: Bundle) {
            val replayableText = currentMetadata?.getString("REPLAYABLE")
            adSpecificMetadata.putString("REPLAYABLE", replayableText)
            adSpecificMetadata.putString("SHOULD_CHECK_REPLAYABLE", true.toString())
            if (isValidIndex(queueIndex, queue)) {
                onMetadataChanged(
                    MediaMetadataFactory.companion.forTitle(
                        currentQueueItem()?.getQueueMediaId()?.toIntOrNull() ?: -1,
                        "Advertisement",
                        "",
                        null,
                        AudioTypes.AudioType.INTERACTIVE.ordinal,
                        adSpecificMetadata
                    ))
            }
        }

        /**
         * Republishes from the player's live state, position and speed, for example after
         * updateMetadata.
         */
        fun refreshPlaybackState() {
            onPlaybackStateChanged(
                playback.state,
                playback.currentPosition,
                playback.playbackSpeed
            )
        }
    }

    /**
     * Ducking mutes the player. A transient loss pauses or stops through handleStopOrPause, and a
     * gain resumes only when wasPlaying is set. A permanent loss during our own abandon is
     * ignored. Otherwise it pauses and clears wasPlaying, so a later gain does not resume.
     */
    inner class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> setPlayWhenReady(true)
                AudioManager.AUDIOFOCUS_GAIN -> if (wasPlaying) {
                    resumePlayback()
                } else {
                    setPlayWhenReady(false)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    handleStopOrPause()
                }

                AudioManager.AUDIOFOCUS_LOSS -> {
                    if (audioFocusLost) {
                        audioFocusLost = false
                    } else {
                        handleStopOrPause()
                        wasPlaying = false
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The flag goes straight to setMuted: true mutes the player and false unmutes it.
     */
    private fun setPlayWhenReady(playWhenReady: Boolean) {
        playback.setMuted(playWhenReady)
    }

    private fun stopPlayback() {
        playback.stop()
    }

    /**
     * Abandons any held focus first, which sets and clears audioFocusLost, then requests gain. O and
     * newer use the prepared request; older versions use the stream call. It returns true only for
     * AUDIOFOCUS_REQUEST_GRANTED, so a delayed grant counts as denied and onPlay sets wasPlaying
     * for the later gain. With no request built, result stays 0 and the call reports failure.
     */
    @Suppress("DEPRECATION")
    private fun requestAudioFocus(): Boolean {
        var result = 0
        abandonAudioFocus()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
                result = audioManager.requestAudioFocus(audioFocusRequest!!)
            }
        } else {
            result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Publishes the player's own snapshot, with the show offset added to its position, while
     * queueIndex still points at the outgoing item. playbackSpeed1 holds the state and is passed
     * to getPlaybackPosition. Custom actions are not included in this state.
     */
    private fun updatePlaybackStateWithPosition() {
        val state = playback.playbackMetadata
        val currentTrackPosition = currentQueueItem()?.getShowPosition() ?: 0L
        val state1 = state.state
        val position = state.position + currentTrackPosition
        val playbackSpeed = state.playbackSpeed
        val playbackSpeed1 = state.state
        val queueSize = queue.size
        val currentAudioPosition =
            repositoryManager.getPlaybackPosition(
                playbackSpeed1, playback is CastPlayer,
                queueIndex, queueSize,
                playerServiceCallback.getContext().applicationContext as Application
            )
        publishPlaybackState(
            playbackStateCompatFactory.buildPlaybackState(
                state1, position, playbackSpeed, currentAudioPosition ?: 0L, null))
    }

    /**
     * Built in init on O and newer; it stays null on older versions.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * This block comes after audioFocusRequest's declaration, so that property's null initializer
     * runs first and is then replaced. On O and newer the request asks for media and music gain,
     * accepts delayed gain and reports changes to audioFocusListener.
     */
    init {
        playback.dispatchCommand(playbackCallback)
        networkConnectionWatcher.addListener(this)
        // AudioFocusRequest exists only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            val attributesBuilder = AudioAttributes.Builder()
            attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
            builder.setAcceptsDelayedFocusGain(true)
            builder.setAudioAttributes(
                attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            audioFocusRequest = builder.setOnAudioFocusChangeListener(audioFocusListener).build()
        }
    }

    /**
     * Sets audioFocusLost while giving up focus and clears it afterwards, since giving up our own
     * focus reports no loss.
     */
    private fun abandonAudioFocus() {
        audioFocusLost = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
        audioFocusLost = false
    }

    /**
     * The first ad action wins; DisplayInteractiveAdHandler runs on main.
     */
    private fun displayAd(action: MediaAction) {
        if (adDisplayed) {
            return
        }
        adDisplayed = true
        launchWithLog(mainScope) { displayInteractiveAd(action) }
    }

    /**
     * Publishes the outgoing item's final position before advancing, then wraps the index. For
     * example, in a queue of 3, index 2 becomes 0. Metadata is then prepared for the new item.
     */
    private fun incrementQueueIndex() {
        updatePlaybackStateWithPosition()
        queueIndex = wrapIndex(++queueIndex)
        prepareCurrentItem()
    }

    /**
     * Asks the repository for a replacement item at the current index and writes it at the index
     * the result names. It then hands the result to UpdateStreamsContinuation on IO when
     * isAddition is set, and otherwise to PlaybackStateContinuation on main.
     */
    private fun applyPendingQueue() {
        repositoryManager.getMediaItemAt(queue, queueIndex)?.let {
            queue[it.itemIndexInQueue] = it.item
            if (it.isAddition) {
                launchWithLog(ioScope) { updateStream(it) }
            } else {
                launchWithLog(mainScope) { setPlaybackState(it) }
            }
        }
    }

    /**
     * queueIndex is captured before launching, so the update targets the item that was current
     * when the state was built, even if the index moves first. A non-null result from the
     * repository replaces that item in place. If the index is no longer valid after the removal,
     * the result is appended instead.
     */
    private fun publishPlaybackState(tempState: PlaybackStateCompat) {
        if (queue.isEmpty()) {
            return
        }
        val currentQueueIndex: Int = queueIndex
        launchWithLog(mainScope) {
            val updatedItem =
                repositoryManager.onPlaybackStateChanged(tempState, queue[currentQueueIndex])
            updatedItem?.let {
                if (isValidIndex(currentQueueIndex, queue)) {
                    queue.removeAt(currentQueueIndex)
                }
                if (isValidIndex(currentQueueIndex, queue)) {
                    queue.add(currentQueueIndex, it)
                } else {
                    queue.add(it)
                }
            }
        }
    }

    /**
     * wasPlaying must be recorded before stopping or pausing, since both change the state. A STOP
     * answer for the next ad ends playback; anything else pauses.
     */
    private fun handleStopOrPause() {
        wasPlaying = playback.state == PlaybackStateCompat.STATE_PLAYING
        val action = repositoryManager.getNextAd()
        if (action != null && action.actionType == "STOP") {
            onStop()
            return
        }
        onPause()
    }

    private fun dispatchSeekAction(action: MediaAction?) {
        if (action == null) {
            return
        }
        when (action.actionType) {
            "SEEK_TO_MEDIA_SOURCE" -> seekToPositionAction(action)
            "DISPLAY_AD" -> displayAd(action)
            "SEEK_DELTA_WITHIN_MEDIA_SOURCE" -> seekDelta(action)
            "SEEK_WITHIN_CONCAT" -> seekWithinConcat(action)
            else -> Unit
        }
    }

    /**
     * Unlike seekToPositionAction, the delta is passed to seekToStart.
     */
    private fun seekDelta(action: MediaAction) {
        action.seekDelta?.let { playback.seekToStart(it.toLong()) }
    }

    /**
     * Installs the prepared queue and index and gives the queue to the service. Without prepared
     * media it stops there. Otherwise it swaps the prepared media into that slot, publishes its
     * metadata and hands off to SetupQueueHandler on main. An out-of-range index is logged and
     * reported through onError, which also stops playback.
     */
    private fun setupQueueWith(
        queueModel: MediaToPrepareModel,
        extras: Bundle?
    ) {
        queue = queueModel.queue.toMutableList()
        queueIndex = queueModel.preparedMediaIndex
        playerServiceCallback.setQueue(queue)
        val preparedMedia = queueModel.preparedMedia
        if (preparedMedia == null) {
            return
        }
        try {
            queue.removeAt(queueIndex)
            queue.add(queueIndex, preparedMedia)
            val preparedMetadata = mediaMetadataCompatFactory.fromQueueItem(extras, queue[queueIndex])
            currentMetadata = preparedMetadata
            playbackCallback.onMetadataChanged(preparedMetadata)
            launchWithLog(mainScope) { replaceAndPlay(preparedMetadata, preparedMedia, extras) }
        } catch (exception: IndexOutOfBoundsException) {
            Logger.log(Log.ERROR, "setupQueueWith: ${exception.message}")
            playbackCallback.onError(-1, "queueIndex is out of bounds")
        }
    }

    /**
     * Runs on completion and for state 200. The repository decides what follows the current index:
     * reprepare, show an ad or advance. A null answer does nothing.
     */
    fun handleEndOfItem() {
        val action = repositoryManager.getMediaPage(queueIndex, queue.size) ?: return
        when (action.actionType) {
            "REPREPARE" -> reprepare(action)
            "DISPLAY_AD" -> displayAd(action)
            "INCREMENT_QUEUE_INDEX" -> incrementQueueIndex()
            else -> Unit
        }
    }

    /**
     * Publishes a STATE_NONE state at the current position; onPrepareFromMediaId calls it before
     * loading a new id.
     */
    private fun updatePlaybackState() {
        val currentPosition = playback.currentPosition
        val tempState: PlaybackStateCompat =
            playbackStateCompatFactory.buildPlaybackState(
                PlaybackStateCompat.STATE_NONE,
                currentPosition,
                playback.playbackSpeed,
                repositoryManager.getPlaybackPosition(
                    PlaybackStateCompat.STATE_NONE,
                    playback is CastPlayer,
                    queueIndex,
                    queue.size,
                    playerServiceCallback.getContext().applicationContext as Application
                ) ?: 0L,
                repositoryManager.getCustomActions()
            )
        playerServiceCallback.setPlaybackState(tempState)
        publishPlaybackState(tempState)
    }

    /**
     * The wrapped index stays in a local until a local player has prepared the item, so
     * updatePlaybackStateWithPosition still reports the outgoing item. For example, pageIndex 3 in
     * a queue of 3 wraps to 0. An item without a media URI is skipped silently. On cast, the
     * playlist is re-prepared through onPrepareFromMediaId instead.
     */
    private fun skipToNext(pageIndex: Int) {
        val queueIndex = wrapIndex(pageIndex)
        updatePlaybackStateWithPosition()
        val current = queue[queueIndex]
        if (current.description.mediaUri != null) {
            if (playback is CastPlayer) {
                onPrepareFromMediaId(current.description.mediaId,
                    buildPlaylistBundle(queueIndex))
            } else {
                playback.prepareFromQueueItem(current)
                this.queueIndex = queueIndex
                prepareCurrentItem()
            }
        }
    }

    /**
     * Same flow as skipToNext, but it uses skipToQueueItem and does not wrap, so the caller must
     * pass an index already in range.
     */
    private fun skipToIndex(queueIndex: Int) {
        updatePlaybackStateWithPosition()
        val current = queue[queueIndex]
        if (current.description.mediaUri != null) {
            if (playback is CastPlayer) {
                onPrepareFromMediaId(current.description.mediaId,
                    buildPlaylistBundle(queueIndex))
            } else {
                playback.skipToQueueItem(current)
                this.queueIndex = queueIndex
                prepareCurrentItem()
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process get the ad bundle.
     */
    private fun sendAdBroadcast(adSpecificMetadata: Bundle) {
        val intent = Intent("AD_BROADCAST")
        intent.putExtras(adSpecificMetadata)
        LocalBroadcastManager.getInstance(playerServiceCallback.getContext()).sendBroadcast(intent)
    }

    /**
     * Acts only when the repository answers with a play action. If focus is denied, wasPlaying is
     * set so that a later AUDIOFOCUS_GAIN calls resumePlayback. After a stop, or with no metadata,
     * the current item is reloaded with replaceQueue. The play itself runs on main with the
     * repository's current metadata, and ad data is broadcast first when that metadata carries an
     * ad.
     */
    override fun onPlay() {
        val action = repositoryManager.play()
        if (action?.actionType == MediaAction.createPlay().actionType) {
            if (requestAudioFocus()) {
                playerServiceCallback.activateSession()
                if (currentMetadata == null || wasStopped) {
                    if (isValidIndex(queueIndex, queue)) {
                        wasStopped = false
                        playback.replaceQueue(queue[queueIndex])
                    }
                }
                // An invalid index is logged and ends the call before anything is played.
                if (!isValidIndex(queueIndex, queue)) {
                    if (queue.isNotEmpty() && queueIndex >= 0 && queue.size > queueIndex) {
                        if (currentMetadata == null) {
                            Logger.log(Log.ERROR, "onPlay: preparedMedia is null")
                        }
                    } else {
                        Logger.log(Log.ERROR, "onPlay: queueIndex is out of range")
                    }
                    return
                }
                launchWithLog(mainScope) {
                    val charismaQueueItem = queue[queueIndex]
                    val metadata = repositoryManager.getCurrentMetadata(charismaQueueItem)
                    if (metadata?.hasAd() == true) {
                        metadata.bundle?.let { sendAdBroadcast(it) }
                    }
                    reportPlaybackCommand(PlayerController.PlaybackCommand.PLAY, metadata)
                    playback.play(metadata)
                }
            } else {
                wasPlaying = true
            }
        }
    }

    /**
     * A pause answer normally pauses. It stops instead when resumeOnFocus is set, and marks
     * wasStopped so onPlay reloads the item. A stop answer stops outright. Only the pause branch
     * reports PAUSE, and only for a valid index.
     */
    override fun onPause() {
        val action = repositoryManager.pause()
        when (action?.actionType) {
            MediaAction.createPause().actionType -> {
                if (resumeOnFocus) {
                    wasStopped = true
                    playback.stop()
                } else {
                    playback.pause()
                }
                if (!isValidIndex(queueIndex, queue)) {
                    return
                }
                val queueItem = queue[queueIndex]
                val metadata = mediaMetadataCompatFactory.fromQueueItem(null, queueItem)
                reportPlaybackCommand(PlayerController.PlaybackCommand.PAUSE, metadata)
            }
            MediaAction.createStop().actionType -> stopPlayback()
            else -> Unit
        }
    }

    /**
     * The repository and service are told first. Clearing currentMetadata makes the next onPlay
     * reload the item.
     */
    override fun onStop() {
        repositoryManager.stopPlayback()
        playerServiceCallback.deactivateSession()
        playback.stop()
        currentMetadata = null
        if (isValidIndex(queueIndex, queue)) {
            val queueItem = queue[queueIndex]
            val metadata = mediaMetadataCompatFactory.fromQueueItem(null, queueItem)
            reportPlaybackCommand(PlayerController.PlaybackCommand.STOP, metadata)
        }
    }

    /**
     * Losing the network during playback sets resumeOnFocus. Regaining it clears the flag and
     * starts the player again, unless a pause in between turned into a stop.
     */
    override fun onNetworkStateChanged(isAvailable: Boolean) {
        if (isAvailable) {
            if (resumeOnFocus) {
                resumeOnFocus = false
                if (!wasStopped) {
                    playback.play(null)
                }
            }
        } else if (playback.state == PlaybackStateCompat.STATE_PLAYING) {
            resumeOnFocus = true
        }
    }

    /**
     * Dispatches the repository's action for queueIndex + 1, then reports SKIP_FWD.
     */
    override fun onSkipToNext() {
        dispatchSkipAction(repositoryManager.getMediaAt(queueIndex + 1))
        reportPlaybackCommand(PlayerController.PlaybackCommand.SKIP_FWD)
    }

    /**
     * Reports SKIP_PREV before acting. SKIP_TO_PREV wraps queueIndex - 1, so from 0 in a queue of
     * 4 it goes to 3.
     */
    override fun onSkipToPrevious() {
        val action = repositoryManager.getMediaById(queueIndex - 1)
        reportPlaybackCommand(PlayerController.PlaybackCommand.SKIP_PREV)
        if (action != null) {
            when (action.actionType) {
                "UPDATE_METADATA" -> updateMetadata(action.extras)
                "SKIP_TO_PREV" -> skipToIndex(wrapIndex(queueIndex - 1))
                "REPREPARE" -> reprepare(action)
                else -> Unit
            }
        }
    }

    /**
     * Kotlin's % keeps the dividend's sign, so negative results are shifted up. With size 4, -1
     * becomes 3 and 5 becomes 1. An empty queue gives 0.
     */
    private fun wrapIndex(index: Int) =
        if (queue.isNotEmpty()) {
            (index % queue.size).let {
                if (it < 0) it + queue.size else it
            }
        } else {
            0
        }

    /**
     * Collects every queue media id that parses as an int into playlist_array, in queue order, and
     * stores queueIndex as playlist_position.
     */
    private fun buildPlaylistBundle(queueIndex: Int): Bundle {
        val playlistBundle = AudioTypes.createBundle()
        val playlist = ArrayList<Int>()
        queue.forEach { item ->
            item.description.mediaId?.toIntOrNull()?.let { playlist.add(it) }
        }
        playlistBundle.putIntegerArrayList("playlist_array", playlist)
        playlistBundle.putInt("playlist_position", queueIndex)
        return playlistBundle
    }

    /**
     * Defaults to true when the extras or the key are missing.
     */
    private fun getWillPlayOnPrepare(extras: Bundle?): Boolean {
        return extras?.getBoolean("WILL_PLAY_ON_PREPARE", true) ?: true
    }

    /**
     * Stops the old player and calls its skipPrevious before swapping. It then sets up the new
     * player, registers playbackCallback on it and loads the current item when the index is valid.
     * The repository is told whether the new player is a CastPlayer and gets the queue.
     */
    fun switchPlayback(playBack: PlayerCore) {
        playback.stop()
        playback.skipPrevious()
        this.playback = playBack
        playBack.stop2()
        playback.dispatchCommand(playbackCallback)
        if (queue.isNotEmpty() && isValidIndex(queueIndex, queue)) {
            playBack.replaceQueue(queue[queueIndex])
        }
        repositoryManager.setActive(playBack is CastPlayer)
        repositoryManager.updateQueue(queue)
    }

    /**
     * The first group goes to the repository, whose answer may update metadata, reprepare or
     * republish the current item. Like and dislike go to onRatingAction with the current item's
     * metadata and need a valid index. Null and other actions are ignored.
     */
    override fun onCustomAction(action: String?, extras: Bundle?) {
        if (action == null) {
            return
        }
        when (action) {
            "playback_speed_update", "INTERACTIVE_AD_COMPLETED",
            "HANDLE_PENDING_MEDIA_ACTION", "JUMP_TO_LIVE_WITH_RELOAD",
            "JUMP_TO_LIVE", "INTERACTIVE_AD_STARTED",
            "JUMP_TO_INTERACTIVE" -> {
                // The speed is applied locally only for INTERACTIVE or CLIP audio. The current
                // position is written into the extras, which then go on to handleAction.
                if (action == "playback_speed_update") {
                    val currentIntType =
                        currentMetadata?.getLong("audio_type")?.toInt()
                    if (currentIntType == AudioTypes.AudioType.INTERACTIVE.ordinal ||
                        currentIntType == AudioTypes.AudioType.CLIP.ordinal) {
                            extras?.putLong("CURRENT_POSITION", playback.currentPosition)
                        setPlaybackSpeed(extras)
                    }
                }
                val mediaAction = repositoryManager.handleAction(action, extras)
                if (mediaAction != null) {
                    when (mediaAction.actionType) {
                        "UPDATE_METADATA" ->
                            updateMetadata(mediaAction.extras)
                        "REPREPARE" ->
                            reprepare(mediaAction)
                        "UPDATE_METADATA_WITH_CURRENT" ->
                            prepareCurrentItem()
                        else -> Unit
                    }
                }
            }
            "DISLIKE_ACTION", "LIKE_ACTION" -> {
                if (isValidIndex(queueIndex, queue)) {
                    val metadata = mediaMetadataCompatFactory.fromQueueItem(null, queue[queueIndex])
                    repositoryManager.handleAction(action, extras, metadata)
                }
            }
            else -> {}
        }
    }

    /**
     * Only a REPREPARE answer has an effect; the lookup runs on main.
     */
    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        super.onPlayFromSearch(query, extras)
        launchWithLog(mainScope) {
            val action = repositoryManager.onPlayFromSearch(extras)
            if (action != null && action.actionType == "REPREPARE") {
                reprepare(action)
            }
        }
    }

    /**
     * Stops the player on main and sets close_interactive_ad in the extras. For a non-null id it
     * publishes a STATE_NONE state and provisional metadata before PrepareFromMediaIdHandler runs
     * on IO. A null id only stops.
     */
    override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
        launchWithLog(mainScope) { playback.stop() }
        extras?.putLong("close_interactive_ad", 1L)
        if (mediaId != null) {
            updatePlaybackState()
            playbackCallback.onMetadataChanged(mediaMetadataCompatFactory.fromMediaId(mediaId, extras))
            launchWithLog(ioScope) { prepareFromMediaId(mediaId, extras) }
        }
    }

    /**
     * Starts the service and clears currentMetadata before validating the id. An empty id or -1
     * ends the call there. The extras get source=waze when isWazeSource holds, plus the service's
     * output source. Preparation then runs on the main thread, the player's (it fetches from ioScope). A browser's request
     * without extras (Auto, Waze) gets an empty bundle, which names the live type as fromMediaId reads a missing one.
     */
    override fun onPlayFromMediaId(mediaId: String?, browserExtras: Bundle?) {
        val extras = browserExtras ?: Bundle()
        playerServiceCallback.activateSession()
        currentMetadata = null
        if (mediaId == null || mediaId.isEmpty() || mediaId.toIntOrNull() == -1) {
            return
        }
        if (isWazeSource() && extras != null) {
            extras.putString("source", "waze")
        }
        extras?.putString("Output Source", playerServiceCallback.getDeviceName())
        launchWithLog(mainScope) { onPrepareFromMediaId(mediaId, extras) }
    }

    /**
     * Reports RWND first, then acts on the repository's answer for the current position; a null
     * answer ends there.
     */
    override fun onRewind() {
        reportPlaybackCommand(PlayerController.PlaybackCommand.RWND)
        val action = repositoryManager.getDisplayAd(playback.currentPosition) ?: return
        when (action.actionType) {
            "UPDATE_METADATA" -> updateMetadata(action.extras)
            "REPREPARE" -> reprepare(action)
            "SEEK_TO_MEDIA_SOURCE" ->
                seekToPositionAction(action)
            "DISPLAY_AD" -> displayAd(action)
            "SEEK_DELTA_WITHIN_MEDIA_SOURCE" ->
                seekDelta(action)
            "SEEK_WITHIN_CONCAT" ->
                seekWithinConcat(action)
            else -> Unit
        }
    }

    /**
     * Key-up events and unmapped keys, including a missing event (treated as key code 0), go
     * straight to the default handling. For a key-down of the six mapped keys, the control is
     * first logged with the repository as coming from Auto or Bluetooth.
     */
    override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
        val event = mediaButtonEvent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            return super.onMediaButtonEvent(mediaButtonEvent)
        }
        val appSpecificAction = when (event?.keyCode ?: 0) {
            KeyEvent.KEYCODE_MEDIA_PAUSE -> "Pause"
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> "Play Pause"
            KeyEvent.KEYCODE_MEDIA_PLAY -> "Play"
            KeyEvent.KEYCODE_MEDIA_STOP -> "Stop"
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> "Skip Forward"
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> "Skip Back"
            else -> return super.onMediaButtonEvent(mediaButtonEvent)
        }
        val origin = if (playerServiceCallback.isCarModeActive()) "Auto" else "Bluetooth"
        repositoryManager.onControlEvent(appSpecificAction,
            origin)
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

    /**
     * Reports FFWD first. Answers other than reprepare and metadata go through dispatchSeekAction.
     */
    override fun onFastForward() {
        reportPlaybackCommand(PlayerController.PlaybackCommand.FFWD)
        val action = repositoryManager.getPlaybackAt(playback.currentPosition) ?: return
        when (action.actionType) {
            "REPREPARE" -> reprepare(action)
            "UPDATE_METADATA" -> updateMetadata(action.extras)
            else -> dispatchSeekAction(action)
        }
    }

    /**
     * Seek-to-media-source and seek-delta answers both use the relative seek here. An unmatched
     * answer seeks relatively by pos itself, while a null answer does nothing.
     */
    override fun onSeekTo(pos: Long) {
        reportPlaybackCommand(PlayerController.PlaybackCommand.SEEK)
        val action = repositoryManager.seekTo(pos) ?: return
        when (action.actionType) {
            "UPDATE_METADATA" -> updateMetadata(action.extras)
            "REPREPARE" -> reprepare(action)
            "SEEK_TO_MEDIA_SOURCE", "SEEK_DELTA_WITHIN_MEDIA_SOURCE" ->
                seekToPositionAction(action)
            "DISPLAY_AD" -> displayAd(action)
            "SEEK_WITHIN_CONCAT" -> seekWithinConcat(action)
            else -> playback.seekRelative(pos)
        }
    }
}
