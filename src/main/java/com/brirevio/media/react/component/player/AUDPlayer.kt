/*
 * Exposes an audio player to React Native. Each control call logs and turns into an action handed
 * to `sendAction`, which is inherited from `BasePlayerReactModule`. The synchronous getters use
 * `runBlocking` and mostly read `mediaController` on the main thread before returning a plain
 * number or string to JavaScript. In the other direction, `ControllerCallback` gets session events
 * from the media controller, turns them into typed events and forwards them as React events.
 * Timeline and metadata events are built in a coroutine on the shared `scope` and delivered on the
 * main thread.
 */
package com.brirevio.media.react.component.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import com.bridator.msToS
import com.braze.support.isLocalUri
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.brirevio.logger.Logger
import com.brirevio.media.react.core.BasePlayerReactModule
import com.brirevio.media.react.core.ReactEventSender
import com.brirevio.media.react.event.player.PlayerReactEvent
import com.brirevio.media.service.action.strategy.DestroyAction
import com.brirevio.media.service.action.strategy.react.PauseAction
import com.brirevio.media.service.action.strategy.react.PlayFromUrlAction
import com.brirevio.media.service.action.strategy.react.ResumeAction
import com.brirevio.media.service.action.strategy.react.SeekToAction
import com.brirevio.media.service.action.strategy.react.SetPlaybackSpeedAction
import com.brirevio.media.service.action.strategy.react.StopAction
import com.brirevio.media.service.action.strategy.react.conviva.ReportPlaybackEnded
import com.brirevio.media.service.action.strategy.react.conviva.ReportPlaybackRequested
import com.brirevio.media.service.action.strategy.react.conviva.SetContentInfo
import com.brirevio.media.service.session.event.MediaSessionEventFactory
import com.brirevio.media.service.session.event.strategy.AnalyticsEvent
import com.brirevio.media.service.session.event.strategy.ReactPlayerEvent
import com.brirevio.media.util.asMilliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.math.abs

class AUDPlayer(reactContext: ReactApplicationContext, dispatcher: CoroutineDispatcher = Dispatchers.Default) :
    BasePlayerReactModule(reactContext, dispatcher) {
    companion object {
        private const val MODULE_NAME = "AUDPlayer"
        /**
         * Used by setMediaItemWithOffset: a start offset within 0.2 s of the current master time
         * counts as no seek. With master time 10.0 s and an offset of 10.15 s the difference is
         * 0.15, so no start position is sent.
         */
        private const val SEEK_THRESHOLD_SEC = 0.2
    }

    override val logTag: String
        get() = "Bridator.Media.PlayerComponent"

    /**
     * Passing `this` as the ReactEventSender lets the callback emit events through this module,
     * and it shares the module's `scope` for its coroutines.
     */
    internal override fun createControllerCallback(): MediaControllerCompat.Callback {
        return ControllerCallback(logTag, this, scope)
    }

    /**
     * Built with default settings and only read here, through `bitrateEstimate` in
     * getEstimatedBandwidth.
     */
    val bandwidthMeter: DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(reactApplicationContext)
            .build()

    override fun getName() = MODULE_NAME

    /**
     * URIs that `isLocalUri` accepts map to LOCAL. Every other URL, remote or unparseable as
     * local, maps to GENERAL.
     */
    private fun asContentType(url: String): PlayFromUrlAction.ContentType {
        if (Uri.parse(url).isLocalUri()) {
            return PlayFromUrlAction.ContentType.LOCAL
        } else {
            return PlayFromUrlAction.ContentType.GENERAL
        }
    }

    /**
     * These listener hooks only log. They keep no listener count, so events are sent whether or
     * not JavaScript has subscribed.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
        Logger.d(logTag, "[React API] addListener: $eventName")
    }

    @ReactMethod
    fun removeListeners(count: Int?) {
        Logger.d(logTag, "[React API] removeListeners: $count")
    }

    @ReactMethod
    fun setMediaItem(url: String) {
        Logger.d(logTag, "[React API] setMediaItem: $url")
        sendAction(PlayFromUrlAction(url, asContentType(url)))
    }

    /**
     * The offset is in seconds, like getCurrentMasterTime. With no controller or metadata the
     * master time is 0, so an offset of 0.1 plays without a start position, while an offset of 5.0
     * sends PlayFromUrlAction with `5.0.asMilliseconds()`.
     */
    @ReactMethod
    fun setMediaItemWithOffset(url: String, startOffset: Float) {
        Logger.d(logTag, "[React API] setMediaItem: $url")
        if (abs(getCurrentMasterTime() - startOffset) < SEEK_THRESHOLD_SEC) {
            sendAction(PlayFromUrlAction(url, asContentType(url)))
        } else {
            sendAction(
                PlayFromUrlAction(url, asContentType(url), startOffset.asMilliseconds())
            )
        }
    }

    @ReactMethod
    fun resume() {
        Logger.d(logTag, "[React API] resume")
        sendAction(ResumeAction)
    }

    @ReactMethod
    fun pause() {
        Logger.d(logTag, "[React API] pause")
        sendAction(PauseAction)
    }

    @ReactMethod
    fun stop() {
        Logger.d(logTag, "[React API] stop")
        sendAction(StopAction)
    }

    /**
     * The seconds from JavaScript are converted by `asMilliseconds` before they are wrapped in
     * SeekToAction.
     */
    @ReactMethod
    fun seek(seconds: Float) {
        Logger.d(logTag, "[React API] seek to: $seconds")
        sendAction(SeekToAction(seconds.asMilliseconds()))
    }

    /**
     * A missing or null string becomes "" through the elvis operator. The arguments are
     * positional, so their order must match the ContentInfoStatic constructor. Any exception
     * thrown while reading or sending is logged and swallowed, so the JavaScript caller gets no
     * error.
     */
    @ReactMethod
    fun reportPlaybackRequested(infoMap: ReadableMap) {
        try {
            val cis = ContentInfoStatic(
                infoMap.getString("assetName") ?: "",
                infoMap.getString("viewerId") ?: "",
                infoMap.getString("appVersion") ?: "",
                infoMap.getString("contentType") ?: "",
                infoMap.getString("categoryType") ?: "",
                infoMap.getString("contentId") ?: "",
            )
            sendAction(ReportPlaybackRequested(cis))
        } catch (e: Exception) {
            Logger.e(logTag, "reportPlaybackRequested error", e)
        }
    }

    @ReactMethod
    fun reportPlaybackEnded() {
        try {
            sendAction(ReportPlaybackEnded())
        } catch (e: Exception) {
            Logger.e(logTag, "reportPlaybackEnded error", e)
        }
    }

    /**
     * If reading `isLive` or `streamUrl` throws, nothing is sent and the error is only logged. A
     * null `streamUrl` becomes "".
     */
    @ReactMethod
    fun setContentInfo(infoMap: ReadableMap) {
        try {
            val cis = ContentInfoDynamic(
                infoMap.getBoolean("isLive"),
                infoMap.getString("streamUrl") ?: ""
            )
            sendAction(SetContentInfo(cis))
        } catch (e: Exception) {
            Logger.e(logTag, "setContentInfo error", e)
        }
    }

    /**
     * Blocking synchronous methods return their value straight to the JavaScript thread.
     * `runBlocking` here only wraps a plain read of the estimate, with no thread switch.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getEstimatedBandwidth(): Double = runBlocking {
        val result = bandwidthMeter.bitrateEstimate.toDouble()
        Logger.d(logTag, "[React API] get estimated bandwidth: $result bps")
        result
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getBufferAhead(): Double = runBlocking {
        withContext(Dispatchers.Main) {
            val playbackPosition = mediaController?.playbackState?.position ?: 0
            val bufferedPosition = mediaController?.playbackState?.bufferedPosition ?: 0
            val bufferAheadMs = bufferedPosition - playbackPosition
            Logger.d(logTag, "[React API] get buffer ahead: $bufferAheadMs ms")
            bufferAheadMs / 1000.0
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getVolume(): Float = runBlocking {
        val result = withContext(Dispatchers.Main) {
            val mediaPlayer = mediaController?.playbackInfo

            if (mediaPlayer != null) {
                mediaPlayer.currentVolume.toFloat() / mediaPlayer.maxVolume.toFloat()
            } else {
                0.0f
            }
        }
        Logger.d(logTag, "[React API] get volume: $result")

        result
    }

    @ReactMethod
    fun setVolume(value: Float) = runBlocking {
        // Setting the volume from React has no effect
    }

    /**
     * Returns 0 when there is no controller or no playback state, which is not the same as a
     * normal 1.0 speed.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getRate(): Float = runBlocking {
        withContext(Dispatchers.Main) {
            val result = mediaController?.playbackState?.playbackSpeed ?: 0f
            Logger.d(logTag, "[React API] get speed: $result")
            result
        }
    }

    @ReactMethod
    fun setRate(value: Float): Unit = runBlocking {
        Logger.d(logTag, "[React API] set speed: $value")

        withContext(Dispatchers.Main) {
            sendAction(SetPlaybackSpeedAction(value))
            mediaController?.transportControls?.setPlaybackSpeed(value)
        }
    }

    /**
     * Reads the "MasterTime" long from the controller's metadata and converts it with `msToS`.
     * With no controller or no metadata it falls back to 0.
     */
    private fun getCurrentMasterTime(): Double {
        val masterTime = mediaController?.metadata?.getLong("MasterTime") ?: 0
        return masterTime.msToS()
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getCurrentTime(): Double = runBlocking {
        val result = getCurrentMasterTime()
        Logger.d(logTag, "[React API] get current time: $result")
        result
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getAudioRoute(): String = runBlocking {
        withContext(Dispatchers.Main) {
            val audioManager = reactApplicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var outputType = 0

            // Where available, the device the system routes media to is reported. Otherwise a
            // connected sink that is not telephony is preferred over the built-in outputs. With no
            // matching device outputType stays 0 and the result is "Unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()
                // On these API levels the route is the first device the system returns for
                // media-usage attributes, and 0 if the list is empty.
                outputType = audioManager.getAudioDevicesForAttributes(attributes).firstOrNull()?.type ?: 0
            } else {
                audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach { output ->
                    if (!output.isSink || output.type == AudioDeviceInfo.TYPE_TELEPHONY) return@forEach
                    // Built-in outputs are only skipped once some device has already been picked,
                    // so later sinks overwrite earlier ones. For the list [built-in speaker, A2DP]
                    // the result is "Bluetooth A2DP", for [A2DP, built-in speaker] it is also
                    // A2DP, and for [A2DP, wired headset] it is "Wired headset" because the last
                    // match wins.
                    if (outputType != 0 && (output.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER ||
                            output.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
                            output.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE)) return@forEach

                    outputType = output.type
                }
            }

            // Any device type not listed here, as well as 0, maps to "Unknown".
            when (outputType) {
                AudioDeviceInfo.TYPE_BLE_BROADCAST -> "BLE broadcast"
                AudioDeviceInfo.TYPE_AUX_LINE -> "Aux line"
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> "Bluetooth A2DP"
                AudioDeviceInfo.TYPE_BLE_HEADSET -> "BLE headset"
                AudioDeviceInfo.TYPE_BLE_SPEAKER -> "BLE speaker"
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "Bluetooth SCO"
                AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "Built-in earpiece"
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "Built-in speaker"
                AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE -> "Built-in speaker safe"
                AudioDeviceInfo.TYPE_LINE_DIGITAL -> "Digital line"
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "Wired headphones"
                AudioDeviceInfo.TYPE_WIRED_HEADSET -> "Wired headset"
                else -> {
                    "Unknown"
                }
            }
        }
    }

    /**
     * Tearing down the module only sends DestroyAction, and no other cleanup is done here.
     */
    override fun onDestroy() {
        sendAction(DestroyAction)
    }

    class ControllerCallback(
        private val logTag: String,
        val reactEventSender: ReactEventSender,
        private val scope: CoroutineScope,
    ) : MediaControllerCompat.Callback() {
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            Logger.d(logTag, "[Controller] onSessionEvent: $event")

            super.onSessionEvent(event, extras)

            // A null event name is dropped after the log and the super call.
            event ?: return

            // The factory picks the event type from its name, and `extractData` then fills it from
            // the extras. A non-null event that arrives with null extras throws at `extras!!`.
            val sessionEvent = MediaSessionEventFactory.extractEvent(event)
            sessionEvent.extractData(extras!!)

            // This `when` has no else branch, so any other event type is silently ignored.
            when (sessionEvent) {
                is AnalyticsEvent -> {
                    // Only the DEBUG type maps to analyticsDebug, and every other type is reported
                    // as analyticsError.
                    if (sessionEvent.type == AnalyticsEvent.Type.DEBUG) {
                        reactEventSender.sendEvent(
                            PlayerReactEvent.analyticsDebug(sessionEvent.message)
                        )
                    } else {
                        reactEventSender.sendEvent(
                            PlayerReactEvent.analyticsError(sessionEvent.message)
                        )
                    }

                }

                is ReactPlayerEvent.Simple -> {
                    // A Simple event whose `event` is null throws here instead of being skipped.
                    reactEventSender.sendEvent(sessionEvent.event!!)
                }

                is ReactPlayerEvent.Timeline -> {
                    // The React event is built inside a coroutine on `scope`, and the work is
                    // skipped if the scope is no longer active. A null result from `timeline`
                    // sends nothing, and delivery is switched to the main thread.
                    if (scope.isActive) {
                        scope.launch {
                            PlayerReactEvent.timeline(
                                sessionEvent.metadata,
                                sessionEvent.startTime,
                                sessionEvent.endTime
                            )?.also {
                                withContext(Dispatchers.Main) {
                                    reactEventSender.sendEvent(it)
                                }
                            }
                        }
                    }
                }

                is ReactPlayerEvent.Metadata -> {
                    // Works the same way as the timeline branch, except that `metadata!!` throws
                    // inside the coroutine when it is null, and the master time is converted from
                    // milliseconds to seconds before the event is built.
                    if (scope.isActive) {
                        scope.launch {
                            PlayerReactEvent.rawMetadata(
                                sessionEvent.metadata!!,
                                sessionEvent.masterTime.msToS()
                            )?.also { reactEvent ->
                                withContext(Dispatchers.Main) {
                                    reactEventSender.sendEvent(reactEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
