/*
 * Exposes a React Native module through which JavaScript drives the media notification's
 * now-playing state, and relays media-session events back to JavaScript. Incoming calls become
 * action objects passed to the inherited sendAction. resetNowPlaying, setNowPlaying and
 * changeControlState first move onto the main thread through the inherited scope and stop if that
 * coroutine is no longer active, while stopControl and updatePlayback send on the caller's thread.
 * In the other direction, createControllerCallback returns a ControllerCallback that turns session
 * events into PlayerReactEvent messages sent through this module.
 */
package com.brirevio.media.react.component.control

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brirevio.logger.Logger
import com.brirevio.media.react.core.BasePlayerReactModule
import com.brirevio.media.react.core.ReactEventSender
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.action.strategy.ResetNowPlayingAction
import com.brirevio.media.service.action.strategy.SetNowPlayingAction
import com.brirevio.media.service.action.strategy.UpdateControlStateAction
import com.brirevio.media.service.action.strategy.UpdatePlaybackTimeAction
import com.brirevio.media.service.model.ButtonState
import com.brirevio.media.service.session.event.MediaSessionEventFactory
import com.brirevio.media.service.session.event.strategy.PlaybackEvent
import com.brirevio.media.util.MusicControl
import com.brirevio.media.util.asMilliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("FunctionName")
class AUDNativeMusicControl(
    reactContext: ReactApplicationContext,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BasePlayerReactModule(
    reactContext,
    dispatcher
) {
    /**
     * JavaScript looks the module up by this name, so renaming it breaks every JS caller.
     */
    override fun getName(): String {
        return "AUDNativeMusicControl"
    }

    /**
     * Adds the three button-state constants to the shared MusicControl ones; with Map plus, a
     * right-hand entry replaces a left-hand one with the same key.
     */
    override fun getConstants(): Map<String, Any> {
        return MusicControl.EXPOSED_CONSTANTS + mapOf(
            BUTTON_STATE_ENABLED_KEY to BUTTON_STATE_ENABLED,
            BUTTON_STATE_DISABLED_KEY to BUTTON_STATE_DISABLED,
            BUTTON_STATE_HIDDEN_KEY to BUTTON_STATE_HIDDEN
        )
    }

    /**
     * Only logs the flag; nothing else changes.
     */
    @ReactMethod
    fun enableBackgroundMode(enabled: Boolean) {
        Logger.d(logTag, "[React API] enableBackgroundMode: $enabled")
    }

    /**
     * Sends the same reset as resetNowPlaying, but directly on the calling thread instead of
     * through a main-thread coroutine.
     */
    @ReactMethod
    fun stopControl() {
        Logger.d(logTag, "[React API] stopControl")
        sendAction(ResetNowPlayingAction)
    }

    @ReactMethod
    fun resetNowPlaying() {
        scope.launch(Dispatchers.Main) {
            Logger.d(logTag, "[React API] resetNowPlaying")
            if (!isActive) return@launch
            sendAction(ResetNowPlayingAction)
        }
    }

    @ReactMethod
    fun updatePlayback(info: ReadableMap) {
        // The two fields are read independently: a map with neither key yields position -2 and
        // STATE_STOPPED.
        sendAction(
            UpdatePlaybackTimeAction(
                // -2 marks a missing elapsed time
                position = extractElapsedTime(info) ?: -2L,
                state = extractPlaybackState(info)
            )
        )
    }

    /**
     * elapsedTime is optional; when present it is read as a double and converted by
     * asMilliseconds, and null lets updatePlayback substitute its marker.
     */
    private fun extractElapsedTime(info: ReadableMap): Long? {
        return if (info.hasKey("elapsedTime")) {
            info.getDouble("elapsedTime").asMilliseconds()
        } else {
            null
        }
    }

    /**
     * A missing key, a null value or any unlisted name such as "STATE_NONE" all fall back to
     * STATE_STOPPED.
     */
    private fun extractPlaybackState(info: ReadableMap): Int {
        return if (info.hasKey("state")) {
            when (info.getString("state")) {
                "STATE_BUFFERING" -> PlaybackStateCompat.STATE_BUFFERING
                "STATE_ERROR" -> PlaybackStateCompat.STATE_ERROR
                "STATE_PAUSED" -> PlaybackStateCompat.STATE_PAUSED
                "STATE_PLAYING" -> PlaybackStateCompat.STATE_PLAYING
                else -> PlaybackStateCompat.STATE_STOPPED
            }
        } else {
            PlaybackStateCompat.STATE_STOPPED
        }
    }

    @ReactMethod
    fun setNowPlaying(info: ReadableMap) {
        scope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            // Copies only the keys present in info, translating each JavaScript key to its
            // MediaMetadataCompat key through METADATA_MAP; absent keys are left out of the
            // bundle, not cleared.
            val metadata = Bundle().apply {
                MusicControl.METADATA_MAP.forEach { (key, value) ->
                    if (info.hasKey(key)) {
                        // The entry targeting METADATA_KEY_DURATION is read as a double and stored
                        // as a long via asMilliseconds; every other entry is stored as a string,
                        // so info must hold a string there.
                        if (value == MediaMetadataCompat.METADATA_KEY_DURATION) {
                            info.getDouble(key).let {
                                putLong(value, it.asMilliseconds())
                                Logger.d(logTag, "[React API][setNowPlaying] duration: $it")
                            }
                        } else {
                            val playingInfo = info.getString(key)
                            Logger.d(logTag, "[React API][setNowPlaying] $key: $playingInfo")
                            putString(value, playingInfo)
                        }
                    }
                }
            }
            // The bundle is sent even when no key matched, in which case it is empty.
            sendAction(SetNowPlayingAction(metadata))
        }
    }

    @ReactMethod
    fun changeControlState(controlName: String, state: String, options: ReadableMap?) {
        scope.launch(Dispatchers.Main) {
            if (!isActive) return@launch
            // state must exactly match a ButtonState entry name, since valueOf throws on anything
            // else.
            val buttonState = ButtonState.valueOf(state)
            Logger.d(logTag, "[React API] changeControlState: [$controlName, ${buttonState}]")
            // A controlName missing from CONTROL_MAP is ignored and nothing is sent.
            MusicControl.CONTROL_MAP[controlName]?.let { control ->
                sendAction(UpdateControlStateAction(control, buttonState))
            }
        }
    }

    @ReactMethod
    fun observeAudioInterruptions(observe: Boolean) {
        // empty implementation
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Passes this module as the ReactEventSender, so events the callback receives leave through
     * this module's sendEvent.
     */
    override fun createControllerCallback(): MediaControllerCompat.Callback {
        return ControllerCallback(
            logTag = logTag,
            reactEventSender = this
        )
    }

    override val logTag: String
        get() = "Tunewave.Media.NotificationComponent"

    /** A [MediaControllerCompat.Callback] forwarding session events to React. */
    class ControllerCallback(
        private val logTag: String,
        private val reactEventSender: ReactEventSender
    ) : MediaControllerCompat.Callback() {

        /**
         * Null event names are dropped after logging and calling super. extras must be non-null,
         * since extractData receives extras!!.
         */
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            Logger.d(logTag, "[Controller] onSessionEvent: $event")
            super.onSessionEvent(event, extras)
            if (event == null) return
            val sessionEvent = MediaSessionEventFactory.extractEvent(event)
            sessionEvent.extractData(extras!!)
            // Only SeekTo and SimplePlaybackEvent produce a React event; any other event type
            // falls through this statement-form when silently.
            when (sessionEvent) {
                is PlaybackEvent.SeekTo -> {
                    // seek to event
                    val position = sessionEvent.position
                    // A position of -1 is sent as null, so JavaScript gets changePlaybackPosition
                    // with no position; any other value, such as 30000, passes through unchanged.
                    reactEventSender.sendEvent(
                        PlayerReactEvent.playback(
                            "changePlaybackPosition",
                            position.takeIf { it != -1L }
                        )
                    )
                }
                is PlaybackEvent.SimplePlaybackEvent -> {
                    // This when is used as a value, so the compiler requires it to cover every
                    // SimpleCommand; a new command will not build until it gets a JavaScript event
                    // name here.
                    val eventStatus = when (sessionEvent.command) {
                        PlaybackEvent.SimpleCommand.Play -> "play"
                        PlaybackEvent.SimpleCommand.Pause -> "pause"
                        PlaybackEvent.SimpleCommand.Stop -> "stop"
                        PlaybackEvent.SimpleCommand.Rewind -> "skipBackward"
                        PlaybackEvent.SimpleCommand.Forward -> "skipForward"
                        PlaybackEvent.SimpleCommand.SkipNext -> "nextTrack"
                        PlaybackEvent.SimpleCommand.SkipPrevious -> "previousTrack"
                        PlaybackEvent.SimpleCommand.RestartShow -> "restartShow"
                        PlaybackEvent.SimpleCommand.BackToLive -> "backToLive"
                        PlaybackEvent.SimpleCommand.PreviousChapter -> "previousChapter"
                        PlaybackEvent.SimpleCommand.NextChapter -> "nextChapter"
                    }
                    reactEventSender.sendEvent(
                        PlayerReactEvent.playback(eventStatus, null)
                    )
                }
            }
        }
    }

    /**
     * The *_KEY names are what JavaScript sees as constant names; their values reach
     * changeControlState intact only if they equal ButtonState entry names.
     */
    private companion object {
        const val BUTTON_STATE_ENABLED_KEY = "BUTTON_STATE_ENABLED"
        const val BUTTON_STATE_DISABLED_KEY = "BUTTON_STATE_DISABLED"
        const val BUTTON_STATE_HIDDEN_KEY = "BUTTON_STATE_HIDDEN"

        const val BUTTON_STATE_ENABLED = "Enabled"
        const val BUTTON_STATE_DISABLED = "Disabled"
        const val BUTTON_STATE_HIDDEN = "Hidden"
    }
}
