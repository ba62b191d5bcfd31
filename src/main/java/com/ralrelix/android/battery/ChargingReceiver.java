/*
 * Tracks whether the device is on a charger by watching battery broadcasts, and tells registered
 * listeners only when that state flips. The constructor passes the battery filter to the base
 * receiver. addListener fills the shared listener list that onReceive walks on each change, with
 * the charging field holding the last state seen between broadcasts.
 */
package com.ralrelix.android.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import sdk.core.android.receiver.BaseReceiver;
import sdk.core.common.charging.ChargingListener;
import sdk.core.common.config.Settings2;
import sdk.core.common.logging.Logger;
import sdk.core.common.support.ChargingStateProvider;
import sdk.core.common.util.ListenerIterator;
import sdk.core.common.util.ListenerList;

public class ChargingReceiver extends BaseReceiver implements ChargingStateProvider {
    public static final Logger LOG;
    public final ChargingListeners listeners;

    /**
     * Starts false, so a first broadcast with no charger notifies nobody, while a first broadcast
     * reporting a charger notifies true.
     */
    public boolean charging;

    public class ChargingListeners extends ListenerList<ChargingListener> {
    }

    static {
        String name = ChargingReceiver.class.getName();
        LOG = new Logger(name);
    }

    public ChargingReceiver(Context context, Settings2 settings2) {
        super(settings2, context, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        this.listeners = new ChargingListeners();
        this.charging = false;
    }

    public void addListener(ChargingListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.debug("onReceive - action: {}", intent.getAction());
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            // A missing extra reads as 0, which counts as not plugged in.
            int plugged = intent.getIntExtra("plugged", 0);
            // 1 = AC charger, 2 = USB, 4 = wireless
            boolean pluggedIn = plugged == 2 || plugged == 1 || plugged == 4;
            // Equal states return without notifying, so repeated broadcasts with the same plug
            // value fire listeners once per transition.
            if (pluggedIn != this.charging) {
                this.charging = pluggedIn;
                ListenerIterator iterator = (ListenerIterator) this.listeners.iterator();
                while (iterator.hasNext()) {
                    // Each entry is read and the iterator advanced before its callback runs.
                    Object current = iterator.current;
                    iterator.advance();
                    ChargingListener listener = (ChargingListener) current;
                    // Each call is wrapped so a throwing listener is logged and the remaining
                    // listeners still hear the change.
                    try {
                        listener.onChargingChanged(pluggedIn);
                    } catch (Exception e) {
                        LOG.error("Listener failed: {}", listener, e);
                    }
                }
            }
        }
    }
}
