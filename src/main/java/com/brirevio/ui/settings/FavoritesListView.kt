/*
 * The notification-settings presenter: loads the favorite stations' notification rows (again from
 * the header with loadNew) and passes each notification and station toggle on.
 */
package com.brirevio.ui.settings

import com.brirevio.base.ListenerAware

interface FavoritesListView : ListenerAware {
    fun loadFavorites(loadNew: Boolean = false)

    fun onSoundSelected(notificationAnalyticsTag: String, sharedPrefsKey: String, enabled: Boolean)

    fun showSoundItem(notificationAnalyticsTag: String, sharedPrefsKey: String, stationId: Int, isAllowed: Boolean)
}
