/*
 * React Native module that reports memory figures to JavaScript through a promise and can request
 * a garbage collection. getMemoryInfo gathers Java heap, native heap, process PSS and private
 * dirty, and system-wide RAM into one map, all in bytes, plus a timestamp in milliseconds. Any
 * exception rejects the promise with MEMORY_INFO_ERROR instead of resolving it.
 */
package com.brirevio.module

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

private const val MODULE_NAME = "MemoryInfoModule"

class AUDMemoryInfo(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun getMemoryInfo(promise: Promise) {
        try {
            val map = Arguments.createMap()

            // JVM Heap
            val runtime = Runtime.getRuntime()
            // totalMemory is the heap currently reserved and freeMemory is the unused part of it,
            // so the difference is the heap in use. For example, 64 MB reserved with 16 MB free
            // gives 48 MB.
            val usedMemory = runtime.totalMemory() - runtime.freeMemory()
            // Byte counts are stored as Double because they can exceed the Int range.
            map.putDouble("appHeapUsed", usedMemory.toDouble())
            map.putDouble("appHeapMax", runtime.maxMemory().toDouble())

            // Native Heap
            map.putDouble("appNativeHeap", Debug.getNativeHeapAllocatedSize().toDouble())

            // Memory Info
            val memInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memInfo)
            // Debug.MemoryInfo reports kilobytes, so multiplying by 1024.0 gives bytes like the
            // other entries, and the Double result cannot overflow.
            map.putDouble("appPss", memInfo.totalPss * 1024.0)
            map.putDouble("totalPrivateDirty", memInfo.totalPrivateDirty * 1024.0)

            // System RAM
            val activityManager = reactContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            map.putDouble("totalRam", memoryInfo.totalMem.toDouble())
            map.putDouble("availableRam", memoryInfo.availMem.toDouble())
            // Derived from the same snapshot, so usedRam plus availableRam always equals totalRam.
            map.putDouble("usedRam", (memoryInfo.totalMem - memoryInfo.availMem).toDouble())
            map.putBoolean("isLowMemory", memoryInfo.lowMemory)
            map.putDouble("lowMemoryThreshold", memoryInfo.threshold.toDouble())

            // Timestamp
            map.putDouble("timestamp", System.currentTimeMillis().toDouble())

            promise.resolve(map)

        } catch (e: Exception) {
            promise.reject("MEMORY_INFO_ERROR", "Failed to get memory info", e)
        }
    }

    @ReactMethod
    fun triggerGC() {
        // Only a request that the runtime may ignore; nothing is reported back to JavaScript.
        Runtime.getRuntime().gc()
    }
}
