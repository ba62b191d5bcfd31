/*
 * The connected network states NetworkMonitor classifies a default network into, one per transport.
 */
package com.brirevio.util

object WifiNetwork : NetworkState()

object CellularNetwork : NetworkState()

object EthernetNetwork : NetworkState()

object BluetoothNetwork : NetworkState()

object VpnNetwork : NetworkState()
