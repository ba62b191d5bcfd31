/*
 * Bridges the clip player view to podcast and station repositories and to an app-wide event bus.
 * Each view request starts a coroutine in a shared scope that reads or deletes repository data and
 * then hands the result to the view. A bus subscription made in setListener turns PlayEvent into
 * onUnableToPlay. onRelease cancels the coroutine job and disposes the subscriptions, and a later
 * setListener rebuilds the job and scope.
 */
package com.brirevio.ui.player.clippresenter

import com.brirevio.base.ConnectionListener
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.api.model.Podcast
import com.brirevio.logging.Logger
import com.brirevio.event.BaseEvent
import com.brirevio.event.EventBus
import com.brirevio.event.PlayEvent
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.StationSource
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClipPlayerPresenterImpl constructor(
    private val view: ClipPlayerView,
    private val rxEventBus: EventBus,
    private val newPodcastRepository: PodcastRepository,
    private val newStationsRepository: StationSource,
    networkConnectionWatcher: NetworkMonitor
) : NetworkAwarePresenter(view, networkConnectionWatcher), ClipPlayerCallbacks {

    /**
     * The scope captures this job when it is built, so whenever the job is replaced the scope must
     * be rebuilt with it.
     */
    private var job = SupervisorJob()
    private var scope = CoroutineScope(Dispatchers.IO + job)

    private val disposables = CompositeDisposable()

    /**
     * Only PlayEvent reaches the view; every other event type is ignored.
     */
    private val baseEventHandler: (BaseEvent) -> Unit =
        { baseEvent: BaseEvent ->
            when (baseEvent) {
                is PlayEvent -> view.onUnableToPlay(true)
            }
        }

    override fun setListener(listener: ConnectionListener?) {
        super.setListener(listener)

        // The job may have been cancelled by an earlier release
        if (job.isCancelled) {
            job = SupervisorJob()
            // The rebuilt scope runs on Dispatchers.Default, not the IO dispatcher used at
            // construction.
            scope = CoroutineScope(Dispatchers.Default + job)
        }

        // Every call adds one more subscription to the same container, and onRelease ends them all
        // together.
        disposables.add(rxEventBus.events.subscribe(baseEventHandler))
    }

    override fun showProgress(episodeId: Int) {
        scope.launchWithLog {
            // When no cached episode exists for the id, nothing is deleted.
            newPodcastRepository.getEpisodeByIdFromDb(episodeId)?.let {
                newPodcastRepository.clearDownloadedEpisodeState(it)
            }
        }
    }

    override fun showError(podcastId: Int) {

        // On failure the handler logs at level 6 and passes null to the view, so the view always
        // gets an answer.
        scope.launchWithLog(exceptionHandler = CoroutineExceptionHandler { _, e ->
            Logger.log(6, "ClipPlayerPresenterImpl.kt getPodcast: ${e.message}")
            CoroutineScope(Dispatchers.Main).launch { view.showQueueItem(null) }
        }) {
            val podcast = newPodcastRepository.getDetailedPodcast(podcastId).getOrNull()
            // Only the view update runs on Main; the repository read stays on the scope's
            // dispatcher.
            withContext(Dispatchers.Main) {
                view.showQueueItem(podcast)
            }
        }
    }

    override fun showLoading(stationId: Int) {
        scope.launchWithLog(
            exceptionHandler = CoroutineExceptionHandler { _, e ->
                Logger.log(6, "ClipPlayerPresenterImpl.kt getPodcast: ${e.message}")
                // Same failure rule as showError: log at level 6, then show null.
                CoroutineScope(Dispatchers.Main).launch { view.showClip(null) }
            }
        ) {
            val stations = newStationsRepository.getStationById(stationId).a()
            withContext(Dispatchers.Main) {
                view.showClip(stations)
            }
        }
    }

    override fun showTrack(podcast: Podcast) {
    }

    override fun onRelease() {
        // Cancelling the job stops every coroutine launched in scope and makes the next
        // setListener create a new one.
        job.cancel()
        disposables.clear()
    }
}
