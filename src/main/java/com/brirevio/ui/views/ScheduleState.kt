/*
 * Where a show stands against the clock, as ShowTimePill shows it; the pillState attribute holds its ordinal.
 */
package com.brirevio.ui.views

enum class ScheduleState { PAST, FUTURE, LIVE, NEXT, HIDDEN }
