/*
 * Keeps the notification toggles and the set of blocked station ids in memory. Both are loaded
 * once from preferences in the init block. Every change is written back to preferences before it
 * is reported to analytics. Reads use only the in-memory copies, so a preference changed elsewhere
 * is not seen until a new instance is built.
 */
package com.brirevio.manager

open class NotificationPrefs(private val analyticsManager: AnalyticsManager,
                             private val sharedPrefsManager: AppPreferences) {

    /**
     * Values are stored as Any and read back through a Boolean cast, so a key that was never
     * loaded or set counts as enabled.
     */
    private val notificationStates = HashMap<String, Any>()
    private var stationIdsNotAllowed: MutableSet<Long> = HashSet()

    init {
        notificationStates["All Notifications"] = sharedPrefsManager.isNotificationEnabled("All Notifications")
        notificationStates["News Notifications"] = sharedPrefsManager.isNotificationEnabled("News Notifications")
        notificationStates["Promos Notifications"] = sharedPrefsManager.isNotificationEnabled("Promos Notifications")
        // Each stored string must parse as a Long. A non-numeric entry makes toLong throw during
        // construction.
        stationIdsNotAllowed = sharedPrefsManager.getStringSetOrEmpty("Station Notifications").map{
            it.toLong()
        }.toMutableSet()

    }

    open fun isEnabled(key: String): Boolean {
        return notificationStates[key] as? Boolean ?: true
    }

    fun isStationAllowed(stationId: Long): Boolean {
        return !stationIdsNotAllowed.contains(stationId)
    }

    open fun setNotificationEnabled(analyticsKey: String, sharedPrefsKey: String, enable: Boolean) {
        notificationStates[sharedPrefsKey] = enable
        sharedPrefsManager.setNotificationEnabled(sharedPrefsKey, enable)
        logToggle(analyticsKey, enable)
    }

    open fun logToggle(analyticsKey: String, enable: Boolean) {
        analyticsManager.setNotificationSetting(analyticsKey, enable)
    }

    /**
     * Blocking adds the id, and a duplicate leaves the set unchanged; allowing removes it. The
     * whole set is then saved as strings, so {12, 40} becomes {"12", "40"}, and the full set is
     * reported to analytics.
     */
    fun setStationAllowed(localyticsKey: String, sharedPrefKey: String, stationId: Long, allowed: Boolean) {
        if (!allowed) {
            stationIdsNotAllowed.add(stationId)
        } else {
            stationIdsNotAllowed.removeAll { it == stationId }
        }

        sharedPrefsManager.setStringSet(sharedPrefKey,stationIdsNotAllowed.map{it.toString()}.toMutableSet())
        reportStationsNotAllowed(localyticsKey, stationIdsNotAllowed)
    }

    open fun reportStationsNotAllowed(analyticsKey: String, stationIdsNotAllowed: Set<Long>) {
        analyticsManager.setStationsNotificationsBlocked(stationIdsNotAllowed.toTypedArray())
    }
}
