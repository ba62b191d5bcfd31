/*
 * Enumerates weekdays from Monday to Sunday, each paired with its java.util.Calendar day constant.
 */
package com.brirevio.repository.room.entity;

import java.util.Calendar;

public enum WeekDay {
    DAY_MONDAY(Calendar.MONDAY),
    DAY_TUESDAY(Calendar.TUESDAY),
    DAY_WEDNESDAY(Calendar.WEDNESDAY),
    DAY_THURSDAY(Calendar.THURSDAY),
    DAY_FRIDAY(Calendar.FRIDAY),
    DAY_SATURDAY(Calendar.SATURDAY),
    DAY_SUNDAY(Calendar.SUNDAY);
    private final int day;
    WeekDay(int day) {
        this.day = day;
    }
    /**
     * Returns the Calendar value rather than the ordinal, so DAY_SUNDAY gives Calendar.SUNDAY (1)
     * although its ordinal is 6.
     */
    public final int getDay() {
        return day;
    }
}
