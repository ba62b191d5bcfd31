/*
 * Puts the current time in milliseconds and the time zone behind an interface.
 */
package com.ralrelix.android.util;

import java.util.TimeZone;

public interface Clock {
    long now();

    TimeZone getTimeZone();
}
