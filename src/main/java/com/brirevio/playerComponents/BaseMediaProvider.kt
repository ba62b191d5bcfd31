/*
 * Chooses and drives the media provider for one audio type. The companion tags a Bundle with an
 * audio_type ordinal, and create() reads that tag to build a live, digital or clip provider. Each
 * provider keeps a list of media ids and an index into it. play and skipBack move the index with
 * wraparound, store their inputs and callback, and then hand off to the subclass through
 * onPlaybackChanged. UX signals go to comScore Analytics.
 */
package com.brirevio.playerComponents

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import com.comscore.Analytics
import com.brirevio.UserRepository
import com.brirevio.eventbus.AppEventBus
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.NavigationManager
import com.brirevio.manager.SessionManager
import com.brirevio.repository.PlayerRepository
import com.brirevio.repository.PodcastRepository
import com.brirevio.util.MediaUtil
import com.tritondigital.player.MediaPlayer
import kotlinx.coroutines.am
import java.io.Serializable

abstract class BaseMediaProvider : MediaCallbacks, UxActivityListener, MediaPlayer.a_2, MediaPlayer.c {

    /**
     * Ordinals are what gets stored under audio_type, so reordering these constants changes how
     * stored bundles are read.
     */
    enum class AudioType {
        LIVE,
        CLIP,
        DIGITAL,
        AD
    }

    companion object Factory {
        fun createLiveBundle(): Bundle {
            return createBundle(AudioType.LIVE)
        }

        fun createClipBundle(): Bundle {
            return createBundle(AudioType.CLIP)
        }

        fun createDigitalBundle(): Bundle {
            return createBundle(AudioType.DIGITAL)
        }

        /**
         * Live is tested first, then digital, and anything else becomes a ClipMediaProvider. A
         * bundle with no audio_type also becomes a clip, because the key reads as -1 in isLive and
         * 0 in isDigital, and neither matches.
         */
        fun create(userRepository: UserRepository?, bundle: Bundle, playbackMetadataUpdateListener: PlaybackMetadataUpdateListener, analyticsManager: AnalyticsManager?, sessionManager: SessionManager?, playerRepository: PlayerRepository?, podcastRepository: PodcastRepository?, mediaUtil: MediaUtil?, eventBus: AppEventBus?, navigationManager: NavigationManager?): BaseMediaProvider {
            if (isLive(bundle)) {
                return LiveMediaProvider(bundle, userRepository, sessionManager, analyticsManager, playbackMetadataUpdateListener, playerRepository, eventBus, mediaUtil)
            }
            return if (isDigital(bundle)) {
                DigitalMediaProvider(bundle, userRepository, analyticsManager, navigationManager, playbackMetadataUpdateListener, eventBus, am.c(), am.b())
            } else ClipMediaProvider(userRepository, analyticsManager, playbackMetadataUpdateListener, playerRepository, podcastRepository, eventBus, mediaUtil, bundle)
        }

        /**
         * True only when the description's media id equals id as text and the metadata's
         * audio_type is CLIP; e.g. id 42 matches mediaId "42" with audio_type 1.
         */
        fun isClipWithId(mediaMetadataCompat: MediaMetadataCompat?, id: Int): Boolean {
            if (mediaMetadataCompat == null || mediaMetadataCompat.description == null) {
                return false
            }
            if (TextUtils.isEmpty(mediaMetadataCompat.description.mediaId)) {
                return false
            }
            return (mediaMetadataCompat.description.mediaId == id.toString()) && mediaMetadataCompat.bundle.getInt("audio_type") == AudioType.CLIP.ordinal
        }

        private fun isLive(bundle: Bundle): Boolean {
            return bundle.getInt("audio_type", -1) == AudioType.LIVE.ordinal
        }

        private fun isDigital(bundle: Bundle): Boolean {
            return bundle.getInt("audio_type") == AudioType.DIGITAL.ordinal
        }

        private fun createBundle(audioType: AudioType): Bundle {
            val bundle = Bundle()
            bundle.putInt("audio_type", audioType.ordinal)
            return bundle
        }
    }

    /**
     * Index into mediaIdList; play and skipBack keep it within the list, or at 0 when the list is
     * empty.
     */
    protected var currentMediaIndex = 0
    protected var metadataBuilder: MediaMetadataCompat.Builder? = null

    protected var bundle: Bundle? = null
    protected var resumeOnStart = false
    protected var playbackFinished = false

    protected var mediaIdList: ArrayList<Int> = ArrayList()

    protected val disposables = io.reactivex.disposables.CompositeDisposable()

    protected val callbacks: MutableList<PlaybackCallback> = ArrayList()

    /**
     * Requires a non-empty mediaIdList; with no ids the lookup throws IndexOutOfBoundsException.
     */
    protected fun getCurrentMediaId(): Int {
        return mediaIdList[currentMediaIndex]
    }

    abstract fun onPlaybackStarted(playbackCallback: PlaybackCallback)

    abstract fun getMediaIdDuration(key: Int): Long

    /**
     * Runs onPlay first, then advances to the next id, wrapping from the last back to 0 (size 3:
     * index 2 becomes 0). The given builder, bundle and resume flag replace the stored ones, the
     * callback is appended on every call, and onPlaybackChanged lets the subclass act.
     */
    open fun play(playbackCallback: PlaybackCallback, bundle: Bundle, metadataBuilder: MediaMetadataCompat.Builder, resumeOnStart: Boolean, supportedActions: Long, onPlay: (() -> Unit)?) {
        if (onPlay != null) {
            onPlay()
        }
        if (currentMediaIndex + 1 < mediaIdList.size) {
            currentMediaIndex++
        } else {
            // Wrap around to the first item
            currentMediaIndex = 0
        }

        this.metadataBuilder = metadataBuilder
        this.bundle = bundle
        this.resumeOnStart = resumeOnStart
        playbackFinished = false
        callbacks.add(playbackCallback)

        onPlaybackChanged()
    }

    /**
     * Steps to the previous id, wrapping from 0 to the last (size 3: 0 becomes 2). Unlike play, it
     * starts from a fresh builder and bundle and always sets resumeOnStart.
     */
    open fun skipBack(playbackCallback: PlaybackCallback) {
        if (currentMediaIndex - 1 >= 0) {
            currentMediaIndex--
        } else {
            // Wrap around to the last item
            if (mediaIdList.size > 0) {
                currentMediaIndex = mediaIdList.size - 1
            }
        }

        metadataBuilder = MediaMetadataCompat.Builder()
        bundle = Bundle()
        resumeOnStart = true
        playbackFinished = false
        callbacks.add(playbackCallback)

        onPlaybackChanged()
    }

    abstract fun onPlaybackEnded()

    abstract fun onPlayingChanged(isPlaying: Boolean)

    /**
     * Called after play and skip back.
     */
    abstract fun onPlaybackChanged()

    override fun onUxActive() {
        Analytics.notifyUxActive()
    }

    override fun onUxInactive() {
        Analytics.notifyUxInactive()
    }

    override fun b(mediaPlayer: MediaPlayer, bundle: Bundle?) {}

    /**
     * ORs bits 16 and 32 into the flags only when more than one id is queued; e.g. 0 with two ids
     * gives 48, and with one id it stays 0.
     */
    protected fun withQueueActions(actions: Long): Long {
        var actions = actions
        if (mediaIdList.size > 1) {
            actions = actions or 16 or 32
        }
        return actions
    }

    open fun getVersion(): Int {
        return 0
    }

    override fun a(mediaPlayer: MediaPlayer, bundle: Bundle?) {}

    protected fun isSupportedState(state: Int): Boolean {
        return state == 3 || state == 8
    }

    /**
     * Puts fixed source, distribution and target values plus the user's gender and age into the
     * bundle as a serializable map, and turns on location tracking. With a null repository, Gender
     * is empty and Age is the text "null".
     */
    protected fun addTargetingParams(userRepository: UserRepository?, bundle: Bundle) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["SRC"] = "CBS"
        hashMap["DIST"] = "CBS"
        hashMap["TGT"] = "brirevioAndroid"
        hashMap["Gender"] = userRepository?.gender ?: ""
        hashMap["Age"] = userRepository?.age.toString()
        bundle.putSerializable("targeting_params", hashMap as Serializable)
        bundle.putBoolean("targeting_location_tracking_enabled", true)
    }
}
