/*
 * Runs a media browser service that hosts one ExoPlayer, a media session and the Android Auto
 * browse tree, and wires lazily built collaborators into one another. The request context, trigger
 * and callback share one registry and coroutine scope, and the Auto context and action executor
 * are built on top of them. onCreate must start the session context before the Auto context and
 * then publish its session token and attach Conviva. onDestroy shuts them down in reverse order
 * and cancels the scope. Browse requests and session actions are passed straight on to the Auto
 * context and the action executor.
 */
package com.brirevio.media.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.media.MediaBrowserServiceCompat
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
import com.google.android.exoplayer2.DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.brirevio.logger.Logger
import com.brirevio.media.react.component.control.focus.AudioFocusListener
import com.brirevio.media.service.action.IMediaSessionActionExecutor
import com.brirevio.media.service.action.MediaSessionActionExecutor
import com.brirevio.media.service.action.SessionActionFactory
import com.brirevio.media.service.auto.AndroidAutoContext
import com.brirevio.media.service.auto.IAutoContext
import com.brirevio.media.service.auto.ITemplateOwner
import com.brirevio.media.service.auto.request.context.IRequestCallback
import com.brirevio.media.service.auto.request.context.IRequestContext
import com.brirevio.media.service.auto.request.context.IRequestTrigger
import com.brirevio.media.service.auto.request.context.RequestCallback
import com.brirevio.media.service.auto.request.context.RequestContext
import com.brirevio.media.service.auto.request.context.RequestRegistry
import com.brirevio.media.service.auto.request.context.RequestTrigger
import com.brirevio.media.service.notification.MediaNotificationManager
import com.brirevio.media.service.notification.action.NotificationActionRegistry
import com.brirevio.media.service.react.ReactLauncher
import com.brirevio.media.service.session.IBitmapProvider
import com.brirevio.media.service.session.context.IMediaSessionContext
import com.brirevio.media.service.session.context.MediaSessionContext
import com.brirevio.media.util.resourceIconUrl
import com.brirevio.util.GlideApp
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Passes itself into its collaborators as bitmap provider, template owner and action executor, so
 * bitmaps, icon URIs, tree invalidation and actions all come back to this service.
 */
class BridatorMediaService :
    MediaBrowserServiceCompat(),
    IBitmapProvider,
    ITemplateOwner,
    IMediaSessionActionExecutor {

  companion object {
    private const val LOG_TAG = "Bridator.Media.Service"

    /**
     * With the 50000 ms minimum set below, the player keeps loading until 60 s of media is
     * buffered and starts again once the buffer drops under 50 s.
     */
    private const val MAX_BUFFER_MS = 60000
  }

  /**
   * SupervisorJob keeps one failing child coroutine from cancelling the others. Only onDestroy
   * cancels this scope.
   */
  private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  private val notificationManager by lazy { MediaNotificationManager(this, NotificationActionRegistry(this)) }

  private val requestRegistry by lazy { RequestRegistry() }

  private val requestContext: IRequestContext by lazy {
    RequestContext(mediaSessionContext, mediaSessionContext, requestRegistry, this)
  }

  private val requestCallback: IRequestCallback by lazy {
    RequestCallback(requestRegistry, androidAutoContext, mediaSessionContext, requestTrigger)
  }

  /**
   * Building this also builds requestContext. requestCallback and androidAutoContext both receive
   * this same instance.
   */
  private val requestTrigger: IRequestTrigger by lazy {
    RequestTrigger(requestRegistry, scope, requestContext, mediaSessionContext, this)
  }

  private val androidAutoContext: IAutoContext by lazy {
    AndroidAutoContext(
      ReactLauncher(applicationContext),
      mediaSessionContext,
      requestTrigger
    )
  }

  /**
   * Built the first time execute is called.
   */
  private val mediaSessionActionExecutor by lazy {
    MediaSessionActionExecutor(
      requestCallback,
      requestTrigger,
      androidAutoContext,
      factory = SessionActionFactory()
    )
  }

  /**
   * Gets the same player instance as the AudioFocusListener, because a lazy value is computed only
   * once.
   */
  private val mediaSessionContext: IMediaSessionContext by lazy {
    MediaSessionContext(
      notificationManager,
      GlideApp.with(this),
      this,
      player,
      conviva,
      AudioFocusListener(getSystemService(AUDIO_SERVICE) as AudioManager, player = player)
    )
  }

  /**
   * Built with the application context when first read. initConviva attaches it to player.
   */
  private val conviva: ConvivaVideoAnalytics by lazy { ConvivaAnalytics.buildVideoAnalytics(applicationContext) }

  private val player by lazy {
    val loadControl = DefaultLoadControl.Builder()
      .setBufferDurationsMs(
        50000,
        MAX_BUFFER_MS,
        DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
      )
      .setTargetBufferBytes(C.LENGTH_UNSET)
      .setPrioritizeTimeOverSizeThresholds(false)
      .build()
    // Setting both the minimum and maximum live speed to 1 keeps playback at normal speed, so the
    // player never speeds up or slows down to reach the live offset. A zero smoothing factor and a
    // zero rebuffer increment keep the target offset from drifting.
    val player = ExoPlayer.Builder(this).setLivePlaybackSpeedControl(
      DefaultLivePlaybackSpeedControl.Builder().setMinPossibleLiveOffsetSmoothingFactor(0f)
        .setTargetLiveOffsetIncrementOnRebufferMs(0).build()
    ).setMediaSourceFactory(
      DefaultMediaSourceFactory(this)
        .setLiveMinSpeed(1f)
        .setLiveMaxSpeed(1f)
    ).setBandwidthMeter(
      DefaultBandwidthMeter.Builder(this).build()
    ).setLoadControl(loadControl).build()

    // Process-wide cookie store used by the player's HTTP requests
    val cookieManager = CookieManager()
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    // Runs once per service instance, when player is first built, and replaces whatever default
    // handler was set before.
    CookieHandler.setDefault(cookieManager)

    player
  }

  /**
   * Turns off automatic error reporting and allows background playback. Reading player here builds
   * it if nothing has read it yet.
   */
  private fun initConviva() {
    val playerInfo = buildMap<String, Any> {
      put("Conviva.playback_auto_report_errors", false)
      put("Conviva.allowBackgroundPlayback", true)
    }

    conviva.setPlayer(player, playerInfo)
  }

  override fun onCreate() {
    super.onCreate()

    Logger.d(LOG_TAG, "[Lifecycle] onCreate")

    // The session context must be created before the Auto context, which uses it. sessionToken is
    // set in onCreate so that it exists before browsers connect.
    mediaSessionContext.onCreate(this)
    androidAutoContext.onCreate(this)

    sessionToken = mediaSessionContext.sessionToken

    initConviva()
  }

  override fun onBind(intent: Intent?): IBinder? {
    Logger.d(LOG_TAG, "[Lifecycle] onBind")

    return super.onBind(intent)
  }

  override fun onUnbind(intent: Intent?): Boolean {
    Logger.d(LOG_TAG, "[Lifecycle] onUnbind")

    return super.onUnbind(intent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Logger.d(LOG_TAG, "[Lifecycle] onStartCommand")

    mediaSessionContext.onStartCommand(intent, flags, startId)

    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * Stops playback only if it is playing. stopSelf then leads to onDestroy, which hides the
   * notification a second time.
   */
  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)

    if (player.isPlaying) {
      player.stop()
    }

    notificationManager.hide()
    stopSelf()
  }

  override fun onDestroy() {
    Logger.d(LOG_TAG, "[Lifecycle] onDestroy")

    androidAutoContext.onDestroy()
    mediaSessionContext.onDestroy(this)

    notificationManager.hide()

    // The scope is cancelled last, so coroutines started by the request trigger also stop after
    // the contexts shut down.
    scope.cancel()
  }

  override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? =
    androidAutoContext.onGetRoot(clientPackageName, clientUid, rootHints)

  override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) =
    androidAutoContext.onLoadChildren(parentId, result)

  override fun getBitmap(id: Int): Bitmap {
    // Throws if the resource id does not resolve to a drawable.
    return ContextCompat.getDrawable(this, id)!!.toBitmap()
  }

  override fun getIconUri(id: Int): String =
    resourceIconUrl(id)

  /**
   * Tells subscribed browsers that parentId has changed, so they load its children again through
   * onLoadChildren.
   */
  override fun invalidate(parentId: String) =
    notifyChildrenChanged(parentId)

  override fun execute(name: String, extra: Bundle, context: IMediaSessionContext) =
    mediaSessionActionExecutor.execute(name, extra, context)
}
