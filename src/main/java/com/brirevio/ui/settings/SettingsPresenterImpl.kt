/*
 * Settings presenter that forwards login state, settings lists and save events to the view.
 * Turning the setting on clears the skip history and shows progress. loadMarketsNearMe fetches
 * markets on a main-dispatcher coroutine scope and picks those whose id appears among the
 * account's station ids. It then shows a dialog with their names plus the display names of markets
 * in the account's own market list.
 */
package com.brirevio.ui.settings

import android.content.Context
import android.util.SparseIntArray
import com.brirevio.registration.AccountRepository
import com.brirevio.api.model.Market
import com.brirevio.manager.AnalyticsManager
import com.brirevio.repository.MarketSource
import com.brirevio.ui.player.SkipHistory
import com.brirevio.util.AppConstants
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren

class SettingsPresenterImpl constructor(
    private val view: SettingsView2,
    private val accountRepository: AccountRepository,
    private val playlistManager: SkipHistory,
    private val analyticsManager: AnalyticsManager,
    private val newMarketsRepository: MarketSource
) : SettingsPresenter {

    private val disposables = CompositeDisposable()
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Joins names with " and ": ["A", "B"] gives "A and B", and an empty list gives "".
     */
    private fun joinMarketNames(markets: List<Market>): String {
        val names = arrayListOf<String?>()

        for (market in markets) {
            names.add(market.name)
        }

        return names.joinToString(" and ")
    }

    /**
     * Collects displayName for each market whose id is in the account state's marketIds. It
     * returns null rather than "" when none match. Example: markets 1 "One", 2 "Two", 3 "Three"
     * with account marketIds [2, 3] give "Two and Three".
     */
    private fun accountMarketNames(markets: List<Market>): String? {
        val marketsToReset = arrayListOf<String>()

        for (market in markets) {
            if (accountRepository.getState().getSelectedMarkets().contains(market.id)) {
                marketsToReset.add(market.displayName)
            }
        }

        return if (marketsToReset.isEmpty()) null else marketsToReset.joinToString(" and ")
    }

    /**
     * Only the "on" path clears history. The "off" path just hides progress.
     */
    override fun applySetting(context: Context, on: Boolean) {
        if (on) {
            playlistManager.clearHistory()
            view.showProgress()

        } else {
            view.hideProgress()
        }
    }

    override fun loadMarketsNearMe() {
        val selectedMarkets = ArrayList<Market>()

        scope.launchWithLog {
            when (val result = newMarketsRepository.getMarkets(1, -1)) {
                is d.b.a.b_2 -> AppConstants.INSTANCE.getEmptyString()
                is d.b.a.c_2 -> {
                    val markets = result.c()

                    if (accountRepository.getState().hasMarketsNearMe()) {

                        // The SparseIntArray serves as a set: each station id maps to 0, and
                        // get(id, -1) returns 0 only for ids that are present. Example: stations
                        // [5, 9] match market id 9 but not 7.
                        val currentStationIds = SparseIntArray(accountRepository.getState().getMarketsNearMe().size)
                        for (id in accountRepository.getState().getMarketsNearMe()) {
                            currentStationIds.put(id, 0)
                        }

                        if (selectedMarkets.isEmpty()) {
                                for (market in markets)
                                    // A market with a null id never matches.
                                    if (market.id?.let { currentStationIds.get(it, -1) == 0 } == true) {
                                        selectedMarkets.add(market)

                                }
                        }
                    }

                        // The dialog is shown even when the account has no stations, and the first
                        // argument is then "".
                        view.showDialog(joinMarketNames(selectedMarkets), accountMarketNames(markets))
                }
            }
        }
    }

    override fun load(context: Context) {
        val accountLoaded = accountRepository.isLoggedIn()
        // The view receives the logged-in flag as its loading argument.
        view.setLoading(accountLoaded)
    }

    override fun apply(settings: List<Pair<Int, Boolean>>?) {
        // A null settings list leaves the view untouched.
        settings?.let {
            view.showSettings(it)
        }
    }

    override fun save() {
        view.onSettingsSaved()
    }

    override fun reset() {
        disposables.clear()
    }

    override fun onPause() {
        disposables.dispose()
        scope.coroutineContext.cancelChildren()
    }
}
