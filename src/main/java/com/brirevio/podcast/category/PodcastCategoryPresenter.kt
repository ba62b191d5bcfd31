/*
 * Loads one category's podcasts on a background IO scope and shows them on the view from the main
 * thread. loadCategory fetches from the repository, switches to Main, hides the refresh indicator,
 * derives the title, maps the podcasts to items, then pushes title and items to the view.
 * refreshData repeats the load for the view's current category id.
 */
package com.brirevio.podcast.category

import android.util.Log
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.event.PodcastRecord
import com.brirevio.logging.Logger
import com.brirevio.model.ModuleItemMapper
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.ui.shared.adapter.card.BaseListItem
import com.brirevio.ui.shared.adapter.card.MessageCard
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.Result
import com.brirevio.util.extensions.launchWithLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PodcastCategoryPresenter
constructor(view: CategoryView?,
            private val titles: HashMap<String, String>,
            private val newPodcastRepository: PodcastRepository,
            private val podcastModel: ModuleItemMapper,
            private val networkConnectionWatcher: NetworkMonitor
           ) :
        NetworkAwarePresenter(view, networkConnectionWatcher), CategoryPresenter, MessageCard.RefreshCallback {

    // Nullable, so every view call is skipped when it is null.
    private var view: CategoryView? = view
    // A SupervisorJob, so one failing load does not cancel the scope and later loads can still run
    // on it.
    private val job: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // Does nothing when there is no view or it has no category id.
    override fun refreshData() {
        view?.categoryId?.let { loadCategory(it) }
    }

    override fun onRelease() {
    }

    override fun loadCategory(id: Int) {
        launchWithLog(scope,
            CategoryErrorHandler()) {
            val detailsResult = newPodcastRepository.getPodcastsByCategoryId(id)
            // Everything that touches the view runs in this Main block.
            withContext(Dispatchers.Main) {
                view?.hideRefresh()
                // Stays empty unless the Success branch finds the category, so other results show
                // a blank title.
                var title = ""
                val items: List<BaseListItem> = when (detailsResult) {
                    is Result.Success -> {
                        val podcasts = detailsResult.value
                        // Title is the name of the requested category as listed on the first podcast
                        title = podcasts.firstOrNull()?.categories?.firstOrNull { category -> category.id == id }?.name ?: ""
                        podcastModel.buildPodcastListOrEmpty(podcasts,
                                                 String.format(titles["no_podcasts"] ?: "", title),
                                                 { podcast ->
                                                     val record = PodcastRecord(podcast, "Podcast By Category")
                                                     view?.openPodcastDetails(record)
                                                     kotlin.Unit
                                                 }, null)
                    }
                    is Result.Failure -> {
                        // A Failure result shows an empty list.
                        ArrayList()
                    }
                }
                view?.setTitle(title)
                view?.showAds(title)
                view?.showItems(items)
            }
        }
    }

    internal class CategoryErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only logs the message; a load that fails before the Main block never calls
            // hideRefresh or shows items.
            Logger.log(Log.ERROR, "loadDataWithCategoryId: ${exception.message}")
        }
    }

    companion object
}
