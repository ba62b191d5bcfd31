package com.brirevio.util

import android.util.Log

/**
 * Told when a browse request for stations fails; the caller then answers with an empty list.
 */
object NetworkErrorHandler {

    @JvmStatic
    fun onRequestFailed() {
        Log.w("NetworkErrorHandler", "request failed, no items to show")
    }
}
