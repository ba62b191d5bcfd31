/*
 * Runs the media browser service that owns the media session and one MediaPlayerController, and
 * answers browse requests with folders from DirectoryManager and MediaContentManager. onCreate
 * builds the managers, then the session and player, the notification, the cast listener and the
 * receivers, and onDestroy tears them down. Playback state goes from the controller through
 * PlaybackBridge to the session (posted to the main thread), the state tracker, the notification
 * and the noisy-audio receiver. Cast session callbacks swap the controller's backend between local
 * and cast. Start commands either handle pause, stop and connect requests or pass media-button
 * intents to the session.
 */
package com.brirevio.playerComponents

import android.app.PendingIntent
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import androidx.mediarouter.media.MediaRouter as v
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.brirevio.BrirevioApplication
import com.brirevio.auto.DirectoryManager
import com.brirevio.auto.MediaContentManager
import com.brirevio.data.PlayerConfig
import com.brirevio.model.AppLogging as AuthLogger
import com.brirevio.model.AlarmEvent
import com.brirevio.event.BaseEvent as AppEvent
import com.brirevio.model.NotificationSettings
import com.brirevio.playerComponents.playback.CastPlaybackBackend
import com.brirevio.playerComponents.playback.LocalPlaybackBackend
import com.brirevio.playerComponents.playback.MediaPlayerController
import com.brirevio.playerComponents.playback.PlaybackBackend
import com.brirevio.playerComponents.playback.PlaybackHistory
import com.brirevio.playerComponents.playback.PlaybackRouter
import com.brirevio.playerComponents.playback.PlayerStateTracker
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.player.HeadsetPlugReceiver
import com.brirevio.util.AppContainer
import com.brirevio.util.DeviceUtils
import com.brirevio.util.IntentKeyHolder
import com.brirevio.util.extensions.launchWithLog as launchTask
import com.brirevio.util.extensions.tryPause as pausePlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class PlayerService : MediaBrowserServiceCompat() {

    companion object {
        /**
         * Only setToken writes this, and it takes a non-null token, so once publishSession has run
         * it is never reset to null.
         */
        private var sharedToken: MediaSessionCompat.Token? = null

        fun setToken(token: MediaSessionCompat.Token) {
            sharedToken = token
        }
    }
    /**
     * A SupervisorJob keeps one failed browse load from cancelling the other loads; onDestroy
     * cancels the whole scope.
     */
    private val job = SupervisorJob()

    /**
     * onLoadChildren fetches folders here on the IO dispatcher and switches to Main only to
     * deliver the result.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val bridge = PlaybackBridge()

    /**
     * Fires on the INIT_WAZE action that registerWazeReceiver registers.
     */
    private val wazeInitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startWazeConnection()
        }
    }
    private val appContainer: AppContainer by lazy {
        (applicationContext as BrirevioApplication).appComponent.appContainer()
    }
    /**
     * Built lazily on the first playback state, so session must already be set by then; its
     * controller is bound to that session's token.
     */
    private val noisyReceiver: BecomingNoisyReceiver by lazy {
        BecomingNoisyReceiver(applicationContext, session.sessionToken)
    }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Pauses the player only for AlarmEvent; other events are ignored.
     */
    private val eventConsumer = object : io.reactivex.functions.Consumer<AppEvent> {
        override fun accept(event: AppEvent) {
            if (event is AlarmEvent) {
                player?.pause()
            }
        }
    }
    private val wazeListener = WazeListener()
    /**
     * Used to post session playback state onto the main thread from whatever thread the bridge is
     * called on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One bundle is reused for the session extras, so the cast device name added by
     * attachCastSession stays until onSessionEnded removes it.
     */
    private val extras = Bundle()
    private var castSessionManager: SessionManager? = null
    private var castSessionListener: SessionManagerListener<CastSession>? = null

    /**
     * Assigned only in initSession, after the callback is set and the session is published.
     */
    lateinit var session: MediaSessionCompat
        private set
    private var notifier: PlayerNotification? = null
    /**
     * Stays null if initSession gets a null config, which is why every use goes through a safe
     * call.
     */
    var player: MediaPlayerController? = null
        private set

    private lateinit var contentManager: MediaContentManager
    private lateinit var directoryManager: DirectoryManager

    private var wazeSdk: com.waze.sdk.b_2? = null

    private var headsetPlugReceiver: HeadsetPlugReceiver? = null
    private var castRouter: v? = null




    /**
     * Pauses playback through a controller on the session token when the system reports that audio
     * is becoming noisy. The registered flag makes repeated register or unregister calls harmless.
     */
    class BecomingNoisyReceiver(
        private val context: Context,
        sessionToken: MediaSessionCompat.Token
    ) : BroadcastReceiver() {

        private val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        private val controller = MediaControllerCompat(context, sessionToken)

        private var registered = false
        /**
         * A call that finds another register or unregister in progress returns without acting, so
         * that call is dropped, not queued.
         */
        private val busy = AtomicBoolean(false)

        fun register() {
            if (busy.compareAndSet(false, true)) {
                if (!registered) {
                    context.registerReceiver(this, noisyFilter)
                    registered = true
                }
                busy.set(false)
            }
        }

        fun unregister() {
            if (busy.compareAndSet(false, true)) {
                if (registered) {
                    context.unregisterReceiver(this)
                    registered = false
                }
                busy.set(false)
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                // Pauses through the controller bound to the session token rather than calling the
                // player directly.
                pausePlayback(controller)
            }
        }
    }

    /**
     * Gives the controller its only path back into the service: session, notification, car-mode
     * and device checks.
     */
    inner class PlaybackBridge {

        fun getContext(): Context = applicationContext

        /**
         * The session gets the metadata first, then the state tracker sees the same object.
         */
        fun setMetadata(metadata: MediaMetadataCompat) {
            session.setMetadata(metadata)
            player?.stateTracker?.onMetadata(metadata)
        }

        fun setQueue(queue: List<MediaSessionCompat.QueueItem>) {
            try {
                session.setQueue(queue)
            } catch (e: Exception) {
                // Queue updates are best effort.
            }
        }

        fun refreshNotification() {
            notifier?.update()
        }

        fun isCarModeActive(): Boolean = this@PlayerService.isCarModeActive()

        fun isWazeActive(): Boolean = this@PlayerService.isWazeConnected()

        /**
         * Casting is checked first, so casting with headphones plugged in still reports "Casting".
         */
        fun getDeviceName(): String {
            return if (DeviceUtils.isCasting(this@PlayerService)) "Casting"
            else if (isHeadphonesConnected()) "Headphones"
            else "Device"
        }

        fun activateSession() {
            session.isActive = true
        }

        fun deactivateSession() {
            session.isActive = false
        }

        /**
         * The session update is posted, so it lands on the main thread after the tracker,
         * notification and noisy receiver have handled this state. An IllegalStateException is
         * logged, with a fixed message when it has none.
         */
        fun setPlaybackState(playbackState: PlaybackStateCompat) {
            try {
                postPlaybackStateOnMain(playbackState)
                player?.stateTracker?.onState(playbackState)
                notifier?.updatePlaybackState(playbackState)
                handlePlaybackState(playbackState)
            } catch (e: IllegalStateException) {
                AuthLogger.Logger.log(
                    Log.ERROR,
                    e.message ?: "beginBroadcast() called while already in a broadcast"
                )
            }
        }

        /**
         * False while no receiver exists, and false before registerHeadsetReceiver runs.
         */
        private fun isHeadphonesConnected(): Boolean = headsetPlugReceiver?.isHeadsetPlugged() == true
    }

    private inner class WazeListener : com.waze.sdk.f_2 {
        override fun a() = Unit

        /**
         * When the session is inactive, shutdown kills the process, so the broadcast, the reset
         * and the clearing of wazeSdk run only for an active session. Clearing wazeSdk lets
         * startWazeConnection build a new one later.
         */
        override fun b(errorCode: Int) {
            if (!session.isActive) {
                shutdown()
            }
            applicationContext.sendBroadcast(Intent("waze_disconnected"))
            contentManager.reset()
            wazeSdk = null
        }
    }

    private inner class CastSessionListener : SessionManagerListener<CastSession> {

        /**
         * Each rebind wraps a fresh backend in a new PlaybackRouter, and the controller switches
         * to it.
         */
        private fun bindDefaultPlayer() {
            val backend = LocalPlaybackBackend(this@PlayerService)
            player?.switchBackend(PlaybackRouter(this@PlayerService, backend))
        }

        /**
         * The session extras and the router are updated before the backend swap, so the cast
         * device name is published before cast playback starts.
         */
        private fun bindCastPlayer(castSession: CastSession) {
            attachCastSession(castSession, session)
            val backend = CastPlaybackBackend(this@PlayerService)
            player?.switchBackend(PlaybackRouter(this@PlayerService, backend))
        }

        override fun onSessionSuspended(castSession: CastSession, errorCode: Int) = Unit

        override fun onSessionEnded(castSession: CastSession, errorCode: Int) {
            // Only error code 2005 rebinds the local backend here; for other codes the backend set
            // by onSessionEnding stays. The cast name extra and the router's session link are
            // cleared for every code.
            if (errorCode == 2005) {
                bindDefaultPlayer()
            }
            extras.remove(PlaybackPositionUtils.companion.castName())
            session.setExtras(extras)
            castRouter?.setMediaSessionCompat(null)
        }

        override fun onSessionEnding(castSession: CastSession) {
            bindDefaultPlayer()
        }

        override fun onSessionStartFailed(castSession: CastSession, errorCode: Int) {
            bindDefaultPlayer()
        }

        override fun onSessionResumed(castSession: CastSession, wasResumed: Boolean) {
            bindCastPlayer(castSession)
        }

        override fun onSessionResuming(castSession: CastSession, sessionId: String) = Unit

        override fun onSessionResumeFailed(castSession: CastSession, errorCode: Int) {
            bindDefaultPlayer()
        }

        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            bindCastPlayer(castSession)
        }

        override fun onSessionStarting(castSession: CastSession) = Unit
    }

    /**
     * Without cast support the backend is always local. With it, cast state 4 selects the cast
     * backend, any other state selects local, and any exception during the lookup or attach also
     * falls back to local.
     */
    private fun createPlaybackRouter(): PlaybackRouter {
        if (!DeviceUtils.isCastSupported(this)) {
            return PlaybackRouter(this, LocalPlaybackBackend(this))
        }

        val backend: PlaybackBackend = try {
            val castContext = CastContext.getSharedInstance(this)
            when (castContext.castState) {
                // Cast state 4: a cast device is connected.
                4 -> {
                    castContext.sessionManager
                        .currentCastSession
                        ?.also { attachCastSession(it, session) }
                    CastPlaybackBackend(this)
                }
                else -> LocalPlaybackBackend(this)
            }
        } catch (e: Exception) {
            LocalPlaybackBackend(this)
        }

        return PlaybackRouter(this, backend)
    }



    /**
     * Stores the device's friendly name under the castName key (null if the device is missing),
     * republishes the extras and links the router to this session.
     */
    private fun attachCastSession(
        castSession: CastSession,
        compat: MediaSessionCompat
    ) {
        extras.putString(
            PlaybackPositionUtils.companion.castName(),
            castSession.castDevice?.friendlyName
        )
        compat.setExtras(extras)
        castRouter?.setMediaSessionCompat(compat)
    }

    private fun startWazeConnection() {
        // A new connection is built only when wazeSdk is null or its i() returns false, and b_2.x
        // also passes; the PendingIntent (request code 0) opens MainActivity.
        val sdkAvailable = wazeSdk == null || (wazeSdk?.i() == false)
        if (sdkAvailable && com.waze.sdk.b_2.x(applicationContext)) {
            wazeSdk = com.waze.sdk.b_2.w(
                this,
                com.waze.sdk.c_2.b_2()
                    .a(
                        PendingIntent.getActivity(
                            this,
                            0,
                            Intent(this, MainActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    .b(-13715597)
                    .c(),
                wazeListener
            )
        }
    }

    /**
     * The noisy receiver is registered only while playing; buffering and other states leave it as
     * it was.
     */
    private fun handlePlaybackState(compat: PlaybackStateCompat) {
        when (compat.state) {
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> noisyReceiver.unregister()

            PlaybackStateCompat.STATE_PLAYING -> noisyReceiver.register()
        }
    }

    /**
     * The test is cast support, not a live connection; without support the fallback runs, and by
     * default that is a no-op.
     */
    private fun runIfConnected(action: () -> Unit, fallback: () -> Unit = {}) {
        if (DeviceUtils.isCastSupported(this)) action()
        else fallback()
    }

    /**
     * The listener added here is the one onDestroy removes. If getting the CastContext fails, the
     * error is logged and no cast listener exists, so no backend swaps happen.
     */
    private fun initCastContext() {
        runIfConnected(action = {
            runCatching {
                CastContext.getSharedInstance(this).let {
                    castSessionManager = it.sessionManager
                    castSessionListener = CastSessionListener()
                }
                castSessionListener?.let { listener ->
                    castSessionManager?.addSessionManagerListener(listener, CastSession::class.java)
                }
            }.onFailure {
                AuthLogger.Logger.log(Log.ERROR, "IsPlayerAvailable: ${it.message}")
            }
        })
    }

    private fun registerHeadsetReceiver() {
        headsetPlugReceiver = HeadsetPlugReceiver()
        registerReceiver(headsetPlugReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    /**
     * With a null config nothing is built, leaving player null and session unassigned.
     * createPlaybackRouter is evaluated as an argument before session is assigned.
     */
    private fun initSession(config: PlayerConfig?, compat: MediaSessionCompat) {
        if (config != null) {
            MediaPlayerController(
            applicationContext,
            config,
            createPlaybackRouter(),
           appContainer,
           PlayerStateTracker(),
           PlaybackHistory(),
            bridge
            ).also {
                compat.setCallback(it)
                publishSession(compat)
                player = it
                session = compat
            }
        }
    }

    private fun publishSession(compat: MediaSessionCompat) {
        val activityInt = Intent(applicationContext, MainActivity::class.java)
        val pi = PendingIntent
            .getActivity(
                applicationContext,
                PlaybackPositionUtils.companion.maxItems(), activityInt,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        // MediaBrowserServiceCompat lets the session token be set only once, so publishSession
        // must run once per service instance.
        setSessionToken(compat.sessionToken)
        setToken(compat.sessionToken)
        compat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        compat.setSessionActivity(pi)
    }

    /**
     * The receiver is always registered. If player is null, the return inside the lambda exits the
     * whole function and skips registerPlayer; onDestroy likewise skips unregisterPlayer for a
     * null player.
     */
    private fun registerWazeReceiver() {
        IntentFilter()
            .apply { addAction("INIT_WAZE") }
            .also { registerReceiver(wazeInitReceiver, it) }
            .also { appContainer.registerPlayer(player ?: return) }
    }


    /**
     * Runs later on the main thread, so the session must not be released before the posted block
     * executes.
     */
    private fun postPlaybackStateOnMain(state: PlaybackStateCompat) {
        mainHandler.post { session.setPlaybackState(state) }
    }

    fun isCarModeActive(): Boolean {
        val uiModeManager = applicationContext
            .getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Returns false when the UI mode service is unavailable.
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_CAR
    }

    /**
     * True only when wazeSdk exists and its i() returns true.
     */
    fun isWazeConnected(): Boolean = wazeSdk?.i() == true

    /**
     * Killing its own process means no code after shutdown in the caller runs.
     */
    fun shutdown() {
        stopForeground(true)
        stopSelf()
        Process.killProcess(Process.myPid())
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        bundle: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // The root id returned here is the parentId that the first browse request passes to
        // onLoadChildren.
        return if (clientPackageName == "com.waze")
            MediaBrowserServiceCompat.BrowserRoot("waze_root", null)
        else
            MediaBrowserServiceCompat.BrowserRoot("android_auto_root", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // Detaching lets the result be sent later from the coroutine; otherwise the library
        // expects a result before this method returns.
        result.detach()
        launchTask(scope) {
            val itemsList = when (parentId) {
                "android_auto_root" -> directoryManager.createRootFolders(this@PlayerService)
                "waze_root" -> directoryManager.createStationFoldersForWaze(this@PlayerService)

                "recent_stations_dir" -> contentManager.getRecentStations()
                "recommended_stations_dir" -> contentManager.retrieveRecommendedStations()
                "stations_near_you_dir" -> contentManager.retrieveStationsNearYou()

                "podcasts_near_you_dir" -> contentManager.retrievePodcastsNearYou()
                "recommended_podcasts_dir" -> contentManager.retrieveRecommendedPodcasts()

                "my_podcasts_dir" -> contentManager.getMyPodcasts()
                "my_stations_dir" -> contentManager.getMyStations()

                "stations_by_genre_dir" -> directoryManager.createGenreFolders()
                "stations_dir" -> directoryManager.createStationFolders(this@PlayerService)

                "market_dir" -> directoryManager.createCityFolders()
                "podcasts_dir" -> directoryManager.createPodcastFolders(this@PlayerService)

                "podcasts_by_category_dir" -> directoryManager.createCategoriesFolder()
                else -> when {
                    // Each substring length matches its prefix: "genre/id/42".substring(9) is
                    // "42", which gives genre 42.
                    parentId.startsWith("genre/id/") ->
                        contentManager.getStationsByGenreID(parentId.substring(9).toInt())

                    // "category/id/" is 12 characters, so "category/id/7" yields 7.
                    parentId.startsWith("category/id/") ->
                        contentManager.getPodcastsByCategoryID(parentId.substring(12).toInt())

                    // "market/id/" is 10 characters, so "market/id/15" yields 15.
                    parentId.startsWith("market/id/") ->
                        contentManager.getStationsByMarketID(parentId.substring(10).toInt())

                    // "clip/id/" is 8 characters, so "clip/id/3" yields 3.
                    parentId.startsWith("clip/id/") ->
                        contentManager.getPodcastClips(parentId.substring(8).toInt())

                    else -> emptyList()
                }
            }
            // sendResult runs on Main; an unknown parentId still sends an empty list.
            withContext(Dispatchers.Main) {
                result.sendResult(itemsList)
            }
        }
    }

    /**
     * Order matters: the managers and castRouter come before initSession, and the player exists
     * before registerWazeReceiver registers it with appContainer.
     */
    override fun onCreate() {
        super.onCreate()
        val application = applicationContext as BrirevioApplication
        val notificationSettings = NotificationSettings()
        val compat = MediaSessionCompat(this, PlayerService::class.java.simpleName)
        val contentStore = application.appComponent.accountRepository()
        val dataSource = application.appComponent.stationRepository()
        val contentSource = application.appComponent.newStationsRepository()
        val appSettings = application.appComponent.sharedPrefsManager()
        val playerConfig = PlayerConfig(
            application.appComponent.repositoryHub(),
            application.appComponent.notificationHelper()
        )
        val catalogService = application.appComponent.newPodcastRepository()
        val directorySource = application.appComponent.newGenreRepository()
        val directoryStore = application.appComponent.application()

        // Obtained before initSession so that attachCastSession can link the session while the
        // router is being chosen.
        castRouter = v.getInstance(applicationContext)
        directoryManager = DirectoryManager(
            catalogService,
            dataSource,
            directorySource,
            directoryStore,
            appSettings,
        )
        contentManager = MediaContentManager(
            catalogService,
            dataSource,
            contentSource,
            appSettings,
            contentStore
        )

        initSession(playerConfig, compat)
        notifier = PlayerNotification(this, notificationSettings)
        initCastContext()
        registerWazeReceiver()
        registerHeadsetReceiver()
    }

    /**
     * Releases in this order: coroutines, the session callback, content, the player, the cast
     * listener, the notification, the session, the foreground state, the router link, then the
     * receivers.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel("onDestroy")
        session.setCallback(null)
        contentManager.clearCachedMetadata()
        directoryManager.dispose()
        player?.release()
        // Removes the same listener that initCastContext added, if one was created.
        castSessionListener?.let { castSessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
        notifier?.release()
        session.isActive = false
        session.release()
        stopForeground(true)
        castRouter?.setMediaSession(null)
        unregisterReceiver(wazeInitReceiver)
        unregisterReceiver(headsetPlugReceiver)
        // A null player skips unregisterPlayer, matching the case where registerWazeReceiver never
        // registered it.
        val player = this.player ?: return
        appContainer.unregisterPlayer(player)

    }

    /**
     * Foreground is entered first, on every start, whenever the notifier can build a notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notifier?.buildNotification(applicationContext)?.let {
            startForeground(
                IntentKeyHolder.notificationId(),
                it
            )
        }
        if (intent != null) {
            val action = intent.action
            val stringExtra = intent.getStringExtra(PlaybackPositionUtils.companion.cmdName())
            // Command intents choose one of three sub-commands by the cmdName extra; an unmatched
            // sub-command does nothing.
            if (PlaybackPositionUtils.companion.actionCmd() == action) {
                if (PlaybackPositionUtils.companion.cmdConnectWaze() == stringExtra) {
                    startWazeConnection()
                } else if (PlaybackPositionUtils.companion.cmdPause() == stringExtra) {
                    player?.pause()
                } else if (PlaybackPositionUtils.companion.cmdStopCasting() == stringExtra) {
                    CastContext.getSharedInstance(this).sessionManager.endCurrentSession(true)
                }
            } else if (action == PlaybackPositionUtils.companion.actionStopService()) {
                shutdown()
            } else {
                // Any other intent goes to MediaButtonReceiver, which passes media button key
                // events to the session's callback.
                androidx.media.session.MediaButtonReceiver.handleIntent(session, intent)
            }
        }
        // START_STICKY lets the system recreate the service with a null intent, which the null
        // check above handles.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task ends playback by killing the whole process.
        shutdown()
    }
}
