/*
 * Feeds a NetworkMonitor with network callbacks through Robolectric's shadow ConnectivityManager
 * and checks how each capability set maps to its state, its listener calls and its LiveData. The
 * test registers the monitor and takes the single callback it installed. It then replays
 * wifi-with-VPN, cellular, no-transport and loss events on one network, asserting after each.
 */
package com.brirevio.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The network monitor the application registers at start: default-network callbacks become its state and signals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Builds capabilities holding exactly the given transports; called with no arguments it yields
     * a set with no transport, used for the no-transport step below.
     */
    private fun capabilities(vararg transports: Int): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also { caps -> transports.forEach { shadowOf(caps).addTransportType(it) } }

    @Test
    fun transportsAndLossReachStateListenersAndLiveData() {
        val monitor = NetworkMonitor(context)
        val heard = mutableListOf<Boolean>()
        monitor.addListener(object : NetworkMonitor.NetworkStateListener {
            override fun onNetworkStateChanged(connected: Boolean) { heard += connected }
        })
        monitor.register()
        // A second register must not add a second callback: single() below throws if there are
        // zero callbacks or more than one.
        monitor.register()
        val callback = shadowOf(connectivity).networkCallbacks.single()
        val network = ShadowNetwork.newInstance(7)

        // wifi wins over a VPN on the same network
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_WIFI))
        assertEquals(WifiNetwork, monitor.networkState.value)
        assertTrue(monitor.isWifi())

        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertTrue(monitor.isConnected())
        assertFalse(monitor.isWifi())

        // no known transport counts as disconnected
        callback.onCapabilitiesChanged(network, capabilities())
        assertFalse(monitor.isConnected())

        callback.onLost(network)
        assertEquals(NetworkState.Disconnected, monitor.networkState.value)
        // One value arrives per event: true for wifi, true for cellular, false for no transport,
        // false for loss. The two trues and the two falses show that repeated equal states are
        // still reported to listeners.
        assertEquals(listOf(true, true, false, false), heard)

        // Idling the main looper runs any queued updates first, so the LiveData value read is the
        // one after the loss.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, monitor.connectivityLiveData.value)
    }
}
