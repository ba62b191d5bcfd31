/*
 * Tracks whether a car is connected and answers media browser root and children requests. A
 * CarConnection observer, registered in onCreate and removed in onDestroy, sends ConnectedEvent or
 * DisconnectedEvent through the session event sender. onGetRoot can also drive that path directly
 * and sets a force flag that keeps connected true until a not-connected change arrives. onCreate
 * must run before connected or onDestroy, since carConnection is lateinit.
 */
package com.brirevio.media.service.auto

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat

import androidx.car.app.connection.CarConnection
import androidx.lifecycle.Observer
import androidx.media.MediaBrowserServiceCompat

import com.brirevio.logger.Logger
import com.brirevio.media.service.auto.request.context.IRequestTrigger
import com.brirevio.media.service.react.ReactLauncher
import com.brirevio.media.service.session.IMediaSessionEventSender
import com.brirevio.media.service.session.event.strategy.auto.ConnectedEvent
import com.brirevio.media.service.session.event.strategy.auto.DisconnectedEvent

private const val MAX_ALLOWED_TABS = 4

private const val APP_PACKAGE_NAME = "com.brirevio"

private const val LOG_TAG = "Tunecast.Auto.State"

class AndroidAutoContext(
    private val reactLauncher: ReactLauncher,
    private val sessionEventSender: IMediaSessionEventSender,
    private val requestTrigger: IRequestTrigger
) : IAutoContext {

    companion object {
        const val MY_MEDIA_ROOT_ID = "root_id"

        const val MY_EMPTY_MEDIA_ROOT_ID = "empty_root_id"
    }

    private lateinit var carConnection: CarConnection

    /**
     * Any type other than not connected counts as connected; a not-connected type also clears
     * forceConnected.
     */
    private val carConnectionObserver = Observer<Int> { type ->
        Logger.d(LOG_TAG, "[Lifecycle] auto connection state changed: $type")
        if (type == CarConnection.CONNECTION_TYPE_NOT_CONNECTED) {
            forceConnected = false
            sessionEventSender.send(DisconnectedEvent)
        } else {
            sessionEventSender.send(ConnectedEvent)
        }
    }

    // An unknown connection type counts as connected
    private fun isConnected(conn: CarConnection): Boolean {
        return conn.type.value?.let { it != CarConnection.CONNECTION_TYPE_NOT_CONNECTED } ?: true
    }

    /**
     * Set only for an allowed browsing client in onGetRoot and cleared only by the observer.
     */
    private var forceConnected = false

    override val connected: Boolean
        get() = isConnected(carConnection) || forceConnected

    override fun onCreate(context: Context) {
        carConnection = CarConnection(context).also {
            it.type.observeForever(carConnectionObserver)
        }
    }

    override fun onDestroy() {
        carConnection.type.removeObserver(carConnectionObserver)
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot {
        Logger.d(LOG_TAG, "[Auto] onGetRoot: $clientPackageName ${hashCode()}")
        // The app's own package and unknown clients get the empty root; clients whose package
        // starts with com.google.android get the browsable root.
        return when {
            clientPackageName == APP_PACKAGE_NAME -> {
                MediaBrowserServiceCompat.BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
            }

            allowBrowsing(clientPackageName) -> {
                // The children limit defaults to -1 when hints or the key are absent; a value such
                // as 5 only logs a warning and browsing goes on.
                val count = rootHints?.getInt("androidx.media.MediaBrowserCompat.Extras.KEY_ROOT_CHILDREN_LIMIT", -1) ?: -1
                forceConnected = true
                // Calling the observer directly sends ConnectedEvent at once instead of waiting
                // for CarConnection to report a change.
                carConnectionObserver.onChanged(CarConnection.CONNECTION_TYPE_PROJECTION)
                if (count > MAX_ALLOWED_TABS) {
                    Logger.w(LOG_TAG, "[Auto] $count > that 4")
                }
                reactLauncher.launch()
                MediaBrowserServiceCompat.BrowserRoot(MY_MEDIA_ROOT_ID, null)
            }

            else -> {
                MediaBrowserServiceCompat.BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, null)
            }
        }
    }

    override fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        Logger.d(LOG_TAG, "[Auto] onLoadChildren: $parentId")
        when (parentId) {
            // The empty root and the loading placeholder get a null result; any other parent ID is
            // handed, with the result object, to the request trigger.
            MY_EMPTY_MEDIA_ROOT_ID, "__loading__" -> result.sendResult(null)
            else -> {
                requestTrigger.initializeRequest(parentId, result)
            }
        }
    }

    private fun allowBrowsing(clientPackageName: String): Boolean {
        return clientPackageName.startsWith("com.google.android")
    }
}
