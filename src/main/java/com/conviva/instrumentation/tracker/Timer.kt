/*
 * Measures elapsed time from construction, or a later start(), until end(). It uses nanoTime for
 * the duration and also keeps wall-clock millisecond timestamps.
 */
package com.conviva.instrumentation.tracker

class Timer {
    private var startTimeNanos: Long = 0
    private var endTimeNanos: Long = 0
    var startTimeMillis: Long = 0
    var endTimeMillis: Long = 0

    fun start() {
        startTimeMillis = System.currentTimeMillis()
        startTimeNanos = System.nanoTime()
    }

    fun end() {
        endTimeMillis = System.currentTimeMillis()
        endTimeNanos = System.nanoTime()
    }

    val durationInMillis: Float
        get() = (endTimeNanos - startTimeNanos).div(1000000f).roundTo(3)

    init {
        start()
    }
}
