/*
 * Presenter for an exclusive station's player that ties together ad playback, skip-count display
 * and periodic position reporting. onAdStarted streams ads from the repository into adQueue and
 * shows each one, playback start and stop callbacks take the finished head ad off the queue, and a
 * stop either shows the next ad or reports that nothing can play. onTrackMetadata starts a
 * five-second timer that refreshes the remaining skips and saves the playback position. Every Rx
 * subscription goes into compositeDisposable, and the coroutine scope handles station lookups;
 * onRelease ends both. setListener must be called for PlayEvents from the bus to reach the view.
 */
package com.brirevio.ui.player.exclusive

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.brirevio.BrirevioApplication
import com.brirevio.api.napster.models.ExclusiveStationAd
import com.brirevio.base.ConnectionListener
import com.brirevio.base.NetworkAwarePresenter
import com.brirevio.api.response.StationsPayload
import com.brirevio.model.AppLogging
import com.brirevio.exclusive.ExclusiveStationRepository
import com.brirevio.repository.StationSource
import com.brirevio.event.BaseEvent
import com.brirevio.event.EventBus
import com.brirevio.event.NapsterAdEvent
import com.brirevio.event.PlayEvent
import com.brirevio.repository.room.entity.RoomExclusiveStationSkipEntity
import com.brirevio.util.AppConstants
import com.brirevio.util.NetworkMonitor
import com.brirevio.util.extensions.launchWithLog
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class ExclusivePlayerPresenter(
    private val view: ExclusivePlayerController,
    private val stationRepository: StationSource,
    private val adRepository: ExclusiveStationRepository?,
    private val networkConnectionWatcher: NetworkMonitor,
    private val rxEventBus: EventBus
) : NetworkAwarePresenter(view, networkConnectionWatcher), ExclusivePlayerView {

    /**
     * Holds every subscription so that onRelease can end them together; clear() disposes them but
     * leaves the container usable for later adds.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Keeps the current polling timer so that a new track replaces it instead of running a second
     * timer alongside it.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The head is the ad being played, which is why playback callbacks remove it; the size limit
     * applies only when onAdStarted adds an ad.
     */
    var adQueue = LinkedList<ExclusiveStationAd>()

    /**
     * With a SupervisorJob, one failed launch does not cancel other lookups in the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Remaining skips are maxSkipCount minus the number of recent skip records; for example, a
     * maximum of 6 with 2 records shows 4. Nothing happens when adRepository is null.
     */
    private fun updateAvailableSkipCount(stationId: Long, isFirstTick: Boolean) {
        adRepository?.observeRecentEntities(stationId.toInt())
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                object : SingleObserver<List<RoomExclusiveStationSkipEntity>> {
                    private var subscription: Disposable? = null

                    override fun onSuccess(t: List<RoomExclusiveStationSkipEntity>) {
                        subscription?.let { compositeDisposable.delete(it) }
                        // isFirstTick is inverted here, so the first refresh after a new track
                        // passes false and later refreshes pass true.
                        view.seekToPosition(BrirevioApplication.maxSkipCount() - t.size, !isFirstTick)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering the subscription here lets onRelease dispose a query that is
                        // still pending.
                        subscription = d
                        compositeDisposable.add(d)
                    }

                    override fun onError(e: Throwable) {
                        subscription?.let { compositeDisposable.delete(it) }
                        AppLogging.Logger.log(Log.ERROR, "viewAvailableSkipCount: ${e.message}")
                    }
                }
            )
    }

    override fun onPlaybackStarted() {
        if (adQueue.size > 0) {
            // Removes the finished head ad, then clears the ad flag on the bus before playback
            // starts.
            adQueue.remove()
        }
        rxEventBus.post(NapsterAdEvent(false))
        view.startPlayback(true)
    }

    override fun onPlaybackStopped() {
        adQueue.poll()
        // The next ad is shown only when an ad remains and an ad repository exists; an empty queue
        // means nothing is left to play.
        val peek = adQueue.peek()
        peek?.let {
            adRepository?.let {
                view.showAd(peek)
            }
        }
        if (adQueue.size == 0) {
            rxEventBus.post(NapsterAdEvent(false))
            view.onUnableToPlay()
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // None, stopped and paused states all post a false ad event, and every other state is
        // ignored.
        when(state.j()) {
            PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> rxEventBus.post(NapsterAdEvent(false))
        }
    }

    override fun onAdStarted() {
        adRepository
            ?.observeExclusiveStationAds()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // An ad flagged as Chromecast-connected is neither queued nor shown; an ad
                    // that arrives when the queue is full is still shown but not queued.
                    if (!it.isChromeCastConnected()) {
                        if (adQueue.size < AppConstants.adQueueLimit()) {
                            adQueue.add(it)
                        }
                        view.showAd(it)
                    }
                },
                {
                    it.printStackTrace()
                },
                {

                },
                {
                    compositeDisposable.add(it)
                }
            )
    }

    override fun setListener(listener: ConnectionListener?) {
        super.setListener(listener)
        // The bus subscription goes into compositeDisposable, so onRelease also stops PlayEvent
        // delivery.
        compositeDisposable.add(rxEventBus.getEvents().subscribe(eventListener))
    }

    override fun setSkipCount(stationId: Int) {
        scope.launchWithLog {
            // The lookup runs on the IO scope and switches to Main only for the view call; a
            // result without a station leaves the view unchanged.
            when(val result = stationRepository.getStationById(stationId)) {
                is d.b.a.c_2 -> {
                    withContext(Dispatchers.Main) {
                        result.c().station?.let {
                            view.setPlaybackCallback(it)
                        }
                    }
                }
                is d.b.a.b_2 -> AppLogging.Logger.log(Log.ERROR, "getStation: ${result.c()}")
            }
        }
    }

    override fun onStationLoaded(adUrl: String) {
        // Announces an active ad along with its URL, while the other handlers post false to clear
        // it.
        rxEventBus.post(NapsterAdEvent(true, adUrl))
    }

    override fun onTrackMetadata(
        stationId: Long,
        playlistId: String,
        trackId: String,
        trackStartedTime: String
    ) {
        // Captured by the timer lambda so that only the first emission reports a first tick.
        var isFirstTick = true
        timerDisposable?.let {
            compositeDisposable.delete(it)
            it.dispose()
        }
        // Refreshes the skip count and reports the playback position every five seconds.
        Observable.interval(0L, 5L, TimeUnit.SECONDS)
            .subscribe {
                updateAvailableSkipCount(stationId, isFirstTick)
                isFirstTick = false
                val currentTime = view.getCurrentPosition()
                // For an integer position, 800 / 1000 = 0 is skipped, while 4500 / 1000 = 4 saves
                // a stop event.
                if (currentTime/1000 > 0) {
                    adRepository?.let {
                        it.savePollingStopEvent(AppConstants.playbackStopEvent(), trackId, trackStartedTime, playlistId, currentTime)
                    }
                }
            }
            .apply {
                timerDisposable = this
            }
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Only a PlayEvent triggers an action, and every other event type is ignored.
     */
    private val eventListener: (BaseEvent) -> Unit =  {
        when(it) {
            is PlayEvent -> view.startPlayback()
        }
    }

    override fun onNowPlayingChanged(station: StationsPayload.Station) {
    }

    override fun onRelease() {
        // Stops the timer, the ad stream, the skip queries and the bus listener; cancelling the
        // scope also aborts lookups still in flight, and the scope cannot launch again afterwards.
        compositeDisposable.clear()
        scope.cancel()
    }
}
