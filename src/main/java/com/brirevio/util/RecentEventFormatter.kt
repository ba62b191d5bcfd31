/*
 * Turns raw recent-play data into display strings. A source id becomes a localized label, and a
 * UTC play time becomes an hours-and-minutes "ago" text. Publish dates and durations are joined
 * with " | ". The instance methods use the Context for string and plural resources, while the
 * companion helpers are stateless. The span helpers find a phrase in plain text and mark the same
 * offsets in a SpannableStringBuilder with a color and an optional click handler. Parse failures
 * are caught and end as empty strings rather than exceptions.
 */
package com.brirevio.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.brirevio.R
import com.brirevio.api.metadata.models.RecentEvent
import com.brirevio.model.AppLogging
import com.brirevio.ui.constants.ActionIds
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

open class RecentEventFormatter(private val context: Context) {

    /**
     * Compares sourceID by equality against the ActionIds values read on each call; an id matching
     * none of them yields an empty label.
     */
    fun getSourceLabel(sourceID: Int?): String {
        val sid_source_radio_search = ActionIds.INSTANCE.searchId
        val sid_source_podcast_discover = ActionIds.INSTANCE.removeId
        val sid_source_playbar_move = ActionIds.INSTANCE.moveId
        val sid_source_playbar_skip = ActionIds.INSTANCE.skipId
        val sid_source_location = ActionIds.INSTANCE.markId

        return when (sourceID) {
            sid_source_radio_search -> getStringById(R.string.home_page_source)
            sid_source_podcast_discover -> getStringById(R.string.podcast_guide_discover_source)
            sid_source_playbar_move -> getStringById(R.string.podcast_guide_subscriptions_source)
            sid_source_playbar_skip -> getStringById(R.string.station_guide_genre_source)
            sid_source_location -> getStringById(R.string.station_guide_location_source)
            else -> ""
        }
    }

    fun getRecentlyPlayedTime(event: RecentEvent): String {
        // The pattern has no fraction or zone suffix and the zone is forced to UTC, so
        // timePlayedUtc is read as UTC wall time; parse(String) ignores any text after the
        // seconds.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        df.timeZone = TimeZone.getTimeZone("UTC")
        val timeString = ""

        try {
            val tune_time: Date = df.parse(event.timePlayedUtc)
            // Copying into a calendar in the device zone leaves the epoch millis unchanged, so the
            // difference below does not depend on the zone.
            val glDate = GregorianCalendar()
            val tune_time_tz = Calendar.getInstance()
            glDate.timeZone = tune_time_tz.timeZone
            glDate.time = Date(tune_time.time)

            var result_str = ""
            val now = System.currentTimeMillis()

            // Whole seconds since the play. For example, 2h35m10s ago gives 9310, hours 2 and
            // minutes toMinutes(9310 - 7200) = 35.
            val diff_secs = (now - glDate.time.time) / 1000

            val hours: Int = TimeUnit.SECONDS.toHours(diff_secs).toInt()
            val minutes: Int = TimeUnit.SECONDS.toMinutes(diff_secs - (TimeUnit.HOURS.toSeconds(hours.toLong()))).toInt()

            // The cut is on whole hours: 8h59m still formats, while 9h or more returns an empty
            // string.
            if (hours > 8) {
                // Dont worry about time older than 8 hours.
                return timeString
            }

            // minutes is both the plural quantity and the format argument, so 0 minutes still
            // yields a string.
            result_str = context.resources.getQuantityString(R.plurals.recently_played_mins_format, minutes, minutes)

            // The hours text is prefixed with no separator, and the English " ago" is appended to
            // every result.
            if (hours > 0) {
                val hours_str = context.resources.getQuantityString(R.plurals.recently_played_hours_format, hours, hours)
                result_str = hours_str + result_str
            }
            return "$result_str ago"

        } catch (e: ParseException) {
            AppLogging.log(Log.ERROR, "getRecentlyPlayedTime: " + e.message)
            e.printStackTrace()
        }
        return ""
    }

    fun getStringById(id: Int): String {
        return context.getString(id)
    }


    companion object {

        fun formatDisplayDate(input_date: String): String {
            var output_date_str = ""
            try {
                val displayFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                // The Z is a quoted literal and no zone is set, so the time is read in the device
                // default zone; on a ParseException the result stays empty.
                val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                val date = parseFormat.parse(input_date)
                output_date_str = displayFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return output_date_str
        }

        fun getLastNonEmptyPart(input: String): String {
            // Only trailing empty pieces are dropped, so "a,,b," gives "b" and "a,," gives "a"; an
            // empty or comma-only input leaves no parts, and last() throws NoSuchElementException.
            val parts = input.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return parts.last()
        }

        /**
         * Missing or empty halves are dropped: date D and length L give "D | L", only one of them
         * gives that one alone, and none gives an empty string.
         */
        fun formatDateWithInfo(str_pubDate: String?, length_secs: Int?): String {
            val output_date_str: String
            if (str_pubDate != null) {
                output_date_str = try {
                    PublishDateFormat.formatPublishDate(str_pubDate, "MMM dd, yyyy")
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ""
                }
            }else {
                output_date_str = ""
            }
            val lengthDisplayStr: String
            if (length_secs != null) {
                val length_secs_non_null: Int = length_secs
                lengthDisplayStr = DurationFormatter.formatShortDuration(length_secs_non_null)
            } else {
                lengthDisplayStr = ""
            }

            if ((output_date_str == "") && (lengthDisplayStr == "")) {
                return ""
            } else if (output_date_str == "") {
                return lengthDisplayStr
            } else if (lengthDisplayStr == "") {
                return output_date_str
            }

            return String.format("%1\$s | %2\$s", output_date_str, lengthDisplayStr)
        }

        /**
         * With a date, the second part is chosen in order: remaining time plus " left", else the
         * short duration of timeRemainingSecs, else the date alone. Without a date, the remaining
         * text is returned without " left", else the duration, which may be empty.
         */
        fun formatPublishedWithRemaining(pubDateStr: String, timeRemainingSecs: Int, timeListenedSecs: Int): String {
            val output_date_str: String
            val time_remaining_str: String

            output_date_str = formatDisplayDate(pubDateStr)
            time_remaining_str = DurationFormatter.formatDiscount(timeRemainingSecs, timeListenedSecs)
            val length_display_str = DurationFormatter.formatShortDuration(timeRemainingSecs)
            val isNotEmptyOutputDate = output_date_str.isNotEmpty()
            val isNotEmptyTimeRemainingString = time_remaining_str.isNotEmpty()
            val isNotEmptyLengthDisplayStr = length_display_str.isNotEmpty()
            if (!isNotEmptyOutputDate && !isNotEmptyTimeRemainingString && !isNotEmptyLengthDisplayStr) {
                return ""
            } else if (isNotEmptyOutputDate) {
                return if (isNotEmptyTimeRemainingString) {
                    String.format("%1\$s | %2\$s left", output_date_str, time_remaining_str)
                } else if (isNotEmptyLengthDisplayStr) {
                    String.format("%1\$s | %2\$s", output_date_str, length_display_str)
                } else {
                    return output_date_str
                }
            } else if (isNotEmptyTimeRemainingString) {
                return time_remaining_str
            }
            return length_display_str
        }

        /**
         * Decorates only the first occurrence of textToDecorate with a space on each side, and the
         * span covers those spaces. Offsets come from sourceText but are set on ssb, so both must
         * hold the same text there; when there is no match, indexOf gives -1 and the span start is
         * negative.
         */
        fun applySpanAroundText(ssb: SpannableStringBuilder, sourceText: String, textToDecorate: String, color: Int, clickableSpan: ClickableSpan?): SpannableStringBuilder {
            // Matches the text with a single space on each side
            val match_str = " $textToDecorate "
            val again_left_idx = sourceText.indexOf(match_str)
            val again_right_idx = again_left_idx + match_str.length
            if (clickableSpan != null) {
                ssb.setSpan(clickableSpan, again_left_idx, again_right_idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ssb.setSpan(ForegroundColorSpan(color), again_left_idx, again_right_idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }

        /**
         * Matches the bare text, so the first occurrence may sit inside a longer word; the
         * clickable and color spans share one exclusive range.
         */
        fun applySpanToText(ssb: SpannableStringBuilder, sourceText: String, textToDecorate: String, color: Int, clickableSpan: ClickableSpan?): SpannableStringBuilder {
            val match_str = textToDecorate
            val again_left_idx = sourceText.indexOf(match_str)
            val again_right_idx = again_left_idx + match_str.length
            if (clickableSpan != null) {
                ssb.setSpan(clickableSpan, again_left_idx, again_right_idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ssb.setSpan(ForegroundColorSpan(color), again_left_idx, again_right_idx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ssb
        }
    }
}
