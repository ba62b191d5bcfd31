/* Stand-in for the app tracker's duration value (not in the checkout; its 1.2.6 is not served): an amount in a unit. */
package com.conviva.apptracker.util;

import java.util.concurrent.TimeUnit;

public class TimeMeasure {
    public final long value;
    public final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }
}
