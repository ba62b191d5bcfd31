/*
 * Contract for an audio-focus handler that is also the AudioManager callback, exposing focus
 * control, a resume-on-regain flag and a flow of player events.
 */
package com.brirevio.media.react.component.control.focus

import android.media.AudioManager
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import kotlinx.coroutines.flow.SharedFlow

interface IAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
	fun initialize()
	fun release()
	fun requestAudioFocus()
	fun resignAudioFocus()
	fun resumeAfterFocus()
	fun cancelResumeAfterFocus()
	
	val eventSharedFlow : SharedFlow<ReactPlayerEvent>
	
	@Deprecated("use player property instead")
	var isPlaying: Boolean
}
