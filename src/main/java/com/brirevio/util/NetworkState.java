/*
 * Models network status as a closed set of singleton states: the two nested ones (also named Unknown
 * and Disconnected) and the transports of NetworkTransports.kt. The package-private constructor lets
 * only this package extend it, so callers compare against each instance or use instanceof.
 */
package com.brirevio.util;

/**
 * NetworkState – sealed hierarchy with two singleton states.
 */
public abstract class NetworkState {

    /** The two states under the names NetworkMonitor reads them. */
    public static final NetworkState Unknown = NetworkStateInitial.INSTANCE != null
            ? NetworkStateInitial.INSTANCE : new NetworkStateInitial();
    public static final NetworkState Disconnected = NetworkStateUnavailable.INSTANCE != null
            ? NetworkStateUnavailable.INSTANCE : new NetworkStateUnavailable();

    NetworkState() {}

    public static final class NetworkStateUnavailable extends NetworkState {
        public static final NetworkStateUnavailable INSTANCE = NetworkState.Disconnected != null
                ? (NetworkStateUnavailable) NetworkState.Disconnected : new NetworkStateUnavailable();
        private NetworkStateUnavailable() {}
    }

    public static final class NetworkStateInitial extends NetworkState {
        public static final NetworkStateInitial INSTANCE = NetworkState.Unknown != null
                ? (NetworkStateInitial) NetworkState.Unknown : new NetworkStateInitial();
        private NetworkStateInitial() {}
    }
}
