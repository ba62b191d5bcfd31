/*
 * React Native module that answers a synchronous contains query from JavaScript; it returns false
 * for any URL.
 */
package com.brirevio.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

private const val MODULE_NAME = "AUDImageCache"

class AUDImageCache(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Blocking synchronous, so JavaScript receives the Boolean directly rather than a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun contains(url: String): Boolean {
        return false
    }
}
