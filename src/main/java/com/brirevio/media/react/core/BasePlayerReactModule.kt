/*
 * Bridges React Native to BridatorMediaService: on initialize the module starts an asynchronous
 * MediaBrowserCompat connection, and once connected it builds a MediaControllerCompat from the
 * session token, registers the optional controller callback and calls the onConnected hook.
 * Outgoing actions travel as custom actions through the controller's transport controls, while
 * events go to JavaScript through the device event emitter. Teardown in onCatalystInstanceDestroy
 * cancels the shared coroutine scope and then unregisters the callback and disconnects the
 * browser.
 */
package com.brirevio.media.react.core

import android.content.ComponentName
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.brirevio.logger.Logger
import com.brirevio.media.react.event.ReactEvent
import com.brirevio.media.service.BridatorMediaService
import com.brirevio.media.service.action.strategy.MediaSessionAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base React Native module that connects a MediaBrowserCompat to BridatorMediaService and sends
 * custom actions through the resulting MediaControllerCompat.
 */
abstract class BasePlayerReactModule(
  reactContext: ReactApplicationContext,
  private val dispatcher: CoroutineDispatcher
) :
  ReactContextBaseJavaModule(reactContext), ReactEventSender,
  SessionActionSender {

  /**
   * The SupervisorJob keeps one failed child coroutine from cancelling the others; the scope is
   * cancelled in onCatalystInstanceDestroy.
   */
  protected val scope by lazy { createCoroutineScope() }
  private val connectionCallbacks by lazy { ConnectionCallback() }
  /**
   * The default is null; when a subclass supplies a callback, it is registered on connect and
   * unregistered on release.
   */
  internal val controllerCallback by lazy { createControllerCallback() }
  protected var mediaBrowser: MediaBrowserCompat? = null
  /**
   * This stays null until the browser connects with a non-null session token, and sendAction does
   * nothing while it is null.
   */
  var mediaController: MediaControllerCompat? = null
    protected set
  private val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter
    get() = reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)

  /**
   * Registered at construction, so onHostDestroy can reach the onDestroy hook.
   */
  init {
    reactContext.addLifecycleEventListener(ReactLifecycleObserver())
  }

  override fun initialize() {
    super.initialize()
    connectMediaBrowser()
  }

  @Deprecated("from parent")
  @Suppress("DEPRECATION")
  override fun onCatalystInstanceDestroy() {
    // Coroutines are cancelled first, and only then is the controller callback unregistered and
    // the browser disconnected.
    scope.cancel()
    releaseMediaBrowser()
    super.onCatalystInstanceDestroy()
  }

  override fun sendEvent(event: ReactEvent) {
    Logger.d(logTag, "[React API] Send event: ${event.name} | ${event.params}")
    // An event with no entries is emitted with null params; for example, reactEvent("x") with no
    // puts reaches JavaScript without a body.
    eventEmitter
      .emit(event.name, if (event.params.entryIterator.hasNext()) event.params else null)
  }

  override fun sendAction(action: MediaSessionAction) {
    // If no controller exists yet, the action is dropped silently.
    mediaController?.transportControls
      ?.sendCustomAction(action.actionName, action.wrapData())
  }

  private fun connectMediaBrowser() {
    // The connection completes later, in ConnectionCallback.onConnected, which assigns
    // mediaController.
    MediaBrowserCompat(
      reactApplicationContext,
      ComponentName(reactApplicationContext, BridatorMediaService::class.java),
      connectionCallbacks,
      null
    ).also { mediaBrowser = it }.connect()
  }

  open fun onDestroy() {}

  open fun onConnected() {}

  private fun createCoroutineScope() = CoroutineScope(dispatcher + SupervisorJob())

  private fun releaseMediaBrowser() {
    // The callback is unregistered from the same controller it was registered on.
    controllerCallback?.also { callback ->
      mediaController?.unregisterCallback(callback)
    }
    mediaBrowser?.disconnect()
    mediaBrowser = null
  }

  internal open fun createControllerCallback(): MediaControllerCompat.Callback? = null

  abstract val logTag: String

  private inner class ConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
    override fun onConnected() {
      Logger.d(logTag, "[MediaBrowser] onConnected")
      mediaBrowser?.also { browser ->
        browser.sessionToken?.run {
          // Also attached to the current activity, if there is one.
          mediaController = MediaControllerCompat(reactApplicationContext, this)
            .also { controller -> currentActivity?.also { MediaControllerCompat.setMediaController(it, controller) } }
          // Registration happens only when a subclass supplied a callback.
          controllerCallback?.also { mediaController?.registerCallback(it) }
        }
      }
      // The hook runs even when sessionToken was null, so overrides may still see a null
      // mediaController.
      this@BasePlayerReactModule.onConnected()
    }

    override fun onConnectionSuspended() {
      Logger.d(logTag, "[MediaBrowser] onConnectionSuspended")
      // Only the browser reference is cleared here; mediaController keeps its previous value.
      mediaBrowser = null
    }

    override fun onConnectionFailed() {
      Logger.d(logTag, "[MediaBrowser] onConnectionFailed")
      mediaBrowser = null
    }
  }

  private inner class ReactLifecycleObserver : LifecycleEventListener {
    override fun onHostResume() {
      Logger.d(logTag, "[React component] onHostResume")
    }

    override fun onHostPause() {
      Logger.d(logTag, "[React component] onHostPause")
    }

    override fun onHostDestroy() {
      Logger.d(logTag, "[React component] onHostDestroy")
      this@BasePlayerReactModule.onDestroy()
    }
  }
}
