/*
 * Wraps a LoadControl, passing every call through to it, and appends one CSV row to a log in the
 * app's files directory each time the player asks whether to keep loading. The file is recreated
 * with a header row when the object is built, so each instance starts a fresh log.
 */
package com.brirevio.media.service.player

import android.content.Context
import com.google.android.exoplayer2.LoadControl
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use

class LoggingLoadControls(
    context: Context,
    private val wrappedObject: LoadControl
) :
    LoadControl by wrappedObject {

    private val file = File(context.filesDir, "BufferingLog.csv")

    init {
        if (!file.exists()) {
            file.createNewFile()
        } else {
            file.delete()
            file.createNewFile()
        }

        FileOutputStream(file, true).bufferedWriter().use { outputStream ->
            outputStream.write("Playback, Buffered, Loading")
            outputStream.newLine()
        }
    }

    override fun shouldContinueLoading(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        playbackSpeed: Float
    ): Boolean {
        val result: Boolean =
            wrappedObject.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)

        FileOutputStream(file, true).bufferedWriter().use { outputStream ->
            outputStream.write("${playbackPositionUs / 1000L}, ${bufferedDurationUs / 1000L}, $result")
            outputStream.newLine()
        }

        return result
    }
}
