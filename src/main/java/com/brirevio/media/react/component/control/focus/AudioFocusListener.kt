/*
 * Requests and tracks media audio focus for an ExoPlayer, pausing it when focus is lost and
 * resuming it when focus returns if a resume flag is set. requestAudioFocus keeps the granted
 * request, so repeat calls do nothing until resignAudioFocus or a permanent loss clears it. Pauses
 * and resumes are reported through eventSharedFlow, and release cancels the coroutine scope that
 * runs the delayed resumes.
 */
package com.brirevio.media.react.component.control.focus

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.google.android.exoplayer2.ExoPlayer
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioFocusListener(
	private val manager: AudioManager,
	dispatcher: CoroutineDispatcher = Dispatchers.Default,
	private val player: ExoPlayer
) : IAudioFocusListener {

    /**
     * Non-null only while focus is held. It gates requestAudioFocus and is the request that
     * resignAudioFocus hands back to the AudioManager.
     */
    private var currentRequest: AudioFocusRequest? = null
    /**
     * Set by a transient loss or by resumeAfterFocus. Cleared by a permanent loss, by
     * cancelResumeAfterFocus or by a completed resume. Read on AUDIOFOCUS_GAIN.
     */
    private var playOnRegainAudioFocus = false
	
	override var isPlaying = false

	/**
	 * With no replay, an event emitted while nothing collects is dropped. With collectors, tryEmit
	 * succeeds while at most two events wait; beyond that it returns false and the event is lost.
	 */
	private val _eventSharedFlow = MutableSharedFlow<ReactPlayerEvent>(extraBufferCapacity = 2)
    /**
     * SupervisorJob stops one failed resume coroutine from cancelling the whole scope. After
     * release, the scope stays cancelled.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private fun getFocusRequestBuilder() : AudioFocusRequest.Builder =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
            setAudioAttributes(
                AudioAttributes.Builder().apply {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                }.build()
            )
            setOnAudioFocusChangeListener(this@AudioFocusListener)
            // The system then reports ducking to the listener instead of lowering the volume
            // itself, so the duck case below pauses as well.
            setWillPauseWhenDucked(true)
        }


	override fun initialize() {
	}
	
	override val eventSharedFlow: SharedFlow<ReactPlayerEvent>
		get() = _eventSharedFlow

    override fun requestAudioFocus() {
        // A request already held is not sent again, so callbacks come from a single request.
        if (this.currentRequest != null) return
        val request = getFocusRequestBuilder().build()
        val status = manager.requestAudioFocus(request)
        // A delayed or failed result leaves currentRequest null, so a later call tries again.
        if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            this.currentRequest = request
        }
    }

    override fun resignAudioFocus() {
        val currentRequest = this.currentRequest
        if (currentRequest != null) {
            manager.abandonAudioFocusRequest(currentRequest)
            this.currentRequest = null
        }
    }

    override fun cancelResumeAfterFocus() {
        playOnRegainAudioFocus = false
    }

    override fun resumeAfterFocus() {
        playOnRegainAudioFocus = true
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Permanent loss: the stored request is dropped without abandoning it, and no later
            // gain will restart playback.
            AudioManager.AUDIOFOCUS_LOSS -> {
                currentRequest = null
                playOnRegainAudioFocus = false
                if (player.isPlaying) {
			        player.pause()
					_eventSharedFlow.tryEmit(ReactPlayerEvent.Simple(PlayerReactEvent.paused))
				}
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Only a player that was actually playing is marked for resume; a player that was
                // already paused stays paused after the interruption.
                if (player.isPlaying) {
                    playOnRegainAudioFocus = true
					player.pause()
					_eventSharedFlow.tryEmit(ReactPlayerEvent.Simple(PlayerReactEvent.paused))
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (this.playOnRegainAudioFocus) {
                    // Example: a gain at t=0 resumes playback at about t=500 ms, unless a loss or
                    // cancelResumeAfterFocus clears the flag before the check on the main thread.
                    scope.launch {
                        // wait so as to ensure all others are done with their work
                        delay(AudioFocusListener.FOCUS_CHECK_DELAY)
                        if (!this.isActive) return@launch
                        // play has to happen on the main thread, we came from the dispatcher's pool;
                        // the flag is checked and cleared there too, where losses and cancels arrive
                        val resume = withContext(Dispatchers.Main) {
                            val wanted = this@AudioFocusListener.playOnRegainAudioFocus
                            if (wanted) {
                                this@AudioFocusListener.playOnRegainAudioFocus = false
                                player.play()
                            }
                            wanted
                        }
                        if (resume) {
							_eventSharedFlow.tryEmit(ReactPlayerEvent.Simple(PlayerReactEvent.playing))
                        }
                    }
                }
            }
        }
    }

    override fun release() {
		scope.cancel()
    }

    companion object {
        // duration is in milliseconds
        private const val FOCUS_CHECK_DELAY = 500L
    }
}
