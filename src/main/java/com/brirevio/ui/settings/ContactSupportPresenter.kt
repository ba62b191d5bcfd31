/*
 * Fetches all markets in a coroutine on an IO-dispatcher scope and hands the view the names of
 * those whose ids were requested. The scope lives as long as the presenter, and onRelease cancels
 * it, so loadData has no effect once the presenter has been released.
 */
package com.brirevio.ui.settings

import android.util.Log
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.model.AppLogging
import com.brirevio.repository.ApiError
import com.brirevio.repository.MarketSource
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class ContactSupportPresenter(
    private val view: ContactSupportView?,
    private val marketRepository: MarketSource,
    private val networkConnectionWatcher: NetworkMonitor
) : NetworkAwarePresenter(view, networkConnectionWatcher), ContactSupportContract {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun loadData(marketIds: List<Int>) {
        scope.launchWithLog {
            when (val result = marketRepository.getMarkets(1, -1)) {
                is d.b.a.c_2 -> {
                    // Output order follows the repository's list, not marketIds, and markets with
                    // a null name are dropped. Example: markets 1 "A", 2 "B", 3 with no name, and
                    // marketIds [3, 1] give ["A"].
                    val filteredMarketsNames = result.c()
                        .filter { it.id in marketIds }
                        .mapNotNull { it.name }

                    withContext(Dispatchers.Main) { view?.showCategories(filteredMarketsNames) }
                }

                is d.b.a.b_2 ->
                    AppLogging.log(Log.ERROR, "loadData: ${ApiError.instance}")
            }
        }

    }

    override fun onRelease() {
        scope.cancel()
    }
}
