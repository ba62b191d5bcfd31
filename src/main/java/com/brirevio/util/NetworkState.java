/*
 * Models network status as a closed set of two singleton states. The private constructor lets only
 * the nested classes extend it, so callers compare against each INSTANCE or use instanceof.
 */
package com.brirevio.util;

/**
 * NetworkState – sealed hierarchy with two singleton states.
 */
public abstract class NetworkState {

    private NetworkState() {}

    public static final class NetworkStateUnavailable extends NetworkState {
        public static final NetworkStateUnavailable INSTANCE = new NetworkStateUnavailable();
        private NetworkStateUnavailable() {}
    }

    public static final class NetworkStateInitial extends NetworkState {
        public static final NetworkStateInitial INSTANCE = new NetworkStateInitial();
        private NetworkStateInitial() {}
    }
}
