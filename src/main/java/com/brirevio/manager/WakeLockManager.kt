/*
 * Holds at most one wake lock that keeps the screen on and wakes it, releasing any earlier lock
 * before each acquire.
 */
package com.brirevio.manager

import android.content.Context
import android.os.PowerManager

object WakeLockManager {

    private var wakeLock: PowerManager.WakeLock? = null



    fun acquire(context:Context) {
        if(wakeLock != null) release()

        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "BRIREVIO:TAG")


        // The 100-second timeout ends the lock even if release is never called.
        wakeLock?.acquire(100 * 1000L)
    }


    fun release() {
        wakeLock?.let { if(it.isHeld)it.release() }
        wakeLock = null
    }


}
