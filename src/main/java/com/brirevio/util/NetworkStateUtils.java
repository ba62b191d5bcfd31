/*
 * Tracks whether the device is online and tells registered listeners, fed by two paths: a
 * ConnectivityManager.NetworkCallback installed by registerNetworkCallback, and the connectivity
 * broadcast that reaches onReceive. Both paths write the process-wide connected flag and its live
 * event through the companion's applyConnectedState, then call every listener. The callback path
 * records a NetworkCapabilities transport constant in transportType and posts its work to the main
 * looper, while the broadcast path records a ConnectivityManager network type in
 * activeNetworkType. isWifi picks which of the two to read by SDK level.
 */
package com.brirevio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brirevio.ui.shared.events.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NetworkStateUtils extends BroadcastReceiver {
    private int activeNetworkType;
    /**
     * Listeners are called in the order they were added.
     */
    private List<NetworkStateListener> listeners = new LinkedList<>();
    private int transportType;
    /**
     * Networks reported available by the network callback and not yet lost.
     */
    private final Set<Network> availableNetworks = new HashSet<>();
    /**
     * Used so the state update and listener calls run on the main thread, whichever thread invoked
     * the network callback.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onAvailable(network);
            availableNetworks.add(network);

            // Availability alone reports connected; transportType keeps whatever the last
            // capabilities change set.
            notifyConnectionChanged(true);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
            super.onCapabilitiesChanged(network, networkCapabilities);

            // Capabilities both refresh the transport and decide connectivity: any of the five
            // known transports counts as connected, none counts as disconnected.
            transportType = resolveTransportType(networkCapabilities);
            notifyConnectionChanged(isConnected(networkCapabilities));
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(linkProperties, "linkProperties");
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onLost(network);
            availableNetworks.remove(network);

            // Losing a network reports disconnected only when no other network remains; finding
            // none available reports disconnected.
            notifyConnectionChanged(!availableNetworks.isEmpty());
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();

            notifyConnectionChanged(false);
        }
    };

    private void notifyConnectionChanged(final boolean connected) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The state is stored before the loop, so each listener reads back the value just
                // applied.
                NetworkStateUtils.companion.applyConnectedState(connected);
                for (NetworkStateListener networkStateListener : listeners) {
                    networkStateListener.onNetworkStateChanged(transportType,
                            NetworkStateUtils.companion.isConnected());
                }
            }
        });
    }

    public final void addListener(NetworkStateListener networkStateListener) {
        Intrinsics.checkNotNullParameter(networkStateListener, "networkStateListener");
        listeners.add(networkStateListener);
    }

    // Returns the matching NetworkCapabilities transport constant, or -1 if none matches.
    public final int resolveTransportType(NetworkCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(capabilities, "$this$getTransportType");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return NetworkCapabilities.TRANSPORT_BLUETOOTH;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkCapabilities.TRANSPORT_CELLULAR;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkCapabilities.TRANSPORT_WIFI;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return NetworkCapabilities.TRANSPORT_VPN;
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkCapabilities.TRANSPORT_ETHERNET;
        } else {
            return -1;
        }
    }

    public final void registerNetworkCallback(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Object systemService = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) (systemService instanceof ConnectivityManager
                ? systemService : null);
        // If the system service is missing or not a ConnectivityManager, nothing is registered and
        // only the broadcast path can update state.
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
        }
    }

    public final boolean isConnected(NetworkCapabilities capabilities) {
        Intrinsics.checkNotNullParameter(capabilities, "$this$isConnected");

        // A result of -1, meaning no known transport, is the only disconnected case.
        switch (resolveTransportType(capabilities)) {
            case NetworkCapabilities.TRANSPORT_CELLULAR:
            case NetworkCapabilities.TRANSPORT_WIFI:
            case NetworkCapabilities.TRANSPORT_BLUETOOTH:
            case NetworkCapabilities.TRANSPORT_ETHERNET:
            case NetworkCapabilities.TRANSPORT_VPN:
                return true;
        }
        return false;
    }

    public final boolean isWifi() {
        // From API 24 the transport kept by the network callback is compared; before that, the
        // type saved by onReceive.
        if (Build.VERSION.SDK_INT >= 24) {
            return transportType == ConnectivityManager.TYPE_WIFI;
        }

        return activeNetworkType == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any other action, or a null intent, is ignored.
        if (Intrinsics.areEqual(ConnectivityManager.CONNECTIVITY_ACTION, intent != null ? intent.getAction() : null)) {

            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager connectivityManager = (ConnectivityManager) (systemService instanceof ConnectivityManager
                    ? systemService : null);
            NetworkInfo activeNetworkInfo =
                    connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

            // Connecting counts as connected on this path; with no active network info it reports
            // disconnected and stores type 0.
            companion.applyConnectedState(
                    activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
            activeNetworkType = activeNetworkInfo != null ? activeNetworkInfo.getType() : 0;
            // Unlike the callback path, listeners are called directly on the thread running
            // onReceive and get a ConnectivityManager type, not a transport constant.
            for (NetworkStateListener listener : listeners) {
                listener.onNetworkStateChanged(activeNetworkType, connected);
            }
        }
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(int connectionType, boolean connected);
    }

    public static final Companion companion = new Companion(null);

    /**
     * Holds access to the static connected flag and live event shared by every instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isConnected() {
            return connected;
        }

        /**
         * Writes the flag and the live event together so they stay in step; the callbacks and
         * receiver of the outer class call it.
         */
        private void applyConnectedState(boolean connected) {
            NetworkStateUtils.connected = connected;
            getConnectedLiveData().postValue(connected);
        }

        public final SingleLiveEvent<Boolean> getConnectedLiveData() {
            return connectedLiveData;
        }
    }

    private static SingleLiveEvent<Boolean> connectedLiveData = new SingleLiveEvent<>();


    /**
     * Starts true, so the app is treated as online until a callback or broadcast says otherwise.
     */
    private static boolean connected = true;
}
