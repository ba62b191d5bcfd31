/*
 * Wraps another PlayerCore and sends playback commands to the Google IMA ad manager while an ad is
 * displayed, passing everything else unchanged to the delegate. play, pause, stop and getState
 * check adManager.isAdDisplayed() first. When it is true they act on the ad and report state through
 * the stored callback; otherwise they hand off to the delegate. The callback from dispatchCommand
 * is kept here as well as in the delegate, so play and pause can re-attach it after the delegate's
 * copy has been cleared.
 */
package com.brirevio.playerComponents.interactive

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import com.brirevio.google.ima.GoogleIMAAdManager
import com.google.android.exoplayer2.util.Util
import app.player.BasePlayer.PlaybackRate

class AdAwarePlayback(context: Context, private val delegate: PlayerCore) : PlayerCore {

    /**
     * Ad manager fetched with the application context; its isAdDisplayed flag decides the branch
     * taken in play, pause, stop and getState.
     */
    private val adManager = GoogleIMAAdManager.getInstance(context.applicationContext as Application)

    private val handler = Handler(Util.getCurrentOrMainLooper())

    /**
     * Extras sent with notifyAdStarted while an ad plays. HAS_AD is stored as an Int and
     * is_interactive_ad as a Long, so readers must use getInt and getLong respectively or they get
     * the default value.
     */
    private fun buildInteractiveAdExtras() = Bundle().also {
        it.putInt("HAS_AD", 1)
        it.putLong("is_interactive_ad", 1)
    }

    /**
     * Extras sent on the first play after an ad pod ends, in place of a metadata update.
     */
    private fun buildFinishedAdExtras() = Bundle().also {
        it.putLong("finished_interactive_ad", 1)
    }

    private var callback: MediaSessionCallback.PlaybackCallback? = null

    override fun getPlaybackSpeed(): Float = delegate.getPlaybackSpeed()

    fun setCallback(callback: MediaSessionCallback.PlaybackCallback?) {
        this.callback = callback
    }

    override fun getPlaybackMetadata(): PlaybackMetadata = delegate.getPlaybackMetadata()

    override fun stop2() = delegate.stop2()

    override fun seekTo(pos: Long) = delegate.seekTo(pos)

    override fun prepare() = delegate.prepare()

    /**
     * Stores the callback locally before forwarding it, so getLastCommand still returns it after
     * the delegate's copy is cleared, as pause does during an ad.
     */
    override fun dispatchCommand(callback: MediaSessionCallback.PlaybackCallback?) {
        setCallback(callback)
        delegate.dispatchCommand(callback)
    }

    override fun skipNext() = delegate.skipNext()

    override fun seekRelative(pos: Long) = delegate.seekRelative(pos)

    override fun getCurrentPosition(): Long = delegate.getCurrentPosition()

    override fun getDuration(): Long = delegate.getDuration()

    override fun getCastSession(): com.google.android.gms.cast.MediaQueueItem? = delegate.getCastSession()

    override fun release() = delegate.release()

    /**
     * While an ad is displayed, a non-null ad playback state overrides the delegate; a null one
     * falls through to the delegate's state.
     */
    override fun getState(): Int {
        if (adManager.isAdDisplayed()) {
            adManager.adPlaybackState?.let { return it }
        }
        return delegate.getState()
    }

    override fun seekToStart(pos: Long) = delegate.seekToStart(pos)

    override fun removeFirstQueueItem() = delegate.removeFirstQueueItem()

    override fun addFirstQueueItem(queueItem: MediaSessionCompat.QueueItem) =
        delegate.addFirstQueueItem(queueItem)

    override fun replaceQueue(queueItem: MediaSessionCompat.QueueItem) =
        delegate.replaceQueue(queueItem)

    override fun play(currentMetadata: MediaMetadataCompat?) {
        // Resuming during an ad plays only the ad and leaves the delegate untouched; the reported
        // position and speed default to 0 and 1.0 when the ad manager has none.
        if (adManager.isAdDisplayed()) {
            adManager.playAd()
            handler.post {
                callback?.onPlaybackStateChanged(
                    STATE_PLAYING,
                    adManager.contentPosition ?: 0L,
                    adManager.contentPlaybackSpeed ?: 1.0f
                )
                callback?.notifyAdStarted(buildInteractiveAdExtras())
            }
        } else {
            // Clearing isAdPodCompleted and the loaded flag here makes the finished-ad
            // notification fire only on the first play after a pod; later plays send metadata
            // instead.
            if(adManager.isAdPodCompleted){
                adManager.isAdPodCompleted = false
                adManager.adWasLoadedCorrect = false
                handler.post {
                    callback?.notifyAdStarted(buildFinishedAdExtras())
                }
            }else{
                callback?.onMetadataChanged(currentMetadata)
            }
            // Re-attaches this wrapper's callback when the delegate has none, such as after pause
            // set it to null.
            if (delegate.getLastCommand() == null) {
                delegate.dispatchCommand(getLastCommand())
            }
            delegate.play(currentMetadata)
        }
    }

    override fun addQueueItem(queueItem: MediaSessionCompat.QueueItem) =
        delegate.addQueueItem(queueItem)

    override fun removeLastQueueItem() = delegate.removeLastQueueItem()

    override fun skipPrevious() = delegate.skipPrevious()

    override fun pause() {
        if (adManager.isAdDisplayed()) {
            // While an ad shows, a paused delegate means the ad is paused and STATE_PAUSED is
            // reported. Otherwise the delegate is paused and detached from its callback, and the
            // session is told STATE_PLAYING with ad extras so the ad state is refreshed.
            if (delegate.getState() == STATE_PAUSED) {
                adManager.pauseAd()
                handler.post {
                    callback?.onPlaybackStateChanged(
                        STATE_PAUSED,
                        adManager.contentPosition ?: 0L,
                        adManager.contentPlaybackSpeed ?: 1.0f
                    )
                }
            } else {
                delegate.pause()
                delegate.dispatchCommand(null)
                handler.post {
                    callback?.onPlaybackStateChanged(
                            STATE_PLAYING,
                            adManager.contentPosition ?: 0L,
                            adManager.contentPlaybackSpeed ?: 1.0f
                    )
                    //Force to udate state when ad resumes
                    callback?.notifyAdStarted(buildInteractiveAdExtras())
                }
            }
        } else {
            if (delegate.getLastCommand() == null) {
                delegate.dispatchCommand(getLastCommand())
            }
            delegate.pause()
        }
    }

    override fun skipToQueueItem(queueItem: MediaSessionCompat.QueueItem) =
        delegate.skipToQueueItem(queueItem)

    override fun setPlaybackSpeed(speed: PlaybackRate) = delegate.setPlaybackSpeed(speed)

    override fun getLastCommand(): MediaSessionCallback.PlaybackCallback? = callback
    /**
     * During an ad only the ad is stopped, and the delegate keeps its current state.
     */
    override fun stop() {
        if (adManager.isAdDisplayed()) {
            adManager.stopAd()
        } else {
            delegate.stop()
        }
    }

    override fun setMuted(mute: Boolean) {
        delegate.setMuted(mute)
    }

    override fun prepareFromQueueItem(queueItem: MediaSessionCompat.QueueItem) =
        delegate.prepareFromQueueItem(queueItem)

}
