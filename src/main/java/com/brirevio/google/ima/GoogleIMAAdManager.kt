/*
 * Coordinates one IMA ad break around a content player, driven by the calls below and by SDK
 * callbacks. setAdView builds the SDK factory, a companion slot, the display container, the ads
 * loader and its loaded listener, and setContentPlayer wires the content player and media-session
 * transport controls. requestAds then registers listeners and submits a request built from a VAST
 * response string. The SDK's LOADED event starts the ads manager, a pause request stops content,
 * and STARTED arms a countdown bounded by the pod's maximum duration. Resume requests, errors, the
 * countdown and stopAd all end in returnToContentPlayback, which clears per-request state and
 * resumes content when it was playing.
 */
package com.brirevio.google.ima

import android.app.Application
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.brirevio.model.AppLogging.Logger
import com.brirevio.playerComponents.backend.BasePlayerBackend as ContentPlayerImpl
import com.brirevio.manager.MediaSessionManager as MediaSessionHelper
import com.brirevio.util.CountdownTask

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The AdManager handles all communication with the IMA SDK and notifies callers
 * of events.
 */
class GoogleIMAAdManager private constructor(var applicationContext: Application) :
    AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {


    /**
     * The container for the ad's UI.
     */
    private var mAdDisplayContainer: AdDisplayContainer? = null

    /**
     * An AdsLoader lets you request ads.
     * The AdsLoader is responsible for requesting ads from the ad server and
     * making the ads available when the ads are returned from the server.
     */
    private var mAdsLoader: AdsLoader? = null

    /**
     * The video player.
     */
    private var mContentPlayer: ContentPlayerImpl? = null

    /**
     * Obtained in setContentPlayer; while null, content is neither paused for an ad nor resumed
     * after it.
     */
    private var mContentPlayerControls: MediaControllerCompat.TransportControls? = null

    /**
     * Ads loaded listener.
     */
    private var mAdsLoadedListener: AdsLoadedListener? = null


    /**
     * Ad player to play ad media.
     */
    private var mVideoPlayerWithAdPlayback: VideoPlayerWithAdPlayback? = null

    /**
     * Factory class for creating SDK objects.
     */
    private var mSdkFactory: ImaSdkFactory? = null

    /**
     * The AdsManager contains state and playback control for ads.
     */
    private var mAdsManager: AdsManager? = null

    /**
     * Whether content playback resumes after the ad is finished.
     */
    private var resumePlayAfterAd: Boolean = false


    /**
     * True from the moment requestAds submits a request until returnToContentPlayback; it blocks
     * new requests, marks content progress as not ready and gates the countdown.
     */
    private val _isAdDisplayed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Replaced by each requestAds call and reset to no-ops after the ad ends, so a later return
     * does not fire an earlier request's callbacks again.
     */
    private var onAdStartCallback: () -> Unit = {}
    private var onAdEndCallback: () -> Unit = {}

    /**
     * Ten seconds expressed in milliseconds, passed to setVastLoadTimeout.
     */
    private val VAST_LOAD_TIMEOUT: Float = 10 * 1000f

    /**
     * Null when no ad is active, otherwise PlaybackStateCompat.STATE_PLAYING or STATE_PAUSED.
     */
    var adPlaybackState: Int? = null

    var currentAdPosition: Int? = null

    var totalAds: Int? = null

    /**
     * Set only on a LOADED event; if still false when the ad ends, the pod counts as completed.
     */
    var adWasLoadedCorrect = false

    private var adCountdownTask: CountdownTask? = null

    /**
     * Example: on return with currentAdPosition 2 and totalAds 2 this becomes true, with 1 of 2 it
     * stays false.
     */
    var isAdPodCompleted: Boolean = false

    /**
     * Both getters yield null until setContentPlayer has run.
     */
    val contentPlaybackSpeed: Float? get() = mContentPlayer?.playbackSpeed

    val contentPosition: Long? get() = mContentPlayer?.currentPosition

    fun isAdDisplayed(): Boolean {
        return _isAdDisplayed.get()
    }

    /**
     * mAdsLoader and mAdsLoadedListener come from setAdView, so that call must precede requestAds;
     * with a null loader nothing is registered.
     */
    private fun addListeners() {
        mAdsLoader?.addAdErrorListener(this)
        mAdsLoader?.addAdsLoadedListener(mAdsLoadedListener)
    }


    private fun pauseContentForAd() {
        onAdStartCallback()
        // The state is read before pause() is sent, so it reflects whether content was playing
        // when the ad interrupted it.
        resumePlayAfterAd =
            (mContentPlayer != null) && (mContentPlayer!!.getState() ==
                    PlaybackStateCompat.STATE_PLAYING)
        if (mContentPlayerControls != null) {
            mContentPlayerControls!!.pause()
        }
        adPlaybackState = PlaybackStateCompat.STATE_PLAYING
    }

    /**
     * The loader is only detached, so the next requestAds re-adds listeners to it; the manager is
     * destroyed and must be delivered again by a new load.
     */
    private fun removeListeners() {
        if (mAdsLoader != null) {
            mAdsLoader?.removeAdErrorListener(this)
            mAdsLoader?.removeAdsLoadedListener(mAdsLoadedListener)
        }
        if (mAdsManager != null) {
            mAdsManager?.destroy()
            mAdsManager = null
        }
    }

    override fun onAdError(event: AdErrorEvent?) {
        event ?: return
        Logger.log(6, "adError: ${event.error.message}")
        // Any ad error ends the break the same way a resume request does.
        returnToContentPlayback()
    }

    override fun onAdEvent(event: AdEvent?) {
        event ?: return
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                adWasLoadedCorrect = true
                // Pod position and size feed the completion check in returnToContentPlayback.
                currentAdPosition = event.ad.adPodInfo.adPosition
                totalAds = event.ad.adPodInfo.totalAds
                mAdsManager?.start()
            }
            AdEvent.AdEventType.STARTED -> {
                // Without pod info no countdown is armed; maxDuration 30.5 becomes 30 seconds,
                // 30000 ms, since toLong truncates.
                val maxAdDuration = event.ad?.adPodInfo?.maxDuration ?: return
                resumeContentAfterAdFinished(maxAdDuration.toLong())
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                pauseContentForAd()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                returnToContentPlayback()
            }
            else -> {
            }
        }

    }

    /**
     * A fallback timer: when it expires and an ad is still marked displayed, content takes over
     * again.
     */
    private fun resumeContentAfterAdFinished(seconds: Long) {
        adCountdownTask = CountdownTask.start(TimeUnit.SECONDS.toMillis(seconds)) {
            if (isAdDisplayed()) {
                returnToContentPlayback()
            }
        }
    }

    /**
     * Returns playback control back to the content player.
     */
    private fun returnToContentPlayback() {
        // Cleared first so the countdown and the progress provider see no ad during teardown.
        _isAdDisplayed.set(false)
        onAdEndCallback()
        onAdStartCallback = {}
        onAdEndCallback = {}
        // An ad that never loaded counts as a completed pod, as does the last ad of a pod.
        isAdPodCompleted = !adWasLoadedCorrect ||
                ((currentAdPosition != null) && (totalAds != null) && (currentAdPosition == totalAds))
        removeListeners()
        adPlaybackState = null
        // Content restarts only if it was playing before the ad or playAd was called during it.
        if (resumePlayAfterAd && mContentPlayerControls != null) {
            mContentPlayerControls!!.play()
        }
        resumePlayAfterAd = false
        // Stopped here so a pending countdown cannot run a second return.
        adCountdownTask?.stop()
        adCountdownTask = null
    }


    fun pauseAd() {
        // Pausing the countdown with the ad keeps the duration limit counting only playing time.
        adCountdownTask?.pause()
        mVideoPlayerWithAdPlayback?.pauseAd()
        mAdsManager?.pause()
        adPlaybackState = PlaybackStateCompat.STATE_PAUSED
    }

    fun playAd() {
        adCountdownTask?.resume()
        mVideoPlayerWithAdPlayback?.playAd()
        mAdsManager?.resume()
        adPlaybackState = PlaybackStateCompat.STATE_PLAYING
        // After playAd, content resumes at the end of the ad even if it was not playing before.
        resumePlayAfterAd = true
    }


    /**
     * Tells the AdsLoader to request ads.
     *
     * @param adResponse a vast string
     * @param onAdStarted callback when Ad Starts
     * @param onAdEnded callback when Ad Ends
     */
    fun requestAds(
        adResponse: String,
        onAdStarted: () -> Unit = {},
        onAdEnded: () -> Unit = {}
    ) {
        // Stored before the displayed check, so a call during a running ad replaces that ad's
        // callbacks without starting a new request.
        onAdStartCallback = onAdStarted
        onAdEndCallback = onAdEnded


        if (isAdDisplayed()) {
            return
        }
        // Adding listeners to the ads loader
        addListeners()


        // mSdkFactory is set only by setAdView; without it no request is made, though listeners
        // were already added.
        if (mSdkFactory == null) {
            return
        }

        // Create the ads request.

        val request = mSdkFactory!!.createAdsRequest()
        request.adsResponse = adResponse
        request.setVastLoadTimeout(VAST_LOAD_TIMEOUT)

        // Pass the content video player to the IMA SDK.
        request.contentProgressProvider = object : ContentProgressProvider {
            override fun getContentProgress(): VideoProgressUpdate {
                // While an ad shows or the content duration is unknown, the SDK is told progress
                // is not ready.
                if (isAdDisplayed() || mContentPlayer == null || mContentPlayer!!.duration <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY
                }
                return VideoProgressUpdate(
                    mContentPlayer!!.currentPosition,
                    mContentPlayer!!.duration
                )
            }
        }

        // Pod bookkeeping is reset so values from a previous break do not affect completion.
        currentAdPosition = null
        totalAds = null
        isAdPodCompleted = false
        adWasLoadedCorrect = false
        // Marked displayed before the load finishes, so an error during loading still runs a full
        // return.
        _isAdDisplayed.set(true)
        mAdsLoader?.requestAds(request)
    }

    /**
     * Drops view-bound objects; the SDK factory and ads loader references remain set.
     */
    fun resetAdView() {
        // Remove the ads loader listeners
        removeListeners()

        mAdDisplayContainer = null
        mVideoPlayerWithAdPlayback = null

        mAdsLoadedListener = null
    }


    fun setAdView(adPlayerContainer: VideoPlayerWithAdPlayback) {
        mVideoPlayerWithAdPlayback = adPlayerContainer

        mSdkFactory = ImaSdkFactory.getInstance()

        if (mSdkFactory == null) {
            return
        }
        // Create the CompanionAd.
        val companionAdSlot = mSdkFactory!!.createCompanionAdSlot()
        companionAdSlot ?: return
        companionAdSlot.setContainer(adPlayerContainer.getCompanionAdSlot())
        // Companion slot has a fixed size of 300 by 250.
        companionAdSlot.setSize(300, 250)
        val companionAdSlots = ArrayList<CompanionAdSlot>()
        companionAdSlots.add(companionAdSlot)

        // Create an AdDisplayContainer.
        mAdDisplayContainer =
            ImaSdkFactory.createAdDisplayContainer(
                adPlayerContainer.getAdUiContainer(),
                adPlayerContainer.getVideoAdPlayer()
            )
        mAdDisplayContainer?.setCompanionSlots(companionAdSlots)


        // Create the ads loader
        mAdsLoader = mSdkFactory!!.createAdsLoader(
            applicationContext,
            mSdkFactory!!.createImaSdkSettings(),
            mAdDisplayContainer
        )
        // If loader creation fails, no loaded listener is built and later requests do nothing.
        mAdsLoader ?: return

        // Create an ads loaded listener.
        mAdsLoadedListener = AdsLoadedListener { adsManagerLoadedEvent ->
            mAdsManager = adsManagerLoadedEvent.adsManager
            mAdsManager?.let {
                it.addAdErrorListener(this)
                it.addAdEventListener(this)
                it.init()
            }
        }

    }

    /**
     * Transport controls come from the shared media session, so pause and play act through that
     * session.
     */
    fun setContentPlayer(contentPlayer: ContentPlayerImpl) {
        mContentPlayer = contentPlayer
        mContentPlayerControls =
            MediaSessionHelper.getInstance(applicationContext).getTransportControls()
    }


    fun stopAd() {
        adCountdownTask?.stop()
        mVideoPlayerWithAdPlayback?.stopAd()
        // The ad player stops before control returns to content.
        returnToContentPlayback()
    }

    companion object {


        private var sharedInstance: GoogleIMAAdManager? = null

        /**
         * @return GoogleIMAAdManager instance
         */
        fun getInstance(applicationContext: Application): GoogleIMAAdManager {
            // Only the first call's application context is used; later arguments are ignored.
            if (sharedInstance == null) {
                synchronized(GoogleIMAAdManager::class.java) {
                    if (sharedInstance == null) {
                        sharedInstance = GoogleIMAAdManager(applicationContext)
                    }
                }
            }
            // Returns the stored instance, creating and storing one if it is still null.
            return sharedInstance ?: GoogleIMAAdManager(applicationContext).also {
                sharedInstance = it
            }
        }
    }
}
