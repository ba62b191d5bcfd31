package com.brirevio.util

import com.brirevio.api.interactive.response.SchedulesModel
import com.brirevio.repository.room.entity.ScheduleEntity
import com.brirevio.repository.room.entity.SegmentEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the UTC time strings of schedules and segments into their Date fields. The models parse
 * them as UTC when built; these calls parse them again the same way. A string that does not parse
 * throws ParseException.
 */
object ScheduleTimeUtils {

    /** The schedules' format, "2020-01-01T10:00:00Z", read as UTC. */
    @JvmStatic
    fun createUtcFormat(): SimpleDateFormat = utcFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

    @JvmStatic
    fun normalizeScheduleTimes(schedule: SchedulesModel?, format: SimpleDateFormat) {
        val attributes = schedule?.attributes ?: return
        attributes.startTime?.let { attributes.startTimeDate = format.parse(it) }
        attributes.endTime?.let { attributes.endTimeDate = format.parse(it) }
    }

    @JvmStatic
    fun normalizeScheduleEntity(schedule: ScheduleEntity?, format: SimpleDateFormat) {
        schedule ?: return
        schedule.startTime?.let { schedule.startDate = format.parse(it) }
        schedule.endTime?.let { schedule.endDate = format.parse(it) }
    }

    /** Segment times carry milliseconds ("2020-01-01T10:00:00.000Z"); times without them are read too. */
    @JvmStatic
    fun normalizeSegments(segments: ArrayList<SegmentEntity>?) {
        val millis = utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val seconds = createUtcFormat()
        segments?.forEach { segment ->
            segment.startTime?.let { segment.startDate = parse(it, millis, seconds) }
            segment.endTime?.let { segment.setEndDate(parse(it, millis, seconds)) }
        }
    }

    private fun parse(time: String, first: SimpleDateFormat, second: SimpleDateFormat): Date =
        try {
            first.parse(time)
        } catch (e: ParseException) {
            second.parse(time)
        }

    private fun utcFormat(pattern: String) =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
