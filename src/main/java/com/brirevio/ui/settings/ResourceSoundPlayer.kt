/*
 * Plays a raw resource once or in a loop under alarm usage, at a player volume set on a log curve
 * from the alarm stream level. Each call puts a new MediaPlayer in the single field and prepares
 * it synchronously; the prepared listener then starts it. On completion the player is reset and
 * released, and release can also be called from outside. Any failure during setup is printed and
 * swallowed.
 */
package com.brirevio.ui.settings

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import kotlin.math.ln

class ResourceSoundPlayer {

    private var player: MediaPlayer? = null

    fun playResource(context: Context, resId: Int, loop: Boolean) {

        try {
            val amanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            val streamVolume = amanager.getStreamVolume(AudioManager.STREAM_ALARM).toDouble()

            val leastVolume = 0

            val greatestVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_ALARM).toDouble()

            // player volume follows the alarm stream volume on a logarithmic curve
            val streamVolPerLogStep =
                1 - ln(greatestVolume - streamVolume) / ln(greatestVolume - leastVolume)

            val val_vol = streamVolPerLogStep.toFloat().coerceAtMost(1f)

            release()
            player = MediaPlayer()
            player?.setOnCompletionListener {
                it.reset()
                it.release()
            }

            player?.setOnPreparedListener {
                player?.start()
            }

            val afd = context.resources
                .openRawResourceFd(resId)

            player?.setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            afd.close()


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

                player?.setAudioAttributes(audioAttributes)

            } else {
                player?.setAudioStreamType(AudioManager.STREAM_ALARM)
            }
            player?.isLooping = loop
            player?.setVolume(val_vol, val_vol)
            // prepare blocks until the player is ready, and the prepared listener then starts
            // playback.
            player?.prepare()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        player?.release()
    }
}
