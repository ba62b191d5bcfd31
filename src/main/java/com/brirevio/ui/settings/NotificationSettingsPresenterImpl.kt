/*
 * Builds and shows the notification settings list, made of a fixed favorites header followed by
 * notification items for the stored favorite stations. createFavoriteListItems reads the favorite
 * ids, fetches station data only for logged-in users, appends the builder's items to the shared
 * items list and passes that list to the view. loadFavorites shares that list: it treats a
 * list that holds only the header as not yet built and rebuilds it, and otherwise shows the list
 * it already has. Toggle callbacks from the view go straight to the notifications manager.
 */
package com.brirevio.ui.settings

import com.brirevio.R
import com.brirevio.registration.AccountRepository
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.NotificationPrefs
import com.brirevio.model.HomeFeedBuilder
import com.brirevio.api.response.StationsListPayload
import com.brirevio.repository.StationSource
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.ui.shared.adapter.card.MessageCardItem
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.RecentEventFormatter
import com.brirevio.util.AppConstants
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Provides the implementation for viewing and modifying settings related to notifications
 */
class NotificationSettingsPresenterImpl(
    private val view: AlarmBackupListView?,
    private val stationRepository: StationSource,
    private val stationModel: HomeFeedBuilder,
    private val notificationsManager: NotificationPrefs,
    private val sharedPrefsManager: AppPreferences,
    private val accountRepository: AccountRepository,
    private val networkConnectionWatcher: NetworkMonitor,
    private val titles: HashMap<String, String>,
    private val appStringUtils: RecentEventFormatter,
) : NetworkAwarePresenter(view, networkConnectionWatcher),
    FavoritesListView,
    MessageCard.RefreshCallback {
    private val disposables = CompositeDisposable()
    private val job = SupervisorJob()
    /**
     * Main is used so the view calls inside launched blocks run on the UI thread, while the
     * repository call suspends rather than blocks.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private val favoriteItem = MessageCardItem(appStringUtils.getStringById(R.string.favorites))
    /**
     * The header is created once and is always the first entry, so a size of 1 means no station
     * items have been added yet.
     */
    private var items = arrayListOf<BaseListItem>(favoriteItem)

    /**
     * Builds the notification list items for the saved favorite stations
     */
    private fun createFavoriteListItems() {
        // Login state is read once before launching, so the fetch decision and the builder both
        // see the same value.
        val isUserLoggedIn = accountRepository.isLoggedIn()
        // This stays null when the user is logged out or the fetch fails, and the builder then
        // receives null.
        var stationsPayload: StationsListPayload? = null
        scope.launchWithLog {
            val stationIds = sharedPrefsManager.getFavorites()
            if (isUserLoggedIn) {
                when (val res = stationRepository.getStationsByIds(stationIds)) {
                    is d.b.a.c_2 -> {
                        stationsPayload = res.c()
                    }

                    is d.b.a.b_2 -> {
                        // When offline, the no-network card list is shown and the block ends here;
                        // otherwise execution continues below with a null payload.
                        if (!isConnected()) {
                            val noConnectionItem = arrayListOf<BaseListItem>()
                            val message = titles[AppConstants.getNoNetworkMessageKey()]
                            if (message != null) {
                                noConnectionItem.add(
                                    MessageCard(message, R.drawable.ic_alert_img, this@NotificationSettingsPresenterImpl),
                                )
                            }
                            view?.showFavorites(noConnectionItem)
                            return@launchWithLog
                        }
                    }
                }
            }

            // Items are appended, not replaced, so the list should hold only the header at this
            // point, which loadFavorites ensures.
            items.addAll(
                stationModel.notificationStationItems(
                    stationIds,
                    stationsPayload,
                    isUserLoggedIn,
                    notificationsManager,
                    {
                        view?.getSelectionCallback(sharedPrefsManager.isUserSignedIn())?.invoke()
                        kotlin.Unit
                    },
                ),
            )

            view?.showFavorites(items)
        }
    }

    /**
     * The card's refresh resets the list to the header only, as loadFavorites does, and then
     * calls createFavoriteListItems.
     */
    override fun refreshData() {
        items = arrayListOf(favoriteItem)
        createFavoriteListItems()
    }

    /**
     * Passes the toggle of the notification identified by [notificationAnalyticsTag] and stored
     * under [sharedPrefsKey] to the notifications manager
     */
    @Suppress("LongParameterList")
    override fun onSoundSelected(
        notificationAnalyticsTag: String,
        sharedPrefsKey: String,
        enabled: Boolean,
    ) = notificationsManager.setNotificationEnabled(notificationAnalyticsTag, sharedPrefsKey, enabled)

    /**
     * Passes the toggle of the station [stationId] for the notification identified by
     * [notificationAnalyticsTag] and stored under [sharedPrefsKey] to the notifications manager
     */
    @Suppress("LongParameterList")
    override fun showSoundItem(
        notificationAnalyticsTag: String,
        sharedPrefsKey: String,
        stationId: Int,
        isAllowed: Boolean,
    ) = notificationsManager.setStationAllowed(notificationAnalyticsTag, sharedPrefsKey, stationId.toLong(), isAllowed)

    override fun loadFavorites(loadNew: Boolean) {
        // With loadNew, the current list goes to setItems and a new header-only list replaces it.
        // For example, a 5-entry list is handed to the view, items becomes 1 entry, and the size
        // check below then rebuilds it.
        if (loadNew) {
            view?.setItems(items)
            items = arrayListOf(favoriteItem)
        }
        if (items.size == 1) createFavoriteListItems() else view?.showFavorites(items)
    }

    public override fun onRelease() {
        // This disposes the Rx subscriptions collected in disposables.
        disposables.dispose()
        job.cancel()
    }
}
