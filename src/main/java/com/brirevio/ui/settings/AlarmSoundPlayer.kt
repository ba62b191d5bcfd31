/*
 * Plays a raw-resource tone, once or looping, routed as an alarm, at a volume derived from the
 * alarm stream's current level. Each play call builds a new MediaPlayer, prepares it synchronously
 * and starts it from the prepared listener. stop releases the player. Any failure during setup is
 * printed and swallowed.
 */
package com.brirevio.ui.settings

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import kotlin.math.ln

class AlarmSoundPlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, alarmTone: Int, isLooping: Boolean) {
        try {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = am.getStreamVolume(AudioManager.STREAM_ALARM)
            val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            // Logarithmic curve: with max 7 and current 4, 1 - ln3/ln7 ≈ 1 - 0.565 = 0.435. A
            // current level of 0 gives 0, which is silent.
            val volume = (1 - ln((maxVolume - currentVolume).toDouble()) / ln(maxVolume.toDouble())).toFloat().coerceAtMost(1f)
            stop()
            player = MediaPlayer()
            // Fires only when playback ends, so a looping tone plays until stop is called.
            player?.setOnCompletionListener {
                it.reset()
                it.release()
            }
            player?.setOnPreparedListener {
                player?.start()
            }
            val descriptor = context.resources.openRawResourceFd(alarmTone)
            player?.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            descriptor.close()

            // Uses AudioAttributes from Lollipop onward and the legacy alarm stream type before
            // that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttr = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
                player?.setAudioAttributes(audioAttr)
            } else {
                player?.setAudioStreamType(AudioManager.STREAM_ALARM)
            }
            player?.isLooping = isLooping
            player?.setVolume(volume, volume)
            // Synchronous prepare, so the prepared listener starts playback before this returns.
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop() {
        player?.release()
    }
}
