/*
 * Runs an action once a time has passed on the main thread, unless stopped first; pause holds the
 * time that is left and resume counts it down again.
 */
package com.brirevio.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class CountdownTask private constructor(private var remainingMillis: Long, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        running = false
        fired = true
        action()
    }
    private var fired = false
    private var startedAt = 0L
    private var running = false

    private fun schedule() {
        startedAt = SystemClock.elapsedRealtime()
        running = true
        handler.postDelayed(runnable, remainingMillis)
    }

    fun pause() {
        if (!running) return
        handler.removeCallbacks(runnable)
        remainingMillis -= SystemClock.elapsedRealtime() - startedAt
        running = false
    }

    fun resume() {
        if (!running && !fired) schedule()
    }

    fun stop() {
        handler.removeCallbacks(runnable)
        running = false
    }

    companion object {
        fun start(millis: Long, action: () -> Unit): CountdownTask =
            CountdownTask(millis, action).also { it.schedule() }
    }
}
