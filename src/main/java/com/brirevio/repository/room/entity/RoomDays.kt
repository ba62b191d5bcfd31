/*
 * Maps each weekday to its java.util.Calendar day-of-week number, Sunday being 1.
 */
package com.brirevio.repository.room.entity

import java.util.Calendar

enum class RoomDays (val day: Int) {

    DAY_MONDAY(2),
    DAY_TUESDAY(3),
    DAY_WEDNESDAY(4),
    DAY_THURSDAY(5),
    DAY_FRIDAY(6),
    DAY_SATURDAY(Calendar.SATURDAY),
    DAY_SUNDAY(1)
}
