/*
 * Tracks the device's default network and turns platform connectivity callbacks into two outputs:
 * a StateFlow holding the classified network state, and a boolean connectivity signal sent to a
 * main-thread SingleLiveEvent and to registered listeners. Nothing is observed until register()
 * installs the default-network callback. Each callback classifies the capabilities, updates the
 * flow and then dispatches. Queries such as isConnected() use the last state set by a callback,
 * and ask ConnectivityManager directly only while that state is Unknown.
 */
package com.brirevio.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.brirevio.ui.shared.events.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CopyOnWriteArrayList

class NetworkMonitor(context: Context) {

    /**
     * Listeners are called synchronously on whatever thread delivers the network callback, not
     * posted to the main thread like the LiveData value.
     */
    private val listeners: MutableList<NetworkStateListener> = CopyOnWriteArrayList()

    private val networkStateFlow = MutableStateFlow<NetworkState>(
        NetworkState.Unknown
    )
    val networkState: StateFlow<NetworkState> = networkStateFlow.asStateFlow()

    val connectivityLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val mainHandler = Handler(Looper.getMainLooper())

    private var isRegistered = false

    /**
     * Registered through registerDefaultNetworkCallback, so every event describes the system
     * default network, not each network the device has.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The flow changes only if capabilities can be read at this moment, but true is
            // dispatched either way.
            connectivityManager.getNetworkCapabilities(network)?.let {
                networkStateFlow.tryEmit(classifyCapabilities(it))
            }
            dispatchConnectivity(true)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            networkStateFlow.tryEmit(classifyCapabilities(networkCapabilities))
            // The flow was just set from classifyCapabilities, which never yields Unknown, so this
            // follows these capabilities exactly. For example, a network with none of the listed
            // transports becomes Disconnected and dispatches false.
            dispatchConnectivity(isConnected())
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            networkStateFlow.tryEmit(NetworkState.Disconnected)
            dispatchConnectivity(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            networkStateFlow.tryEmit(NetworkState.Disconnected)
            dispatchConnectivity(false)
        }
    }

    /**
     * Returns the cached state unless it is Unknown; then it reads the active network's
     * capabilities, and a missing network or missing capabilities gives Disconnected.
     */
    private fun getCurrentNetworkState(): NetworkState {
        return networkStateFlow.value.takeIf { it != NetworkState.Unknown }
            ?: connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.let(::classifyCapabilities)
            ?: NetworkState.Disconnected
    }

    private fun dispatchConnectivity(isConnected: Boolean) {
        // LiveData setValue must run on the main thread, so it is queued there, while the
        // listeners below run at once and usually see the change first.
        mainHandler.post {
            connectivityLiveData.setValue(isConnected)
        }
        listeners.forEach {
            it.onNetworkStateChanged(isConnected)
        }
    }

    private fun classifyCapabilities(
        capabilities: NetworkCapabilities,
    ): NetworkState = when {
        // Checks run top to bottom, so a network that reports both a wifi and a VPN transport is
        // classed WifiNetwork; VpnNetwork results only when no earlier transport matches.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> WifiNetwork

        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> CellularNetwork
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> EthernetNetwork
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> BluetoothNetwork
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> VpnNetwork
        else -> NetworkState.Disconnected
    }

    fun addListener(listener: NetworkStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkStateListener) {
        listeners.remove(listener)
    }

    /**
     * returns true whether network is available for any type, i.e. connected to wifi, etc
     */
    fun isConnected(): Boolean = when (getCurrentNetworkState()) {
        WifiNetwork, CellularNetwork, EthernetNetwork, BluetoothNetwork, VpnNetwork -> true
        else -> false
    }

    /**
     * returns true whether network type is wifi, false otherwise
     */
    fun isWifi(): Boolean = getCurrentNetworkState() == WifiNetwork

    fun register() {
        // Repeat calls return early, so the callback is registered only once per instance.
        if (isRegistered) return

        // Back to unknown, so the current state is read from the ConnectivityManager until a callback arrives
        networkStateFlow.tryEmit(NetworkState.Unknown)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        isRegistered = true
    }

    interface NetworkStateListener {
        fun onNetworkStateChanged(connected: Boolean)
    }
}
