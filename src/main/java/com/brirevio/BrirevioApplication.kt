/*
 * Sets up the application process at start-up. onCreate depends on appComponent, which only a()
 * assigns, and uses it to plant logging, mark the session launched, start network monitoring, and
 * register broadcast receivers and SDKs in a fixed order. Shared state lives in appComponent, in
 * the disposables container that holds this class's Rx subscriptions, and in companion fields that
 * onCreate overwrites from the session store. For older installs, downloaded episodes are rebuilt
 * from fetched podcast details through ListFlattener and ClipMerger, then saved back to the
 * episode table.
 */
package com.brirevio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.brirevio.logging.LogPrinter
import com.brirevio.logging.LogTree
import com.brirevio.di.AppComponent
import com.brirevio.di.AppComponentImpl
import com.brirevio.manager.GimbalManager
import com.brirevio.manager.MediaRouteManager
import com.brirevio.manager.MediaSessionManager
import com.brirevio.manager.UserTracker
import com.brirevio.messaging.InAppMessageListener
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.util.AppConfig
import com.brirevio.util.RestUtility
import com.brirevio.util.ToastUtils
import io.radar.sdk.Radar
import app.player.BasePlayer.PlaybackRate
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BrirevioApplication : com.brirevio.application.RadioApplication() {

    override fun onCreate() {
        super.onCreate()

        // Planted first so that log calls made by the later setup steps reach LogTree.
        plantLogging()
        // The REST services' base URL is set before any of them is created.
        RestUtility.instance.setBaseUrl(System.getProperty("url.rest", getString(R.string.version_2_url)))
        appComponent.sessionStore.setAppLaunched(true)
        appComponent.sessionStore.refreshSession()

        // The dispatcherProvider component serves as the network monitor here: startMonitoring
        // begins tracking, and the coroutine below consumes its state.
        val networkMonitor = appComponent.dispatcherProvider
        networkMonitor.register()
        // collect() with no action drains every emission, and appScope is never cancelled in this
        // class, so collection keeps running.
        appScope.launch {
            networkMonitor.networkState.collect()
        }

        initBraze()

        // Must be set before getTracker runs; otherwise getTracker returns null.
        analyticsTracker = GoogleAnalytics.getInstance(this)

        h.a.b.b_2.T0(TimeUnit.MINUTES.toMillis(5))
        // Branch (h.a.b.b_2 hands on to it): MainActivity and the splash start their sessions on this instance.
        h.a.b.b_2.X(this)
        GimbalManager.getInstance().start(this)
        com.quantcast.measurement.service.n_2.h(this, "YOUR_QUANTCAST_API_KEY", "", null)

        fetchLastAddress()
        val connectivityFilter = IntentFilter()
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // From here on, appComponent.networkState receives every CONNECTIVITY_ACTION broadcast.
        registerReceiver(appComponent.networkState, connectivityFilter)
        updateDownloadedPodcasts()

        // These overwrite the companion defaults from its init block, so anything that reads them
        // earlier sees those defaults.
        playbackRate = appComponent.sessionStore.getPlaybackSpeed()
        screenWidth = appComponent.sessionStore.getScreenWidth()
        screenHeight = appComponent.sessionStore.getScreenHeight()

        FirebaseApp.initializeApp(this)

        initWorkManager()

        // waze
        val filter = IntentFilter()

        // The two receivers only flip wazeConnected, to true on "INIT_WAZE" and to false on
        // "waze_disconnected"; whichever broadcast arrives last wins.
        filter.addAction("INIT_WAZE")
        registerReceiver(wazeInitReceiver, filter)

        val filter2 = IntentFilter()
        filter2.addAction("waze_disconnected")
        registerReceiver(wazeDisconnectReceiver, filter2)

        registerLifecycleCallbacks()
        setupRxErrorHandler()
        initChatSdk()
        initRadar()
        initAnalytics()
        initDeviceSdk()
        ready = true
    }

    /** Set once onCreate has run all of its setup steps. */
    private var ready: Boolean = false

    fun isReady(): Boolean = ready

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun initRadar() {
        Radar.initialize(this, "YOUR_RADAR_PUBLISHABLE_KEY")
        UserTracker.initUserTracking(applicationContext, appComponent.sessionStore)
    }

    private fun setupRxErrorHandler() {
        // NullPointerException and IllegalArgumentException go to the current thread's uncaught
        // exception handler, and every other error is ignored. For an UndeliverableException, accept runs once
        // more on its cause, so a wrapped NullPointerException is still forwarded.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(object : io.reactivex.functions.Consumer<Throwable> {

            override fun accept(error: Throwable?) {
                if (error is io.reactivex.exceptions.UndeliverableException) {
                    // A cause of the same type is not unwrapped, which keeps the recursion to a
                    // single level.
                    if (error.cause !is io.reactivex.exceptions.UndeliverableException) {
                        (error as Throwable?)?.cause?.let { accept(it) }
                    }
                } else if (error is NullPointerException || error is IllegalArgumentException) {
                    val currentThread: Thread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, error)
                }
            }
        })
    }

    // refresh stored data of downloaded episodes for installs older than version code 7954
    private fun updateDownloadedPodcasts() {
        // For example, a stored code of 7900 runs the rebuild, while 7954 or higher skips it.
        if (appComponent.sessionStore.getStoredVersionCode() < 7954) {
            // ListFlattener hands the stored list back as single episodes, and each is paired with
            // the details fetched for its podcastId. ClipMerger then takes these pairs, starting
            // from a new empty ArrayList.
            h.b.l_2.t(Callable {
                runBlocking { appComponent.favoritesRepository.getDownloadedEpisodes() }
            }).r(ListFlattener).n {
                    privateEpisode -> appComponent.favoritesRepository
                .getPodcastDetails(privateEpisode.podcastId)
                .toObservable()
                .map {
                    Pair(privateEpisode, it)
                }
            }
                .B(ArrayList(), ClipMerger)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : io.reactivex.SingleObserver<List<RoomEpisodeEntity>> {
                    override fun onError(e: Throwable) {
                        LogPrinter.log(Log.ERROR, "updateDownloadedPodcastData: " + e.message)
                    }

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        disposables.add(d)
                    }

                    // Entities are saved one at a time, and episodes that ClipMerger skipped stay
                    // as they were stored.
                    override fun onSuccess(t: List<RoomEpisodeEntity>) {
                        for (episodeEntity in t) {
                            appComponent.database.queueDao().insert(
                                episodeEntity
                            )
                        }
                    }
                })
        }
        // The running version code is stored on every start, so the next start skips the rebuild;
        // the updated flag is set on every start after any update (isFirstInstall stays false).
        appComponent.sessionStore.setAppUpdated(!isFirstInstall)
    }

    private fun fetchLastAddress() {
        // a() and c() do nothing, so errors and an empty result leave the stored address
        // untouched; only d() writes one.
        ToastUtils.lastAddress().e(object : h.b.n_2<String> {
            override fun a(e: Throwable) {
            }

            override fun b(d: h.b.v.c_2) {
                disposables.add(d)
            }

            override fun c() {
            }

            override fun d(t: String) {
                appComponent.sessionStore.setIpAddress(t)
            }
        })
    }

    private fun initBraze() {
        // Int.MAX_VALUE is higher than any android.util.Log priority constant.
        AppboyLogger.setLogLevel(Int.MAX_VALUE)
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))
        AppboyInAppMessageManager.getInstance()
            .setCustomInAppMessageManagerListener(InAppMessageListener(this))
    }

    private fun initDeviceSdk() {
        // getInstance is called only so the singleton exists at start-up, and its result is not
        // kept.
        MediaRouteManager.getInstance(applicationContext)
    }

    private fun initAnalytics() {
        MediaSessionManager.getInstance(applicationContext)
    }

    private fun initChatSdk() {
        h.c.a.c_2.d(this)
        h.c.a.c_2.c(this, "YOUR_SDK_KEY")
    }

    private fun plantLogging() {
        timber.log.Timber.plant(LogTree())
    }

    /**
     * Equal timestamps mean the package was never updated; for example, firstInstallTime 1000 with
     * lastUpdateTime 5000 gives false.
     */
    private val isFirstInstall: Boolean
        get() {
            val firstInstallTime =
                applicationContext.packageManager.getPackageInfo(packageName, 0).firstInstallTime
            val lastUpdateTime =
                applicationContext.packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            return firstInstallTime == lastUpdateTime
        }

    private fun initWorkManager() {
        appComponent.catalogService.initialize()
    }

    /**
     * appComponent is lateinit, so reading it before this assignment throws
     * UninitializedPropertyAccessException.
     */
    override fun applicationInjector(): dagger.android.AndroidInjector<out dagger.android.support.DaggerApplication?> {
        val builder = AppComponentImpl.builder()
        builder.application(this)
        appComponent = builder.build()
        return appComponent
    }

    private var analyticsTracker: GoogleAnalytics? = null
    @Volatile
    private var globalTracker: Tracker? = null

    fun getTracker(): Tracker? {
        // When analyticsTracker is still null, globalTracker stays null, so the next call tries
        // again.
        if (globalTracker == null) {
            synchronized(this@BrirevioApplication) {
                if (globalTracker == null) {
                    globalTracker = analyticsTracker?.newTracker(R.xml.global_tracker)
                }
            }
        }
        return globalTracker
    }

    // Google Analytics client id
    fun getClientId(): String? {
        return getTracker()?.get("&cid")
    }

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * Dispatchers.Main runs them on the main thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val activityCallbacks = RoverLifecycleTracker()

    /** The activity tracker that the main screen asks for the current activity. */
    val activityTracker: RoverLifecycleTracker
        get() = activityCallbacks

    lateinit var appComponent: AppComponent

    /** The interstitial ads the main screen shows (a stand-in: none is ever loaded). */
    val interstitialManager = com.brirevio.util.InterstitialManager()

    fun appComponent(): AppComponent = appComponent
    /**
     * In this class, only the two receivers below write this flag.
     */
    var wazeConnected: Boolean = false
    var trackingEnabled: Boolean = false

    /**
     * Every subscription started in this class is added here, so all of them are held in one
     * place.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val wazeInitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                wazeConnected = true
            }
        }
    private val wazeDisconnectReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                wazeConnected = false
            }
        }

    /**
     * Builds a new entity from the podcast and from the clip node whose id equals the stored
     * episodeId. If the details, the matching node or the podcast is missing, the list is returned
     * unchanged and that episode is not saved again.
     */
    private object ClipMerger : io.reactivex.functions.BiFunction<ArrayList<RoomEpisodeEntity>, Pair<RoomEpisodeEntity, PodcastDetailsQuery.Data?>, ArrayList<RoomEpisodeEntity>> {

        override fun apply(
            clips: ArrayList<RoomEpisodeEntity>,
            pair: Pair<RoomEpisodeEntity, PodcastDetailsQuery.Data?>
        ): ArrayList<RoomEpisodeEntity> {
            val clipId = pair.first.episodeId
            val episodesData =
                pair.second ?: return clips
            val node =
                episodesData.podcastClips?.nodes?.firstOrNull { it?.fragments?.clip?.id == clipId }
            val clip =
                node?.fragments?.clip
                    ?: return clips
            val podcast =
                episodesData.podcastById?.fragments?.podcast
                    ?: return clips
            val episode = RoomEpisodeEntity(clip, podcast, false)
            // The stored download path and last-played time are copied over, so the rebuilt entity
            // keeps local state that the fetched data lacks.
            episode.setFilePath(pair.first.filePath)
            episode.setLastPlayedTimestamp(pair.first.lastPlayedTimestamp)
            clips.add(episode)
            return clips
        }
    }

    private object ListFlattener : io.reactivex.functions.Function<List<RoomEpisodeEntity>, Iterable<RoomEpisodeEntity>> {

        /**
         * Returns the same list as an Iterable, so the chain handles each episode on its own.
         */
        override fun apply(episodes: List<RoomEpisodeEntity>): Iterable<RoomEpisodeEntity> {
            return episodes
        }
    }

    companion object {
        var wazeActive: Boolean = false

        /**
         * The setters are private, yet onCreate can still write these fields because it is inside
         * the class.
         */
        var screenWidth: Int
            private set
        var screenHeight: Int
            private set

        var featureEnabled: Boolean = true
        var playbackRate: PlaybackRate = PlaybackRate.x1_0

        /** Written by the activity tracker on each resume and pause. */
        private var inForeground: Boolean = false

        fun isInForeground(): Boolean = inForeground

        fun setInForeground(foreground: Boolean) {
            inForeground = foreground
        }

        /** Set when a launch of the main screen decided not to auto-play. */
        private var autoPlaySkipped: Boolean = false

        fun isAutoPlaySkipped(): Boolean = autoPlaySkipped

        fun setAutoPlaySkipped(skipped: Boolean) {
            autoPlaySkipped = skipped
        }

        /**
         * These AppConfig values stay in place until onCreate reads the stored screen size.
         */
        init {
            screenWidth = AppConfig.sixHoursValue.toInt()
            screenHeight = AppConfig.oneHourMillis.toInt()
        }
    }
}
