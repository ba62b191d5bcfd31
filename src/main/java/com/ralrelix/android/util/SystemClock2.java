/*
 * Clock backed by System.currentTimeMillis and the JVM's default time zone.
 */
package com.ralrelix.android.util;

import java.util.TimeZone;

public final class SystemClock2 implements Clock {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }

    @Override
    public final TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
