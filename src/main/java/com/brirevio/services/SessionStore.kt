/*
 * The app's preferences with the start-up session state on top: whether the app has launched and
 * been updated, the current session id, the version code of the last start's upkeep and the screen size.
 * It is the AppPreferences instance of the application component, so both views share one file.
 */
package com.brirevio.services

import android.content.Context
import com.brirevio.manager.AppPreferences
import java.util.UUID

open class SessionStore(private val context: Context) : AppPreferences(context) {
    private val sessionPreferences = context.getSharedPreferences("session_store", Context.MODE_PRIVATE)

    fun setAppLaunched(launched: Boolean) {
        sessionPreferences.edit().putBoolean(appLaunchedKey, launched).apply()
    }

    fun isAppLaunched(): Boolean = sessionPreferences.getBoolean(appLaunchedKey, false)

    /** Each start gets a new session id. */
    fun refreshSession() {
        sessionPreferences.edit().putString(sessionIdKey, UUID.randomUUID().toString()).apply()
    }

    fun getSessionId(): String? = sessionPreferences.getString(sessionIdKey, null)

    /** 0 until an update has been recorded. */
    fun getStoredVersionCode(): Int = sessionPreferences.getInt(storedVersionCodeKey, 0)

    /** Marks whether the app was updated and records the running version code as the stored one. */
    fun setAppUpdated(updated: Boolean) {
        sessionPreferences.edit().putBoolean(appUpdatedKey, updated)
            .putInt(storedVersionCodeKey, currentVersionCode()).apply()
    }

    fun isAppUpdated(): Boolean = sessionPreferences.getBoolean(appUpdatedKey, false)

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    @Suppress("DEPRECATION")
    private fun currentVersionCode(): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    private companion object {
        const val appLaunchedKey = "app_launched"
        const val sessionIdKey = "session_id"
        const val storedVersionCodeKey = "stored_version_code"
        const val appUpdatedKey = "app_updated"
    }
}
