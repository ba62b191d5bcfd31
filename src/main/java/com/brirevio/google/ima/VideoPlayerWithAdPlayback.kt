/*
 * The player screen's ad view that GoogleIMAAdManager plays ads in: a video view for the ad media,
 * the view the ad's UI is laid over and a slot for the companion banner. playAd, pauseAd and stopAd
 * act on the ad video; the pre-roll screen (activities/VideoAdsActivity) keeps its position while paused.
 */
package com.brirevio.google.ima

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

class VideoPlayerWithAdPlayback @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val adVideoView = VideoView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private val companionSlot = FrameLayout(context).also { addView(it) }
    private val videoAdPlayer = object : VideoAdPlayer {}
    private var savedPosition = 0

    fun getCompanionAdSlot(): ViewGroup = companionSlot

    fun getAdUiContainer(): ViewGroup = this

    fun getVideoAdPlayer(): VideoAdPlayer = videoAdPlayer

    fun playAd() = adVideoView.start()

    fun pauseAd() = adVideoView.pause()

    fun stopAd() = adVideoView.stopPlayback()

    fun savePosition() {
        savedPosition = adVideoView.currentPosition
    }

    fun restorePosition() = adVideoView.seekTo(savedPosition)
}
