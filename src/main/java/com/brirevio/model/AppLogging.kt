/*
 * The app's log calls by priority (android.util.Log levels), under the names its callers use:
 * AppLogging.log and AppLogging.Logger.log both pass the message to logging.Logger (Timber).
 */
package com.brirevio.model

import com.brirevio.logging.Logger as TimberLogger

class AppLogging {

    companion object {
        @JvmStatic
        fun log(priority: Int, message: String): Int = TimberLogger.log(priority, message)
    }

    object Logger {
        @JvmStatic
        fun log(priority: Int, message: String): Int = TimberLogger.log(priority, message)
    }
}
