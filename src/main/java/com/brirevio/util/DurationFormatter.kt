/*
 * Formats play lengths for the seek bars and the episode rows, and reads the ISO publish times of
 * episodes. Written from its callers: the seek bars show "m:ss" or "h:mm:ss" from milliseconds,
 * episode rows a short "1 hr 5 min" length from seconds.
 */
package com.brirevio.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DurationFormatter {

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on; negative values count as 0. */
    fun format(millis: Long): String {
        val totalSecs = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        val hours = totalSecs / 3600
        val minutes = (totalSecs % 3600) / 60
        val secs = totalSecs % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%d:%02d", minutes, secs)
    }

    fun formatMillis(millis: Int): String = format(millis.toLong())

    /** How long before the end of an item of this length (ms) the seek bar's threshold fires: the last 5 %. */
    fun computeOffset(totalDuration: Int): Int = if (totalDuration <= 0) -1 else totalDuration / 20

    /** Seconds as "1 hr 5 min", "45 min" or "30 sec"; nothing for 0 or less. */
    fun formatShortDuration(seconds: Int): String {
        if (seconds <= 0) return ""
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        return when {
            hours > 0 && minutes > 0 -> "$hours hr $minutes min"
            hours > 0 -> "$hours hr"
            minutes > 0 -> "$minutes min"
            else -> "$seconds sec"
        }
    }

    /** The time left of a started item (listened to for some seconds); nothing when it was not started or is done. */
    fun formatDiscount(timeRemainingSecs: Int, timeListenedSecs: Int): String =
        if (timeListenedSecs > 0 && timeRemainingSecs > 0) formatShortDuration(timeRemainingSecs) else ""

    /** An ISO-8601 UTC time ("2020-01-31T10:00:00.000Z", milliseconds optional) as epoch millis; 0 when unreadable. */
    fun parseIsoToMillis(isoTime: String): Long {
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss")) {
            val parser = SimpleDateFormat(pattern, Locale.US)
            parser.timeZone = TimeZone.getTimeZone("UTC")
            parser.isLenient = false
            try {
                return parser.parse(isoTime)?.time ?: continue
            } catch (e: ParseException) {
            }
        }
        return 0L
    }
}
