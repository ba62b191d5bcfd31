/*
 * Hosts the app's main screen: a bottom navigation bar swaps pages through the injected router,
 * and a sliding-up panel holds the player page. The panel's listener recolours the status bar as
 * the panel opens and closes. Station and clip playback requests arrive from MainViewModel
 * LiveData, from the event-bus subscription made in onCreate and from the Branch and deeplink
 * callbacks. They are turned into MediaControllerCompat transport calls, mostly through
 * playStationQueue, startExclusivePlayer or autoplayStation, and then the router shows the
 * matching player page. The controller is only used after onSessionConnected or onResume registers
 * it; onResume adds the panel listener, ad subscription and controller callback, and onPause
 * removes or clears them again. onStart and onStop attach and detach the navigation listener, and
 * onDestroy drops the bus subscription and sends PlayerService a stop command.
 */
package com.brirevio.ui.main

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.braze.Braze
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.brirevio.R
import com.brirevio.BrirevioApplication
import com.brirevio.registration.AccountRepository
import com.brirevio.base.BaseActivity
import com.brirevio.v.analytics.properties.InstallationSourceProperty as InstallSourceEvent
import com.brirevio.api.response.StationsPayload.Station
import com.brirevio.api.response.StationsPayload
import com.brirevio.logging.Logger
import com.brirevio.rover.RoverArgs as RoverExperience
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.databinding.ActivityMainBinding
import com.brirevio.event.AdEvent
import com.brirevio.event.BaseEvent as BusEvent
import com.brirevio.event.PermissionRequestEvent as PermissionsGrantedEvent
import com.brirevio.event.EventBus as RxEventBus
import com.brirevio.event.PlaybackRequestEvent as StationPlayRequest
import com.brirevio.repository.room.dao.AlarmDao as AlarmRepository
import com.brirevio.di.AppComponent
import com.brirevio.manager.NotificationPrefs as NotificationsManager
import com.brirevio.manager.PodcastDownloadManager
import com.brirevio.manager.RoverEventRouter as RoverEventsManager
import com.brirevio.manager.AppPreferences as SharedPrefsManager
import com.brirevio.manager.OpenStartup as StartupManager
import com.brirevio.util.install.InstallSourceProvider as AttributionManager
import com.brirevio.deeplink.DeeplinkDestination as Deeplink
import com.brirevio.deeplink.DeeplinkDestinationParser
import com.brirevio.deeplink.DeeplinkHandler as DeeplinkManager
import com.brirevio.deeplink.DeeplinkRouter
import com.brirevio.ui.constants.ActionIds as PageIds
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brirevio.playerComponents.AudioTypes as MediaExtras
import com.brirevio.playerComponents.PlaybackPositionUtils as PlayerCommands
import com.brirevio.playerComponents.PlayerService
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.RoomAlarmEntity as AlarmEntity
import com.brirevio.repository.room.entity.StationEntity as RecentStationEntity
import com.brirevio.browse.StationListFragment as ContentFragment
import com.brirevio.podcast.category.DiscoverFragment as LibraryFragment
import com.brirevio.ui.shared.search.SearchScreen as SearchFragment
import com.brirevio.repository.StationSource as NewStationRepository
import com.brirevio.repository.StationRepository
import com.brirevio.ui.authentication.AuthenticationActivity
import com.brirevio.ui.player.PlayerFragment as BasePlayerFragment
import com.brirevio.ui.player.PlayerFragment
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.ui.settings.AlarmSoundPlayer as AlarmBackupSoundPlayerManager
import com.brirevio.ui.settings.AlarmReceiver
import com.brirevio.ui.settings.SettingsFragment
import com.brirevio.ui.settings.service.AlarmActiveService
import com.brirevio.ui.shared.BarsIndicatorDrawable as AnimatedPlayerIcon
import com.brirevio.util.AdManager
import com.brirevio.util.AlarmScheduler as AlarmClockManager
import com.brirevio.util.Constants
import com.brirevio.util.AppConstants
import com.brirevio.manager.AnalyticsManager
import com.brirevio.browse.StationListFragment
import com.brirevio.util.NetworkMonitor as NetworkConnectionWatcher
import com.brirevio.util.NavigationHelper as Router
import com.brirevio.util.StationAccess
import com.brirevio.util.AppHelper as UiHelper
import com.brirevio.util.extensions.applyStatusBarColor
import com.brirevio.util.extensions.findFragmentDeep
import com.brirevio.util.extensions.getAudioType
import com.brirevio.util.extensions.getMediaConnectionManager
import com.brirevio.util.extensions.getMediaId
import com.brirevio.util.extensions.isDigitalStation
import com.brirevio.util.extensions.isInteractive
import com.brirevio.util.extensions.launchWithLog
import com.brirevio.util.extensions.toLowerCaseIfNotCaseSensitive
import com.brirevio.util.extensions.requestPermissionsExt
import com.sothree.slidinguppanel.ScrollableViewHelper
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.waze.sdk.WazeNavigationBar
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.rover.sdk.data.events.j_2
import io.rover.sdk.ui.containers.RoverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.brirevio.event.AdEvent as ActionEvent
import com.brirevio.model.AlarmEvent
import com.brirevio.event.BaseEvent as AppEvent
import com.brirevio.event.HomeEvent
import com.brirevio.event.PlaceholderEvent as IgnoredEvent
import com.brirevio.event.OpenPlayerEvent
import com.brirevio.event.OpenScreenEvent
import com.brirevio.event.PlayRequestEvent
import com.brirevio.event.PlaybackRequestEvent as PlayStationEvent
import com.brirevio.event.PlaybackSpeedEvent
import com.brirevio.eventbus.AndroidAutoStationEvent as PlayerActionEvent
import com.brirevio.event.PlaylistEvent
import com.brirevio.event.RefreshEvent
import com.brirevio.event.ShowInfoEvent
import com.brirevio.event.StationLoadedEvent
import com.brirevio.event.StopEvent
import com.brirevio.event.PlayRequestEvent.SourceType
import com.brirevio.playerComponents.PlaybackPositionUtils as IntentExtras
import com.brirevio.playerComponents.AudioTypes.AudioType
import com.brirevio.playerComponents.AudioTypes as BundleFactory
import com.brirevio.util.AppContainer
import com.brirevio.util.AuthExtras
import com.brirevio.util.extensions.isDigitalStation as isExclusiveStation
import kotlinx.coroutines.launch
import d.b.a
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity(),
    BasePlayerFragment.PlayerListener, BottomNavigationBar.NavigationListener, StationListFragment.BranchStationIdProvider {

    /**
     * Station id handed to StationListFragment through getBranchStationId. The favourite-station
     * LiveData sets it. A station-details navigation or onBranchRemoved resets it to null.
     */
    private var currentStationId: Int? = null
    /**
     * Banner requests from onAdEvent and from ActionEvent bus events. A PublishSubject keeps no
     * backlog, and the only subscription lives from onResume to onPause. Events pushed while
     * paused therefore never show a banner.
     */
    private val adEventSubject: PublishSubject<AdEvent> = PublishSubject.create()
    /**
     * Animated drawable put on bottom tab 2 while audio plays. updatePlaybackIcon is the only
     * place that starts it, stops it or swaps it for the static icon.
     */
    private val playerIcon = AnimatedPlayerIcon()

    lateinit var binding: ActivityMainBinding
    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * onCreate and cost a view lookup each time.
     */
    private val sliding_layout: SlidingUpPanelLayout get() = findViewById(R.id.sliding_layout)
    private val bottom_nav_bar: BottomNavigationBar get() = findViewById(R.id.bottom_nav_bar)
    private val wazeNavBar: WazeNavigationBar get() = findViewById(R.id.wazeNavBar)
    private val bannerAdContainer: FrameLayout get() = findViewById(R.id.bannerAdContainer)
    private val native_ad_layout: FrameLayout get() = findViewById(R.id.native_ad_layout)
    /**
     * Cleared in onPause. The Rx work from autoplayStation, onSessionConnected and onBackPressed,
     * the ad-banner subscription and the work DeeplinkRouter adds are therefore disposed whenever
     * the activity leaves the foreground.
     */
    private val lifecycleDisposables = CompositeDisposable()
    /**
     * Holds the event-bus subscription made in onCreate and is cleared only in onDestroy. Bus
     * events are handled for the whole created lifetime, including while paused or stopped.
     */
    private val resumeDisposables = CompositeDisposable()
    /**
     * Each bus event builds a new EventListener and passes the event to it. The listener keeps no
     * fields, so nothing carries over from one event to the next.
     */
    private var onEventHandler: ((BusEvent) -> Unit)? = { event -> EventListener().handleEvent(event) }
    private val supervisorJob = SupervisorJob()
    private val destroyDisposables = CompositeDisposable()

    /**
     * Created on first access. createMainViewModel also attaches every LiveData observer, so the
     * first read in onCreate (binding.setUiState) is what wires the view model to this activity.
     */
    val mainViewModel by lazy { createMainViewModel() }
    val appComponent by lazy {
        (this.application as BrirevioApplication).appComponent()
    }

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var rxEventBus: RxEventBus
    @Inject
    lateinit var stationRepository: StationRepository
    @Inject
    lateinit var newStationRepository: NewStationRepository
    @Inject
    lateinit var podcastRepository: PodcastRepository
    @Inject
    lateinit var podcastDataRepository: PodcastRepository
    @Inject
    lateinit var sharedPrefsManager: SharedPrefsManager
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var alarmClockManager: AlarmClockManager
    @Inject
    lateinit var networkConnectionWatcher: NetworkConnectionWatcher
    @Inject
    lateinit var alarmBackupSoundPlayerManager: AlarmBackupSoundPlayerManager
    @Inject
    lateinit var roomRadioDatabase: RoomRadioDatabase
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var podcastDownloadManager: PodcastDownloadManager
    @Inject
    lateinit var deeplinkDestinationParser: DeeplinkDestinationParser
    @Inject
    lateinit var alarmRepository: AlarmRepository
    @Inject
    lateinit var notifcationsManager: NotificationsManager

    /**
     * Built in onCreate with the play and dismiss callbacks and lifecycleDisposables, and disposed
     * in onDestroy. Its Rx work is also cleared on every onPause.
     */
    private lateinit var deeplinkRouter: DeeplinkRouter
    /**
     * Parses deeplink destinations and hands them to deeplinkRouter. After routing,
     * destinationPageCallback decides whether tab 0 should be selected.
     */
    private lateinit var deeplinkManager: DeeplinkManager

    /**
     * Set once a deeplink has been routed through navTabObserver. From then on, pressing tab 2
     * passes true as openPlayer's force flag, so the player page is rebuilt from the current
     * metadata.
     */
    private var playerVisible = false
    /**
     * Last value of StationLoadedEvent.active. It keeps the player tab icon animated even when the
     * controller itself reports that nothing is playing.
     */
    private var playbackActive = false
    /**
     * Scrubbed by onPanelSlide rather than run on a timer: the panel's slide offset, from 0 when
     * collapsed to 1 when expanded, becomes the animator's play time in milliseconds.
     */
    var panelAnimator: ValueAnimator? = null
        private set
    /**
     * Controller cached by registerMediaController. Autoplay checks and playback-speed actions
     * read it, while most playback paths call getMediaController again.
     */
    private var mediaController: MediaControllerCompat? = null
    private var mediaCallback: MediaControllerCallback =
        MediaControllerCallback()
    /**
     * Last tab reported through onTabChanged, starting at 4. Only the value 3 changes behaviour,
     * in scrollableViewHelper.
     */
    private var currentTab = 4
    /**
     * Color.WHITE is -1 as an Int, which the panel listener treats as no stored colour. Until an
     * expanded PlayerFragment stores a colour, a collapse paints the status bar with
     * R.color.player_background.
     */
    private var playerBackgroundColor = Color.WHITE

    /**
     * Added in onResume and removed in onPause. Panel changes while paused update neither the view
     * model nor the status bar.
     */
    private val panelListener = object :
        SlidingUpPanelLayout.SimplePanelSlideListener() {
        override fun onPanelStateChanged(
            panel: View?,
            previousState: SlidingUpPanelLayout.PanelState?,
            newState: SlidingUpPanelLayout.PanelState?
        ) {
            val playerFragment =
                supportFragmentManager.findFragmentById(R.id.player_fragment_container)
            val mainFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            val lastEntry = supportFragmentManager.backStackEntryCount.takeIf { it > 0 }?.let {
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            }
            supportFragmentManager.findFragmentByTag(lastEntry?.name)
            // The view model hears about every new state before the status bar is recoloured,
            // including states the branches below ignore.
            mainViewModel.onPanelStateChanged(newState)

            // On collapse the stored player colour is used. The initial -1 (white) falls back to
            // the resource colour.
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                applyStatusBarColor(
                    this@MainActivity,
                    if (playerBackgroundColor == -1)
                        ContextCompat.getColor(this@MainActivity, R.color.player_background)
                    else playerBackgroundColor
                )
            } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                // Only a PlayerFragment in the player container triggers recolouring on expand.
                // Other player pages leave the status bar and the stored colour unchanged.
                if (playerFragment is PlayerFragment) {
                    // The colour applyStatusBarColor returns is kept for the next collapse. A
                    // returned -1 is replaced by R.color.player_background, so white is never
                    // stored.
                    val color = applyStatusBarColor(
                        this@MainActivity,
                        ContextCompat.getColor(this@MainActivity, R.color.player_background)
                    )
                    playerBackgroundColor = if (color == -1)
                        ContextCompat.getColor(this@MainActivity, R.color.player_background)
                    else color
                }
            } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                // An anchored panel is pushed on to fully expanded, so the panel never rests at
                // the anchor point.
                sliding_layout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                window?.statusBarColor =
                    ContextCompat.getColor(this@MainActivity, R.color.player_background)
            }
        }

        override fun onPanelSlide(panel: View?, slideOffset: Float) {
            super.onPanelSlide(panel, slideOffset)
            // The offset is scaled to milliseconds: 0.25 gives 250 ms and a fully open panel gives
            // 1000 ms.
            panelAnimator?.currentPlayTime = (slideOffset * 1000).toLong()
        }
    }

    /**
     * Passed to both init in onStart and reInit in onNewIntent, so each launch and each new intent
     * delivers its referring params here.
     */
    private val branchListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(
            referringParams: JSONObject?,
            error: BranchError?
        ) {
            if (error == null) {
                // Normalized copy of the referring params with lower-case keys
                val clean = JSONObject()
                var clickedBranchLink = false
                if (referringParams != null) {
                    // Each key is trimmed and lower-cased, and each value is trimmed. Values are
                    // lower-cased only when toLowerCaseIfNotCaseSensitive decides so for that key,
                    // so " DestinationId " is stored as "destinationid".
                    for (it in referringParams.keys()) {
                        val key: String = it.trim()
                        val value = referringParams.optString(it).trim()
                        clean.put(
                            key.lowercase(),
                            value.toLowerCaseIfNotCaseSensitive(key.lowercase())
                        )
                        // Compared against the trimmed but not lower-cased key. Only the exact key
                        // "+clicked_branch_link" marks a click, and its value is never looked at.
                        if (key == "+clicked_branch_link") {
                            clickedBranchLink = true
                        }
                    }
                }
                // Missing keys give "", which the blank checks below treat the same as an absent
                // value.
                val destinationId = clean.optString("destinationid", "")
                val destinationType = clean.optString("destinationtype", "")
                // A source from the params wins. Otherwise the intent's "source" extra is used,
                // and only without that extra does a clicked link add the branch-link label. With
                // no extra and no click, "source" stays absent.
                if (clean.optString("source", "").isNullOrBlank()) {
                    intent.getStringExtra("source")?.let {
                        clean.put("source", it)
                    } ?: run {
                        if (clickedBranchLink) {
                            clean.put("source", Constants.StateLabels.branchLink)
                        }
                    }
                }
                // The source depends only on the click flag, so a session without a link click
                // switches the stored value back to the default source.
                val installSource = if (clickedBranchLink) {
                    AttributionManager.branchSource()
                } else {
                    AttributionManager.defaultSource()
                }

                // The event is tracked only when the stored value changes, so repeated sessions
                // with the same source send nothing.
                if (sharedPrefsManager.getInstallationSource() != installSource) {
                    sharedPrefsManager.setInstallationSource(installSource)
                    AnalyticsManager.getInstance(application as BrirevioApplication).trackEvent(
                        InstallSourceEvent(installSource)
                    )
                }

                // && binds tighter than ||, so this means (type and id both present) or type is
                // "registration". A registration link needs no destination id.
                if (!destinationType.isNullOrBlank() && !destinationId.isNullOrBlank()
                    || destinationType == "registration") {
                    mainViewModel.onReferringParamsReceived(clean)
                }
            } else {
                // On a Branch error the intent is handled directly, but only once a controller is
                // cached. Before that, onSessionConnected is the path that handles it.
                Logger.log(Log.ERROR, error.message)
                if (mediaController != null) {
                    handleIntent(intent)
                }
            }
        }
    }

    /**
     * While tab 3 is current, the panel is told its scrollable view sits at position 1, whatever
     * that view reports. Every other tab uses the library's own measurement.
     */
    private val scrollableViewHelper = object : ScrollableViewHelper() {
        override fun getScrollableViewScrollPosition(scrollableView: View?, isSlidingUp: Boolean): Int {
            return if (currentTab == 3) 1 else super.getScrollableViewScrollPosition(scrollableView, isSlidingUp)
        }
    }

    private val stationIdObserver: Observer<Int> = Observer {
        currentStationId = it
    }

    /**
     * A real station id (not null, not -1) together with a destination type opens authentication
     * for that station. Otherwise only type "registration" opens it, with no station. For example,
     * (-1, "show") opens nothing.
     */
    private val navigateToAuthObserver: Observer<Pair<Int?, String?>> =
        Observer {
            val stationId = it.first
            val destinationType = it.second
            Logger.log(
                Log.DEBUG,
                "AUTHENTICATION_FLOW navigateToAuthenticationObserver: stationId = $stationId destinationType = $destinationType"
            )
            if (stationId != null && stationId != -1 && destinationType != null) {
                AuthenticationActivity.Companion.startFromMainActivity(
                    this@MainActivity,
                    stationId, destinationType)
            } else if (destinationType == "registration") {
                AuthenticationActivity.Companion.startFromMainActivity(
                    this@MainActivity, null, destinationType
                )
            }
        }

    private val dismissFragmentObserver: Observer<Void?> = Observer {
        // The fragment is found by its canonical class name used as a tag. If no such tag exists,
        // only the tab content below is shown.
        val fragment = supportFragmentManager.findFragmentByTag(ContentFragment::class.java.canonicalName)
        if (fragment is ContentFragment) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        // Item id 2 is passed to showTabContent here, as in openHomeTab and refreshRouterObserver.
        router.showTabContent(
            this@MainActivity,
            2, this@MainActivity
        )
    }

    /**
     * A search screen on top is popped first, so the subcategory page is pushed over the page that
     * was below search.
     */
    private val stationSelectedObserver: Observer<Int> = Observer {
        popSearchScreen()
        router.showSubcategory(this@MainActivity, it)
        currentStationId = null
    }

    private val playerStateObserver: Observer<MainViewModel.LoadPlayerParams> =
        Observer {
            openPlayer(it.shouldReplaceFragment, it.shouldExpand)
        }

    private val batteryOptimizationObserver: Observer<Void?> =
        Observer {
            // Fires only while the preference flag is true, and the flag is reset before the
            // dialog appears. The dialog therefore shows once per time something sets the flag.
            if (sharedPrefsManager.isBatteryOptimizationModalShown()) {
                // The positive button opens the system request to exempt this package from battery
                // optimisation. The negative button opens a help URL from resources through the
                // router.
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:$packageName")
                }
                sharedPrefsManager.setBatteryOptimizationModalShown(false)
                UiHelper.createAlertDialog(
                    this,
                    message = getString(R.string.battery_optimization_modal_message),
                    positiveListener = DialogInterface.OnClickListener { _, _ ->
                        ContextCompat.startActivity(
                            this, intent, null
                        )
                    },
                    negativeText = getString(R.string.samsung_troubleshooting_button),
                    negativeListener = DialogInterface.OnClickListener { _, _ ->
                        val url = getString(R.string.samsung_troubleshooting_url)
                        router.openUrl(
                            this, url
                        )
                    })
            }
        }

    /**
     * Digital stations go to startExclusivePlayer. Other requests need a non-null station and id
     * before their media ids and start index are queued. isAutoPlay is passed as stayCollapsed, so
     * autoplay leaves the panel closed.
     */
    private val stationObserver: Observer<StationPlayRequest> = Observer {
        it?.let {
            if (it.station.isDigitalStation()) {
                startExclusivePlayer(it.station, it.isAutoPlay)
            } else {
                it.station?.let { station ->
                    station.stationId?.also { id ->
                        playStationQueue(
                            id, it.mediaIds,
                            it.startIndex, it.source, it.title, it.isAutoPlay,
                            isInteractiveStation(station))
                    }
                }
            }
        }
    }

    private val playbackStateObserver: Observer<Boolean> = Observer {
        it?.let {
            updatePlaybackIcon(it)
        }
    }

    /**
     * Collapses the panel and tells the view model before an interstitial may show. The ad then
     * opens over a collapsed player.
     */
    private val collapsePlayerObserver: Observer<Void?> = Observer {
        sliding_layout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        mainViewModel.onPlayerCollapsed()
        (application as BrirevioApplication).interstitialManager.showAdIfAvailable(this)
    }

    /**
     * Like every permission result, this request's answer reaches mainViewModel through
     * notifyOnRequestPermissionsResult. The request code is not tested in
     * onRequestPermissionsResult here.
     */
    private val locationPermissionObserver: Observer<Void?> = Observer {
        requestPermissionsExt(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 654
        )
    }

    /**
     * Starts the activity built by RoverActivity.d from the request's experience and campaign ids.
     */
    private val roverObserver: Observer<RoverExperience> = Observer {
        it?.apply {
            startActivity(
                RoverActivity.d(
                    this@MainActivity, it.experienceId, it.campaignId))
        }
    }

    private val roverEventObserver: Observer<j_2> = Observer {
        // Forwards each event to the view model. The observer is registered with
        // RoverEventsManager on the application context, not with this activity's lifecycle.
        it?.also {
            mainViewModel.onRoverEvent(it)
        }
    }

    private val navTabObserver: Observer<Deeplink> = Observer {
        it?.also {
            val mainFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Marks the player as visible for later tab-2 presses, then routes the deeplink
            // against the fragment currently in the main container.
            playerVisible = true
            deeplinkManager.route(it, mainFragment, AnalyticsManager.getInstance(application as BrirevioApplication))
        }
    }

    private val autoplayObserver: Observer<Void?> = Observer {
        autoplayLastStation()
    }

    private val selectTabObserver: Observer<Int> = Observer {
        it?.also {
            bottom_nav_bar.setCurrentTab(it)
        }
    }

    /**
     * openPlayer() runs with its defaults (no force, expand) before the live player page for the
     * given station id is shown.
     */
    private val playerNavigationObserver: Observer<Int> = Observer {
        it?.also {
            openPlayer()
            router.showPlayerPage(this@MainActivity, it,
                this@MainActivity, true)
        }
    }

    private val clearIntentObserver: Observer<Void?> = Observer {
        // Replaces the intent with an empty one. Later reads such as handleIntent, Branch's
        // "source" extra and the alarm checks then find no extras and cannot act on the same
        // launch twice.
        intent = Intent()
    }

    private val fullscreenObserver: Observer<Void?> = Observer {
        setFullscreenLayout()
    }

    private val toastObserver: Observer<String> = Observer {
        it?.also {
            UiHelper.showToast(
                this, it
            )
        }
    }

    private val refreshRouterObserver: Observer<Void?> = Observer {
        router.showTabContent(
            this@MainActivity,
            2,
            this@MainActivity)
    }

    /**
     * Alarm entry point: the window shows over the lock screen and the bottom bar is hidden. Sound
     * starts only for a real station id (not -1) while the network is up. Offline, the alarm
     * window is still shown and the default page still appears.
     */
    private fun startAlarmPlayback(stationId: Int) {
        // Registered first because playStationQueue fetches the controller and does nothing
        // without one.
        registerMediaController()
        // Shows the activity over the lock screen and turns the screen on
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        // A hidden bar is also how onBackPressed recognises alarm mode and tears it down.
        showBottomNavigation(false)
        if (stationId != -1) {
            if (networkConnectionWatcher.isConnected()) {
                // A one-item playlist at position 0. stayCollapsed is true and the station is not
                // treated as interactive.
                val playlist = ArrayList<Int>()
                playlist.add(stationId)
                lifecycleScope.launchWithLog {
                    playStationQueue(stationId, playlist, 0, null, null, true, false)
                }
            }
        }
        router.showDefaultPage(this)
    }

    /**
     * Fullscreen and the bar's visibility always change together, so showing the bar also leaves
     * fullscreen.
     */
    private fun showBottomNavigation(show: Boolean) {
        if (show) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        bottom_nav_bar.visibility = if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("VisibleForTests")
    private fun autoplayLastStation() {
        val lastStationId = sharedPrefsManager.getLastPlayedStation()
        // An already-playing session is never interrupted by autoplay.
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            return
        }
        // -1 means no station was ever saved. In that case nothing happens, not even the
        // first-launch toast.
        if (lastStationId != -1) {
            // The toast shows once, on the first autoplay attempt with a saved station, even if
            // canAutoplay then blocks playback.
            if (sharedPrefsManager.isFirstAutoplayLaunch()) {
                sharedPrefsManager.setFirstAutoplayLaunch(false)
                UiHelper.showStringResource(this, R.string.autoplay_toast, false)
            }
            if (canAutoplay()) {
                lifecycleScope.launchWithLog(Dispatchers.IO) {
                    // Interactive stations are remembered as id strings, so station 42 counts as
                    // interactive when the set holds "42". The Rx chain in autoplayStation brings
                    // its result back to the main thread.
                    if (sharedPrefsManager.interactiveStationIds()?.contains(lastStationId.toString()) == true) {
                        autoplayInteractive(lastStationId)
                    } else {
                        autoplayLive(lastStationId)
                    }
                }
            }
        }
    }

    /**
     * Back handling when no player or alarm state applies. With exactly two fragments and the
     * content fragment on the play page, back goes to the device home screen. Otherwise the first
     * visible fragment pops one entry if the back stack has any. With nothing to pop, the task
     * moves to the background.
     */
    private fun popDetailFragment() {
        val fragments = supportFragmentManager.fragments
        if (fragments.size == 2) {
            val contentFragment = fragments.firstOrNull { it is ContentFragment } as ContentFragment?
            if (contentFragment != null && contentFragment.pageId == PageIds.INSTANCE.playId) {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                startActivity(homeIntent)
                return
            }
        }
        for (someFragment in fragments) {
            if (someFragment.isVisible && supportFragmentManager.backStackEntryCount >= 1) {
                supportFragmentManager.popBackStack()
                return
            }
        }
        moveTaskToBack(true)
    }

    /**
     * Unregisters from the previously cached controller before fetching the current one, so a
     * repeated call does not stack a second registration. The icon is then synced right away from
     * the current playback state.
     */
    private fun registerMediaController() {
        mediaController?.unregisterCallback(mediaCallback)
        mediaController = MediaControllerCompat.getMediaController(this)
        mediaController?.registerCallback(mediaCallback)
        mediaController?.playbackState?.let {
            updatePlaybackIcon(it.state == PlaybackStateCompat.STATE_PLAYING)
        }
    }

    /**
     * True when the station marks itself interactive or its id appears in the preference set of
     * interactive station ids.
     */
    private fun isInteractiveStation(station: Station?): Boolean {
        return station.isInteractive() ||
                sharedPrefsManager.interactiveStationIds()?.contains(station?.stationId.toString()) == true
    }

    private fun openHomeTab() {
        router.showTabContent(this, 2, this)
    }

    /**
     * Called by DetailsOverlayFragment as it closes: takes the overlay's named back stack entry
     * off the activity's stack if it is still there (an overlay opened inside a tab has none here).
     */
    fun hideDetailsOverlay() {
        supportFragmentManager.popBackStack(
            "tag_details_overlay_fragment", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * The player page is rebuilt from the current media metadata only when the player fragment
     * found deep in the hierarchy is the one registered by tag, or when force is true. Otherwise
     * only the panel state may change. Metadata from the media connection manager is preferred
     * over the controller's.
     */
    fun openPlayer(force: Boolean = false, expand: Boolean = true) {
        val basePlayerFragmentTag = BasePlayerFragment::class.java.canonicalName
        val currentPlayerFragment = findFragmentDeep(this, basePlayerFragmentTag)
        val taggedFragment = supportFragmentManager.findFragmentByTag(basePlayerFragmentTag)
        if (currentPlayerFragment == taggedFragment as? BasePlayerFragment || force) {
            val controller = MediaControllerCompat.getMediaController(this)
            val metadata = getMediaConnectionManager()?.metadata ?: controller?.metadata
            val opened = metadata?.let {
                val audioTypeIndex = it.getAudioType()
                // A negative audio type is treated as INTERACTIVE, so -1 opens the interactive
                // player. Other values are used as ordinals of AudioType.
                val audioType = MediaExtras.AudioType.values()[
                        if (audioTypeIndex <= -1) MediaExtras.AudioType.INTERACTIVE.ordinal else audioTypeIndex]
                when (audioType) {
                    // LIVE needs a numeric media id. A non-numeric id yields null and falls
                    // through to showPlayerDetails below.
                    MediaExtras.AudioType.LIVE ->
                        it.description.mediaId?.toIntOrNull()?.let { stationId ->
                            router.showPlayerPage(this, stationId, this, false)
                        }
                    // A missing media id becomes -1. "clip_type" is used as an ordinal of
                    // AppConstants.ContentType.
                    MediaExtras.AudioType.CLIP -> {
                        val stationId = it.getMediaId() ?: -1
                        val sourceId = it.bundle.getInt("source_id")
                        val clipType = it.bundle.getInt("clip_type")
                        router.showSchedulePage(this, stationId, sourceId, AppConstants.ContentType.values()[clipType], null, null)
                    }
                    MediaExtras.AudioType.EXCLUSIVE ->
                        it.description.mediaId?.toIntOrNull()?.let {
                            router.showExclusivePlayer(this, this)
                        }
                    // AD yields Unit rather than null, so no page is shown and showPlayerDetails
                    // is skipped too.
                    MediaExtras.AudioType.AD -> Unit
                    MediaExtras.AudioType.INTERACTIVE ->
                        router.showInteractivePlayer(this, this, false)
                }
            }
            // Null at least when there is no metadata, or when a LIVE or EXCLUSIVE media id is not
            // numeric.
            if (opened == null) {
                router.showPlayerDetails(this, this)
            }
        }
        // Expansion is independent of the checks above, so the panel opens even when no page was
        // rebuilt.
        if (expand) {
            sliding_layout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }

    private fun dismissCallback(): () -> Unit = {
        closePlayer()
    }

    /**
     * Given to DeeplinkRouter. stayCollapsed passes straight through, and a station without an id
     * is queued as -1 in a one-item playlist.
     */
    private fun playStationCallback(): (Station, Boolean, String?) -> Unit = { station, stayCollapsed, source ->
        if (station.isDigitalStation()) {
            startExclusivePlayer(station, stayCollapsed)
        } else {
            val stationId = station.stationId ?: -1
            val interactive = station.isInteractive()
            playStationQueue(
                stationId,
                arrayListOf(stationId),
                0,
                source,
                null, stayCollapsed, interactive)
        }
    }

    /**
     * Posted to the main looper, so the tab switch runs in a later message after the current
     * routing call returns. Every page except "station_play_player" and "settings" selects tab 0.
     */
    private fun destinationPageCallback(): (String) -> Unit = { destinationPage ->
        Handler(Looper.getMainLooper()).post {
            if (destinationPage != "station_play_player" && destinationPage != "settings") {
                bottom_nav_bar.setCurrentTab(0)
            }
        }
    }

    private fun popSearchScreen() {
        // Only an immediate pop of a search screen at the top of the main container; other pages
        // stay.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is SearchFragment) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    private fun setFullscreenLayout() {
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * The animated icon shows when the controller reports playing or the last StationLoadedEvent
     * was active. Only when both are false does the tab get the static inactive icon and the
     * animation stop.
     */
    private fun updatePlaybackIcon(isPlaying: Boolean) {
        if (!isPlaying && !playbackActive) {
            bottom_nav_bar.setTabIconResource(2, R.drawable.ic_player_inactive)
            playerIcon.stop()
        } else {
            playerIcon.start()
            bottom_nav_bar.setTabIconDrawable(2, playerIcon)
        }
    }

    private fun createMainViewModel(): MainViewModel {
        return ViewModelProviders.of(this)
            .get(MainViewModel::class.java).also {
                // initialize runs before any observer is attached, so the repositories are in
                // place before the first LiveData value arrives.
                it.initialize(
                    AnalyticsManager.getInstance(application as BrirevioApplication), stationRepository, sharedPrefsManager, podcastRepository)
                // Every observer uses this activity as lifecycle owner and receives values only
                // while the activity is at least started.
                it.clearIntentEvent.observe(this, clearIntentObserver)
                it.selectTabEvent.observe(this, selectTabObserver)
                it.getStationClickedLiveData().observe(this, stationObserver)
                it.locationPermissionEvent.observe(this, locationPermissionObserver)
                it.getDeeplinkEvent().observe(this, navTabObserver)
                it.fullscreenEvent.observe(this, fullscreenObserver)
                it.isStationPlaying().observe(this, playbackStateObserver)
                it.getLogEvent().observe(this, toastObserver)
                it.getRoverBlockEvent().observe(this, roverObserver)
                it.collapsePlayerEvent.observe(this, collapsePlayerObserver)
                it.getOpenPlayerEvent().observe(this, playerStateObserver)
                it.getFavoriteStationIdLiveData().observe(this, stationIdObserver)
                it.autoplayEvent.observe(this, autoplayObserver)
                it.getNavigationLiveData().observe(this, navigateToAuthObserver)
                it.openLivePlayerEvent.observe(this, playerNavigationObserver)
                it.getRefreshRequestEvent().observe(this, refreshRouterObserver)
                it.dismissAdEvent.observe(this, dismissFragmentObserver)
                it.getStationDetailsIdLiveData().observe(this, stationSelectedObserver)
                it.getSettingsRequiredEvent().observe(this, batteryOptimizationObserver)
                // Registered on the application context rather than the lifecycle, so onDestroy
                // removes it explicitly with stopObserving.
                RoverEventsManager.observe(roverEventObserver, applicationContext)
            }
    }

    /**
     * All three must hold: wifi when the wifi-only preference is on, no interstitial showing, and
     * a controller available. With wifi-only on and only mobile data, the result is false.
     */
    private fun canAutoplay(): Boolean {
        val isShowingAd = (application as BrirevioApplication).interstitialManager.isShowingAd()
        return (!sharedPrefsManager.isAutoplayWifiOnly() || networkConnectionWatcher.isWifi()) &&
                !isShowingAd &&
                MediaControllerCompat.getMediaController(this) != null
    }

    /**
     * Does nothing unless StationAccess allows the station and the network is up. With a
     * controller, an already-loaded exclusive item for this station is resumed and anything else
     * is replaced. Without one, the station is still saved as recent and the exclusive player page
     * shown.
     */
    private fun startExclusivePlayer(station: Station?, stayCollapsed: Boolean) {
        if (StationAccess.canPlay(station)) {
            if (networkConnectionWatcher.isConnected()) {
                val controller = MediaControllerCompat.getMediaController(this)
                val stationId: Long? = station?.stationId?.toLong()
                if (controller != null) {
                    val metadata = controller.metadata
                    // The item counts as this station when the bundle marks it EXCLUSIVE and
                    // either the stored exclusive id or the media id equals stationId.
                    val isCurrentExclusive = if (metadata != null) {
                        val bundle = metadata.bundle
                        if (bundle != null &&
                            bundle.getInt("audio_type") == MediaExtras.AudioType.EXCLUSIVE.ordinal) {
                            if (metadata.bundle?.getLong(Constants.exclusiveStationIdKey) != stationId) {
                                metadata.description?.mediaId?.toLong() == stationId
                            } else {
                                true
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (isCurrentExclusive) {
                        val playbackState = controller.playbackState
                        // Only paused or stopped playback is resumed; a playing or buffering item
                        // is left alone.
                        if (playbackState.state == PlaybackStateCompat.STATE_PAUSED ||
                            playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
                            controller.transportControls.play()
                        }
                    } else {
                        // Replacing the item uses the exclusive bundle with no playlist, unlike
                        // playStationQueue.
                        controller.transportControls.playFromMediaId(stationId.toString(), MediaExtras.bundles.exclusiveBundle())
                    }
                }
                lifecycleScope.launchWithLog(Dispatchers.IO) {
                    station?.let { stationRepository.saveRecentStation(it) }
                }
                router.showExclusivePlayer(this, this)
                if (!stayCollapsed) {
                    sliding_layout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                }
            }
        }
    }

    /**
     * Offline or without a controller, nothing happens at all: no playback, no recent-station save
     * and no page. If this station is already loaded as LIVE or INTERACTIVE it is just resumed and
     * keeps its loaded queue. Otherwise the playlist, position, source and moduleId go to the
     * service in a live or interactive bundle.
     */
    private fun playStationQueue(
        stationId: Int,
        playlist: ArrayList<Int>,
        position: Int,
        source: String?,
        moduleId: String?,
        stayCollapsed: Boolean,
        isInteractive: Boolean?
    ) {
        val controller = MediaControllerCompat.getMediaController(this)
        if (networkConnectionWatcher.isConnected() && controller != null) {
            val metadata = controller.metadata
            val audioType = metadata?.bundle?.getInt("audio_type")
            val currentId = metadata?.description?.mediaId?.toIntOrNull()
            if (currentId == stationId &&
                (audioType == MediaExtras.AudioType.LIVE.ordinal ||
                        audioType == MediaExtras.AudioType.INTERACTIVE.ordinal)) {
                controller.transportControls.play()
            } else {
                val bundle = if (isInteractive == true) {
                    MediaExtras.bundles.interactiveBundle()
                } else {
                    MediaExtras.bundles.liveBundle()
                }
                // The list is copied, so later changes to the caller's list do not reach the
                // bundle.
                bundle.putIntegerArrayList("playlist_array", ArrayList(playlist.toList()))
                bundle.putInt("playlist_position", position)
                bundle.putString("source", source)
                bundle.putString("module_id", moduleId)
                controller.transportControls.playFromMediaId(stationId.toString(), bundle)
            }
            lifecycleScope.launchWithLog(Dispatchers.IO) {
                // getStation may return null, and then nothing is saved.
                stationRepository.getStation(stationId)?.let { stationRepository.saveRecentStation(it) }
            }
            // The interactive player is chosen when either the loaded item is this station and
            // interactive or the caller flagged the station as interactive. Otherwise the live
            // player is opened for stationId.
            if (!(currentId == stationId && audioType == MediaExtras.AudioType.INTERACTIVE.ordinal) &&
                isInteractive != true) {
                router.showPlayerPage(this, stationId, this, false)
            } else {
                router.showInteractivePlayer(this, this, false)
            }
            // stayCollapsed only decides whether the panel expands; the page above is shown either
            // way.
            if (!stayCollapsed) {
                sliding_layout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        }
    }

    private fun setupPlayerIcon() {
        // Tinted with the active bottom-nav colour and given fixed bounds of 72 by 56 before it is
        // first set on the tab.
        playerIcon.setColor(ContextCompat.getColor(this, R.color.bottomNavActive))
        playerIcon.setBounds(0, 0, 72, 56)
    }

    private fun autoplayInteractive(stationId: Int) {
        autoplayStation(stationId, true)
    }

    private fun autoplayLive(stationId: Int) {
        autoplayStation(stationId, false)
    }

    /**
     * Loads recent stations on the IO scheduler, with runBlocking bridging the suspend call into
     * the Single, and builds the queue on the main thread. A saved playlist wins; if it is empty,
     * the recent stations in order form the queue. If that is empty too, the queue is stationId
     * alone at position 0.
     */
    private fun autoplayStation(stationId: Int, interactive: Boolean) {
        Single.create<List<RecentStationEntity>> { emitter ->
            emitter.onSuccess(
                kotlinx.coroutines.runBlocking { stationRepository.getRecentStations() }
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<RecentStationEntity>> {
                override fun onError(e: Throwable) {
                    val prefix = if (interactive) {
                        "autoplayStation (interactive): "
                    } else {
                        "autoplayStation (live): "
                    }
                    Logger.log(Log.ERROR, prefix + e.message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Disposed in onPause, so a result that arrives after the activity was paused
                    // starts no playback.
                    lifecycleDisposables.add(disposable)
                }

                override fun onSuccess(recentStations: List<RecentStationEntity>) {
                    val playlistArray = ArrayList<Int>()
                    val bundle = if (interactive) {
                        MediaExtras.bundles.interactiveBundle()
                    } else {
                        MediaExtras.bundles.liveBundle()
                    }
                    var autoplayedStation: RecentStationEntity? = null
                    val playlist = sharedPrefsManager.getPlaylist()
                    if (playlist.isEmpty()) {
                        // For example, with an empty saved playlist, recents [7, 3, 9] and
                        // stationId 3, the queue is [7, 3, 9], the position is 1, and recent
                        // entity 3 is reported through onAutoplayStation.
                        for (i in recentStations.indices) {
                            playlist.add(recentStations[i].id)
                        }
                    }
                    if (playlist.isEmpty()) {
                        playlistArray.add(stationId)
                        bundle.putInt("playlist_position", 0)
                    } else {
                        for (i in playlist.indices) {
                            playlistArray.add(playlist[i])
                            // playlist_position is only set when stationId appears in the queue.
                            // If it appears twice, the last index wins. autoplayedStation is the
                            // recent station with the same id.
                            if (playlist[i] == stationId) {
                                bundle.putInt("playlist_position", i)
                                autoplayedStation = recentStations.firstOrNull { it.id == stationId }
                            }
                        }
                    }
                    // The source is always "autoplay", so the service can tell these starts from
                    // user requests.
                    bundle.putSerializable("playlist_array", playlistArray)
                    bundle.putString("source", "autoplay")
                    autoplayedStation?.let {
                        mainViewModel.onAutoplayStation(it)
                    }
                    val controller = MediaControllerCompat.getMediaController(this@MainActivity)
                    controller.transportControls.playFromMediaId(stationId.toString(), bundle)
                    // Autoplay passes true as the last router argument, where playStationQueue
                    // passes false.
                    if (interactive) {
                        router.showInteractivePlayer(this@MainActivity, this@MainActivity, true)
                    } else {
                        router.showPlayerPage(this@MainActivity, stationId, this@MainActivity, true)
                    }
                }
            })
    }

    /**
     * Re-queues what the current Cast session is playing on the local controller as a one-item
     * playlist. LIVE metadata gets the live bundle and any other type the clip bundle. Any
     * exception, such as a missing session or metadata, lands in the catch below.
     */
    private fun resumeCastPlayback() {
        try {
            val castContext = CastContext.getSharedInstance(this)
            val sessionManager = castContext.sessionManager!!
            if (sessionManager != null && sessionManager.currentCastSession != null) {
                if (sessionManager.currentCastSession?.remoteMediaClient != null) {
                    val remoteMediaClient = sessionManager.currentCastSession!!.remoteMediaClient!!
                    if (remoteMediaClient.mediaInfo != null) {
                        if (remoteMediaClient.mediaInfo?.metadata != null) {
                            val metadata = remoteMediaClient.mediaInfo!!.metadata!!
                            val audioType = metadata.getInt("audio_type")
                            // media_id must parse as an Int, or toInt throws and the catch below
                            // takes over.
                            val mediaId = metadata.getString("media_id")!!
                            val controller = MediaControllerCompat.getMediaController(this)
                            if (controller != null) {
                                val bundle = if (audioType == MediaExtras.AudioType.LIVE.ordinal) {
                                    MediaExtras.bundles.liveBundle()
                                } else {
                                    MediaExtras.bundles.clipBundle()
                                }
                                val playlist = ArrayList<Int>()
                                playlist.add(mediaId.toInt())
                                bundle.putSerializable("playlist_array", playlist)
                                bundle.putInt("playlist_position", 0)
                                controller.transportControls.playFromMediaId(mediaId, bundle)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Retry once the cast session is connected
            CastContext.getSharedInstance()?.addCastStateListener(object : CastStateListener {
                override fun onCastStateChanged(state: Int) {
                    // The listener removes itself after its first matching state, so
                    // resumeCastPlayback runs only once more from here.
                    if (state == 4) {
                        resumeCastPlayback()
                        CastContext.getSharedInstance()?.removeCastStateListener(this)
                    }
                }
            })
        }
    }

    private fun initPodcastDownloads() {
        // Runs once per creation from onCreate, after the deeplink objects are built.
        podcastDownloadManager.checkForCompletedDownloads()
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent is ignored.
        intent?.let { mainViewModel.handleIntent(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The controller is registered first because the Cast resume and the alarm start both read it.
     * If a cast session is already connected, its media is re-queued locally. The icon is forced
     * to playing when the session already plays.
     */
    override fun onSessionConnected() {
        super.onSessionConnected()
        registerMediaController()
        mainViewModel.dispatchIntent(intent)
        if (CastContext.getSharedInstance(this).sessionManager?.currentCastSession?.isConnected == true) {
            resumeCastPlayback()
        }
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            updatePlaybackIcon(true)
        }
        // The alarm row is read off the main thread. A missing row becomes a default AlarmEntity,
        // so the checks below run either way.
        Single.fromCallable {
            roomRadioDatabase.alarmDao().getAlarm() ?: AlarmEntity()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AlarmEntity> {
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(disposable: Disposable) {
                    lifecycleDisposables.add(disposable)
                }

                override fun onSuccess(alarm: AlarmEntity) {
                    val alarmRinging = sharedPrefsManager.isAlarmRinging()
                    if (intent != null) {
                        // Alarm playback starts only for a launch carrying the alarm extra, while
                        // the stored alarm has not fired and no alarm is marked ringing. The
                        // extra's value is the station id, with -1 when it is missing.
                        if (intent.hasExtra(AlarmReceiver.getFromAlarmExtra()) && !alarm.hasAlarmFired && !alarmRinging) {
                            startAlarmPlayback(intent.getIntExtra(AlarmReceiver.getFromAlarmExtra(), -1))
                        }
                    }
                }
            })
        handleIntent(intent)
    }

    fun onAdEvent(adEvent: AdEvent) {
        // Shares the throttled path with bus ActionEvents; the banner appears only while resumed.
        adEventSubject.onNext(adEvent)
    }

    override fun selectIndex(index: Int) = selectBottomTab(index)

    fun selectBottomTab(position: Int) {
        bottom_nav_bar.setCurrentTab(position)
    }

    override fun getBranchStationId(): Int? {
        return currentStationId
    }

    /**
     * Every type except ERROR first pops all back-stack entries but the bottom one; with 0
     * entries, repeat(-1) simply runs no times. ON_DEMAND, CLIP and SHOW then open their page. The
     * player is closed in every case, ERROR included.
     */
    override fun openContent(sourceType: AppConstants.ContentType, id: Int) {
        when (sourceType) {
            AppConstants.ContentType.ERROR -> {}
            else -> {
                repeat(supportFragmentManager.backStackEntryCount - 1) {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
        when (sourceType) {
            AppConstants.ContentType.ON_DEMAND ->
                router.showArticlePage(this, id, AppConstants.ScreenNames.SCREEN_REF.playerScreen)
            AppConstants.ContentType.CLIP ->
                router.showSchedulePage(this, id, -1, AppConstants.ContentType.CLIP, null, null)
            AppConstants.ContentType.SHOW ->
                router.showChannelPage(this, id)
            else -> {}
        }
        closePlayer()
    }

    override fun onTabChange(
        tab: Int, itemId: Int, reselected: Boolean
    ): Boolean {
        // currentTab is updated before navigation, so scrollableViewHelper already sees the new
        // tab.
        onTabChanged(tab)
        val mainFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        val fragment = mainFragment

        // Hides the soft keyboard using the window token of the fragment that was shown before
        // navigating. A missing token or a thrown exception leaves the keyboard as it is.
        val clearKeyboard = {
            val windowToken = fragment
                ?.view?.rootView?.windowToken

            if (windowToken != null) {
                try {
                    val imm =
                        getSystemService(
                            Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(windowToken, 0)
                } catch (e: Exception) {
                }
            }
        }
        // The view model is told about every tab change, including presses that do not navigate.
        mainViewModel.updateBottomNavState(tab)
        when (tab) {
            0 -> {
                // Tab 0 navigates unless the main container already shows the content fragment on
                // the play page.
                if (!(mainFragment is ContentFragment && mainFragment.pageId == PageIds.INSTANCE.playId)) {
                    router.showTabContent(
                        this,
                        itemId, this)
                    clearKeyboard()
                    return true
                }
                return false
            }
            1 -> {
                // Tab 1 navigates with showTabPlayer unless the main container already shows the
                // content fragment with the search page id.
                if (!(mainFragment is ContentFragment && mainFragment.pageId == PageIds.INSTANCE.searchId)) {
                    router.showTabPlayer(this, itemId, this)
                    clearKeyboard()
                    return true
                }
                return false
            }
            2 -> {
                // Tab 2 opens and expands the player panel over the current page, forcing a
                // rebuild once a deeplink has set playerVisible. It returns false even though the
                // player was opened.
                openPlayer(playerVisible)
                clearKeyboard()
                AnalyticsManager.getInstance(application as BrirevioApplication).trackScreen(AppConstants.ScreenNames.SCREEN_REF.playerScreen)
                return false
            }
            3 -> {
                // Tabs 3 and 4 navigate only when their page is not already in the main container;
                // tab 4 also tracks the settings screen.
                if (mainFragment !is LibraryFragment) {
                    router.showTabPage(
                        this, itemId)
                    clearKeyboard()
                    return true
                }
                return false
            }
            4 -> {
                if (mainFragment !is SettingsFragment) {
                    router.showTabSettings(this, itemId)
                    clearKeyboard()
                    AnalyticsManager.getInstance(application as BrirevioApplication).trackScreen(AppConstants.ScreenNames.SCREEN_REF.settingsScreen)
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    override fun closePlayer() {
        // Closing means clearing the view model's player content; the panel state is not touched
        // here.
        mainViewModel.setPlayerContent(null)
    }

    fun onTabChanged(tab: Int) {
        currentTab = tab
    }

    fun collapsePlayer() {
        sliding_layout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    fun expandPlayer() {
        sliding_layout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    override fun onBranchRemoved() {
        currentStationId = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model sees every result first, whatever the request code.
        mainViewModel.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            AuthExtras.logoutRequestCode -> {
                val content: View = window.decorView
                    .findViewById<View>(android.R.id.content)
                // After a logout result, tab content 2 is shown on the next global layout pass.
                // requestLayout below forces that pass, and the listener removes itself so it runs
                // only once.
                content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        router.showTabContent(
                            this@MainActivity,
                            2,
                            this@MainActivity
                        )
                    }
                })
                content.requestLayout()
            }
            else -> {
                // Other results go to super, then to the main fragment, and to the player fragment
                // only while the panel is expanded.
                super.onActivityResult(requestCode, resultCode, data)
                supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(
                    requestCode, resultCode, data)
                if (sliding_layout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    supportFragmentManager.findFragmentById(R.id.player_fragment_container)
                        ?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Checks run in order. An open podcast-details overlay closes and nothing else happens. A
     * hidden bottom bar means alarm mode and is torn down. An expanded panel closes a player
     * detail overlay, or the player itself. Otherwise popDetailFragment runs. After any branch but
     * the first, the nav state is resynced and an interstitial may show.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment != null) {
            if (fragment is PodcastDetailsFragment && fragment.isOverlayOpen()) {
                fragment.closeOverlay()
                return
            }
        }
        if (bottom_nav_bar.visibility != View.VISIBLE) {
            bottom_nav_bar.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Leaves alarm mode: the bar and window are restored and the alarm service is stopped
            // before the stored alarm is read.
            stopService(Intent(this, AlarmActiveService::class.java))
            Single.create<AlarmEntity> { emitter ->
                emitter.onSuccess(roomRadioDatabase.alarmDao().getAlarm() ?: AlarmEntity())
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Lock-screen and screen-on flags are cleared on the main thread, since window
                    // calls need it.
                    window?.clearFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    )
                }
                .observeOn(Schedulers.io())
                .subscribe(object : SingleObserver<AlarmEntity> {
                    override fun onError(e: Throwable) {
                        Logger.log(
                            Log.ERROR, "onBackPressed: ${e.message}")
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        lifecycleDisposables.add(disposable)
                    }

                    // Runs on the IO scheduler after the second observeOn. It reschedules the next
                    // fire date, clears the snooze and ringing flags and stops the backup sound.
                    override fun onSuccess(alarmEntity: AlarmEntity) {
                        alarmClockManager.setNextAlarmFireDate()
                        sharedPrefsManager.setAlarmIsInSnoozeState(false)
                        alarmBackupSoundPlayerManager.stop()

                        sharedPrefsManager.saveAlarmRinging(
                            false)
                    }
                })
            // Pops the page the alarm flow was showing, right away, while the alarm row is still
            // being read.
            supportFragmentManager.popBackStackImmediate()
        } else if (sliding_layout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            val playerFragment =
                supportFragmentManager.findFragmentById(R.id.player_fragment_container)
            val handled = (playerFragment as? BasePlayerFragment)
                ?.takeIf { it.hasDetailOverlay() }
                ?.let { it.popChildFragments() }
            // handled is null when no overlay was open. In that case back closes the player.
            if (handled == null) {
                closePlayer()
            }
        } else {
            popDetailFragment()
        }
        // Resynced after every non-overlay back press, since the pop may have changed the page
        // shown.
        mainViewModel.updateBottomNavState(getCurrentTabPosition())
        (application as BrirevioApplication).interstitialManager.showAdIfAvailable(this)
    }

    /** The component's view models, which the screens' activityViewModels() (PodcastViewModel) ask for. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = (application as BrirevioApplication).appComponent.viewModelFactory().create(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before mainViewModel is first read, so the lazy view model and its
        // observers are created after the content view exists.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this,
            getLayoutId()) as ActivityMainBinding
        binding.setUiState(mainViewModel.getVisibilityState())
        setupPlayerIcon()
        // a() clears BrirevioApplication.wazeActive, hides the bar and returns false. b() shows
        // the bar and sends PlayerService its Waze connect command.
        wazeNavBar?.setListener(object : WazeNavigationBar.e_2 {
            override fun a(): Boolean {
                BrirevioApplication
                    .wazeActive = false
                wazeNavBar.visibility =
                    View.GONE
                return false
            }

            override fun b() {
                val waze = Intent(this@MainActivity, PlayerService::class.java).apply {
                    action = PlayerCommands.getActionCmd()
                    putExtra(
                        PlayerCommands.getCmdName(),
                        PlayerCommands.getCmdConnectWaze()
                    )
                }
                wazeNavBar.visibility =
                    View.VISIBLE
                router.startPlayerService(applicationContext, waze)
            }
        })
        // The home tab is shown only on a fresh start. After recreation, the fragment manager
        // restores the previous pages.
        if (savedInstanceState == null) {
            openHomeTab()
        }
        // Subscribed once per creation and disposed in onDestroy.
        resumeDisposables.add(rxEventBus.events
            .subscribe(onEventHandler))
        // Shared flag in the companion object, true until this instance's onDestroy.
        activityRunning = true
        // The router receives lifecycleDisposables, so its Rx work is also cleared on every
        // onPause, not only on dispose.
        deeplinkRouter = DeeplinkRouter(
            router,
            accountRepository,
            notifcationsManager,
            newStationRepository, this,
            playStationCallback(),
            dismissCallback(), lifecycleDisposables, lifecycleScope)
        deeplinkManager =
            DeeplinkManager(deeplinkDestinationParser, deeplinkRouter,
                destinationPageCallback())
        // Gives the panel the tab-3 scroll rule from scrollableViewHelper.
        sliding_layout.setScrollableViewHelper(scrollableViewHelper)
        initPodcastDownloads()
    }

    override fun onDestroy() {
        super.onDestroy()
        onEventHandler = null
        resumeDisposables.clear()
        destroyDisposables.clear()
        // deeplinkRouter is always set in onCreate, so this call is reached after a normal
        // creation.
        deeplinkRouter.dispose()
        activityRunning = false
        RoverEventsManager.stopObserving(
            roverEventObserver
        )
        // PlayerService gets a stop command. On API 26 and above it is sent through
        // startForegroundService, as background starts of services are restricted there.
        val playerIntent = Intent(this, PlayerService::class.java)
        playerIntent.action = PlayerCommands.getActionStopService()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(playerIntent)
        } else {
            startService(playerIntent)
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Stored as the activity intent, so later reads such as branchListener's "source" lookup
        // see the new one.
        intent = newIntent
        newIntent?.let { mainViewModel.onIntentReceived(it) }
        Single.create<AlarmEntity> { emitter ->
            emitter.onSuccess(roomRadioDatabase.alarmDao().getAlarm() ?: AlarmEntity())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AlarmEntity> {
                override fun onError(e: Throwable) {
                    Logger.log(
                        Log.ERROR, "onNewIntent: ${e.message}")
                }

                // The disposable is not kept, so onPause does not cancel this read.
                override fun onSubscribe(disposable: Disposable) {
                }

                // An open-player notification action expands a collapsed player and stops there,
                // even if an alarm extra is also present. Otherwise an alarm extra starts alarm
                // playback while the alarm has not fired. Unlike onSessionConnected, the ringing
                // flag is not checked.
                override fun onSuccess(alarm: AlarmEntity) {
                    val isAlarmRunning = alarm.hasAlarmFired
                    if (newIntent != null &&
                        newIntent.getIntExtra(Constants.notificationActionKey, 0) == Constants.openPlayerAction) {
                        if (sliding_layout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            openPlayer()
                        }
                        return
                    }

                    if (newIntent != null && newIntent.hasExtra(AlarmReceiver.getFromAlarmExtra()) &&
                        !isAlarmRunning) {
                        startAlarmPlayback(
                            newIntent
                                .getIntExtra(AlarmReceiver.getFromAlarmExtra(), -1))
                    }
                }
            })

        // Branch is re-initialised so that referrals in the new intent reach branchListener.
        Branch.sessionBuilder(this)
            .withCallback(branchListener)
            .reInit()
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume: the ad and Rx subscriptions are cleared, and the panel listener and
        // controller callback are removed. The cached controller itself stays.
        native_ad_layout.clearDisappearingChildren()
        lifecycleDisposables.clear()
        sliding_layout.removePanelSlideListener(panelListener)
        mediaController?.unregisterCallback(mediaCallback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For request 416, an event is posted only when every result is granted. An empty
        // permissions array counts as all granted.
        if (requestCode == 416) {
            var allGranted = true
            permissions.forEachIndexed { index, _ ->
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                }
            }
            if (allGranted) {
                rxEventBus.post(PermissionsGrantedEvent(permissions))
            }
        }
        // Every result, whatever its code, reaches the view model before super.
        mainViewModel.notifyOnRequestPermissionsResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Added on every resume because onPause removes it.
        sliding_layout.addPanelSlideListener(panelListener)
        (applicationContext as? BrirevioApplication)?.let {
            // The Waze bar follows the shared wazeActive flag, which the bar's own listener sets
            // in onCreate.
            wazeNavBar?.visibility =
                if (BrirevioApplication.wazeActive) View.VISIBLE else View.GONE
        }

        val watcher = networkConnectionWatcher
        // The watcher is registered on each resume.
        watcher.register()
        lifecycleScope.launchWithLog(Dispatchers.Main) {
            watcher.isConnected()
        }
        // throttleFirst keeps the first event of each 500 ms window: events at 0, 200 and 600 ms
        // show banners for 0 and 600 only.
        lifecycleDisposables.add(adEventSubject
            .throttleFirst(
                500,
                TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { adEvent ->
                adManager.showBanner(bannerAdContainer,
                    adEvent.adUnitId, adEvent.doubleClickBannerTag, adEvent.size, adEvent.publisherAdRequest,
                    adEvent.extras, adEvent.removePreviousAdViews)
            })
        // Registered again because onPause unregistered the callback. This also refreshes the icon
        // from the current state.
        registerMediaController()
        mainViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launchWithLog {
            // Logged-out users without a local account only resend the stored install source.
            // Logged-in users refresh their account data and then the main page's swipe refresh,
            // if it has one.
            if (!accountRepository.isLoggedIn()) {
                if (!accountRepository.hasLocalAccount()) {
                    syncAttribution()
                }
                return@launchWithLog
            }
            accountRepository.obtainAndSaveAccountData()
            // A page that refreshes on swipe reloads with the refreshed profile.
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? SwipeRefreshLayout.OnRefreshListener)
                ?.onRefresh()
        }
        StartupManager.onStart(applicationContext, sharedPrefsManager)
        // The request metadata is set before the session init below.
        Branch.getInstance().setRequestMetadata(
            "\$braze_install_id", Braze.getInstance(this).deviceId)
        (applicationContext as BrirevioApplication)
            .getClientId()?.apply {
                Branch.getInstance().setRequestMetadata("\$google_analytics_client_id", this)
            }
        // Passes the intent's data URI so Branch can resolve the link this launch was opened with.
        Branch.sessionBuilder(this)
            .withCallback(branchListener)
            .withData(intent.data)
            .init()
        // Attached in onStart and removed in onStop, so tab taps are only handled while started.
        bottom_nav_bar.setNavigationListener(this)
    }

    /**
     * An anonymous user's attribution: the stored install source is sent again with the session;
     * nothing when none was stored yet.
     */
    private fun syncAttribution() {
        sharedPrefsManager.getInstallationSource().takeIf { it.isNotEmpty() }?.let {
            AnalyticsManager.getInstance(application as BrirevioApplication).trackEvent(InstallSourceEvent(it))
        }
    }

    override fun onStop() {
        super.onStop()
        bottom_nav_bar.setNavigationListener(null)
        // Passing false still keeps the animation when playbackActive is true; see
        // updatePlaybackIcon.
        updatePlaybackIcon(false)
        mainViewModel.onStop()
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        /**
         * Registered through registerMediaController. A null state counts as not playing.
         */
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(playbackState)
            updatePlaybackIcon(playbackState != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING)
        }
    }

    /**
     * Falls back to tab 0 when the bar reports no tab.
     */
    fun getCurrentTabPosition(): Int = bottom_nav_bar?.currentTab ?: 0

    fun setScrollableView(scrollableView: View) {
        sliding_layout.setScrollableView(scrollableView)
    }

    private suspend fun collectPlayerState(container: AppContainer) {
        container.playerState.collect()
    }

    /**
     * For an a.c_2 result, its station is posted on the main thread as an autoplay
     * PlayStationEvent with source "alarmclock". The start index is the station's index in
     * reseveredPlaylist, or -1 if it is absent. An a.b_2 result reports a load error.
     */
    private suspend fun alarmStation(
        alarmStationId: Int,
        reseveredPlaylist: ArrayList<Int>,
    ) {
        when (val result = newStationRepository.getStationById(stationId = alarmStationId)) {
            is a.c_2 -> {
                withContext(Dispatchers.Main) {
                    result.c().station?.let {
                        rxEventBus.post(
                            PlayStationEvent(
                                it,
                                "alarmclock",
                                null,
                                reseveredPlaylist.indexOf(alarmStationId),
                                reseveredPlaylist,
                                true
                            )
                        )
                    }
                }
            }

            is a.b_2 -> {
                AuthExtras.IntentKeyHolder.reportLoadError()
            }
        }
    }
    inner class EventListener : (AppEvent) -> Unit {
        override fun invoke(event: AppEvent) {
            handleEvent(event)
        }

        /**
         * Every event type gets its own branch; IgnoredEvent is matched explicitly so it is
         * dropped without effect.
         */
        fun handleEvent(baseEvent: AppEvent) {
            when (baseEvent) {
                is PlayRequestEvent -> {
                    // A playlist request queues the whole playlist at the item; a station request
                    // queues the station alone.
                    if (baseEvent.sourceType == SourceType.PLAYLIST) {
                        // The position is the item's index in the playlist, clamped at 0. For
                        // playlist [5, 8, 2], item 8 gives 1 and item 4 gives 0. stayCollapsed is
                        // false, so the panel expands.
                        playStationQueue(
                            baseEvent.itemId,
                            ArrayList(baseEvent.playlist),
                            baseEvent.playlist.indexOf(baseEvent.itemId).coerceAtLeast(0),
                            baseEvent.source,
                            baseEvent.sourceDetail,
                            false,
                            isInteractiveStation(baseEvent.station)
                        )
                    } else {
                        playStationQueue(
                            baseEvent.itemId,
                            arrayListOf(baseEvent.itemId),
                            0,
                            baseEvent.source,
                            baseEvent.sourceDetail,
                            false,
                            isInteractiveStation(baseEvent.station)
                        )
                    }
                }

                is StationLoadedEvent -> {
                    // Stored before the icon update, since updatePlaybackIcon also reads
                    // playbackActive.
                    playbackActive = baseEvent.active

                    updatePlaybackIcon(playbackActive)
                }

                is PlayerActionEvent -> {
                    // Only the PLAY action is handled. For an a.c_2 result, the station is saved
                    // as recent on IO and played on the main thread with source "androidauto" and
                    // an empty playlist. An a.b_2 result reports a load error.
                    val stationId = baseEvent.stationId.toInt()
                    if (baseEvent.action == PlayerActionEvent.Companion.Action.PLAY) {
                        lifecycleScope.launch(context = Dispatchers.IO) {
                            when (val result =
                                newStationRepository.getStationById(stationId = stationId)) {
                                is a.c_2 -> {
                                    val station = result.c().station
                                    station?.let { stationRepository.saveRecentStation(it) }
                                    withContext(Dispatchers.Main) {
                                        if (station.isDigitalStation()) {
                                            startExclusivePlayer(station, false)
                                        } else {
                                            playStationQueue(
                                                stationId,
                                                arrayListOf(),
                                                0,
                                                "androidauto",
                                                null,
                                                false,
                                                isInteractiveStation(
                                                    station
                                                )
                                            )
                                        }
                                    }
                                }

                                is a.b_2 -> {
                                    AuthExtras.IntentKeyHolder.reportLoadError()
                                }
                            }
                        }
                    }
                }

                is PlayStationEvent -> {
                    // Saving the recent station runs on IO in parallel with starting playback.
                    lifecycleScope.launch(context = Dispatchers.IO) {
                        baseEvent.station?.let { stationRepository.saveRecentStation(it) }
                    }
                    val station = baseEvent.station
                    if (station.isDigitalStation()) {
                        startExclusivePlayer(station, baseEvent.isAutoPlay)
                    } else {
                        station?.stationId?.toInt()?.let {
                            playStationQueue(
                                it,
                                baseEvent.mediaIds,
                                baseEvent.startIndex,
                                baseEvent.source,
                                baseEvent.title,
                                baseEvent.isAutoPlay,
                                isInteractiveStation(station)
                            )
                        }
                    }
                }

                is PlaylistEvent -> {
                    // Without a controller the event is dropped. The loaded item is resumed only
                    // when it is this clip and the network is up. Otherwise the clip queue starts
                    // from the event's position. The view model, the schedule page and the panel
                    // are then updated whether or not playback started.
                    MediaControllerCompat.getMediaController(this@MainActivity)
                        ?.let { controller ->
                            val mediaMetadata = controller.metadata
                            // position must lie inside playlist; for example [11, 12, 13] with
                            // position 2 plays 13.
                            val itemId: Int = baseEvent.playlist[baseEvent.position]

                            if (mediaMetadata?.description?.mediaId?.toIntOrNull() == itemId &&
                                mediaMetadata.bundle.getInt("audio_type") == AudioType.CLIP.ordinal &&
                                networkConnectionWatcher.isConnected()
                            ) {
                                controller.transportControls.play()
                            } else {
                                val bundle = BundleFactory.bundles.clipBundle().also {
                                    it.putIntegerArrayList("playlist_array", baseEvent.playlist as ArrayList<Int>)
                                    it.putInt("playlist_position", baseEvent.position)
                                    it.putInt("clip_type", baseEvent.clipType)
                                    it.putInt("source_id", baseEvent.sourceId)
                                    it.putString("playback_source", baseEvent.playbackSource)
                                }
                                controller.transportControls.playFromMediaId(
                                    itemId.toString(),
                                    bundle
                                )
                            }
                            mainViewModel.updatePlaylist(baseEvent)
                                                        // clipType is used as an ordinal of
                                                        // AppConstants.ContentType, as "clip_type" is in
                                                        // openPlayer.
                                                        router.showSchedulePage(
                                this@MainActivity,
                                itemId,
                                baseEvent.sourceId,
                                AppConstants.ContentType.values()[baseEvent.clipType],
                                null,
                                null
                            )

                            expandPlayer()
                        }
                }

                is IgnoredEvent -> {
                    // Do nothing
                }

                is OpenScreenEvent -> {
                    router.navigateToPage(this@MainActivity, baseEvent.screen, false)
                }

                is ShowInfoEvent -> {
                    UiHelper.showToast(this@MainActivity, baseEvent.info)
                }

                is HomeEvent -> {
                    openHomeTab()
                }

                is PlaybackSpeedEvent -> {
                    // The speed is sent twice: as a custom session action carrying the serialized
                    // value, and as a PlayerService command carrying its ordinal.
                    val extras = Bundle().apply {
                        putSerializable("playback_speed", baseEvent.playbackSpeed)
                    }
                    mediaController?.transportControls?.sendCustomAction("playback_speed_update", extras)

                    val serviceIntent = Intent(this@MainActivity, PlayerService::class.java).apply {
                        action = IntentExtras.getActionCmd()
                        putExtra(IntentExtras.getCmdName(), IntentExtras.getCmdSwitchSpeed())
                        putExtra(IntentExtras.getCmdSwitchSpeedKey(), baseEvent.playbackSpeed.ordinal)
                    }
                    router.startPlayerService(applicationContext, serviceIntent)
                }

                is OpenPlayerEvent -> {
                    // Shows or hides the bar together with fullscreen, through
                    // showBottomNavigation.
                    showBottomNavigation(baseEvent.visible)
                }

                is RefreshEvent -> {
                    // refreshRouter(reset = true): the bottom bar's state for the tab shown (HomeEvent goes home)
                    mainViewModel.updateBottomNavState(getCurrentTabPosition())
                }

                is AlarmEvent -> {
                    // Reads the controller fresh instead of the cached field; an alarm event stops
                    // playback outright.
                    val mediaController: MediaControllerCompat = MediaControllerCompat.getMediaController(this@MainActivity)
                    mediaController.transportControls.stop()
                }

                is StopEvent -> {
                    // Pausing happens whether or not the device is online.
                    val mediaController: MediaControllerCompat = MediaControllerCompat.getMediaController(this@MainActivity)
                    // A stop event only pauses, so the loaded item and queue stay in place.
                    mediaController.transportControls.pause()
                }

                is ActionEvent -> {
                    // ActionEvent is the same AdEvent type, so bus ad events take the same
                    // throttled banner path as onAdEvent.
                    adEventSubject.onNext(baseEvent)
                }
            }
        }
    }

    /**
     * Digital stations start the exclusive player collapsed. Others autoplay as interactive or
     * live by station id. Unlike autoplayLastStation, canAutoplay and the already-playing check
     * are skipped here.
     */
    internal fun autoPlayStation(station: StationsPayload) {
        if (station.station.isDigitalStation()) {
            startExclusivePlayer(station.station, true)
        } else {
            if (isInteractiveStation(station.station)) {
                station.station?.stationId?.toInt()?.let {
                    autoplayInteractive(it)
                }
            } else {
                station.station?.stationId?.toInt()?.let { autoplayLive(it) }
            }
        }
    }

    companion object {

        /**
         * Shared by all instances: set in onCreate and cleared in onDestroy, so a second
         * instance's destruction clears it too.
         */
        var activityRunning = false

        /**
         * The caller activity's intent extras are copied, so what it was launched with carries
         * over. Any other context starts the activity without extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class
                .java)
            (context as? Activity)?.intent?.extras?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

}
