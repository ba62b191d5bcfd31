/*
 * Receives push broadcasts, turns their extras into an InternalCommunication and hands it to
 * CentralCommunicationManager.deliverCommunication on a new thread. An instance comes either from
 * the three-argument constructor, after which start() registers it at runtime, or from Android
 * through the no-argument constructor. In the second case onReceive fills context,
 * communicationService and gcmInstance on its first call. All message handling depends on
 * gcmInstance being non-null, and initGcm leaves it null when e.f.a.e.e.a cannot be loaded.
 */
package com.ralrelix.internal.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.communication.services.CentralCommunicationManager;
import com.ralrelix.internal.communication.services.MessageParser;
import com.ralrelix.internal.persistance.LocalDataStore;
import com.ralrelix.internal.places.InternalAttribute;

import app.bootstrap.Lifecycle;
import sdk.core.bootstrap.ServiceRegistry;
import sdk.core.bootstrap.encoding.ObjectEncoder;
import sdk.core.logging.InternalLogger;
import sdk.core.logging.InternalLoggerFactory;

public class PushReceiver extends BroadcastReceiver implements Lifecycle {
    private static final InternalLogger log = InternalLoggerFactory.create(PushReceiver.class.getName());

    /**
     * Null after the no-argument constructor until onReceive supplies one; isRegistered and start
     * dereference it, so they need the three-argument constructor or an earlier broadcast.
     */
    private Context context;
    private CentralCommunicationManager communicationService;
    /**
     * Stays null whenever e.f.a.e.e.a cannot be loaded; start and onReceive then do nothing beyond
     * setting the ordered-broadcast result.
     */
    private e.f.a.e.e.a gcmInstance;

    @SuppressWarnings("unused") //used by android internals
    public PushReceiver() {
    }

    public PushReceiver(Context context, CentralCommunicationManager communicationService, LocalDataStore localDataStore) {
        this.context = context;
        this.communicationService = communicationService;

        // Runs here so that gcmInstance is already known when start() decides whether to register.
        initGcm(context);
    }

    /**
     * Catching NoClassDefFoundError leaves gcmInstance as it was, null on the first call, instead
     * of letting a missing class crash the caller.
     */
    private void initGcm(Context context) {
        try {
            gcmInstance = e.f.a.e.e.a.a(context);
        } catch (NoClassDefFoundError cnfe) {
            //expected problem if there is no play services, which is fine
        }
    }

    private boolean isRegistered() {
        // The explicit intent names this class, so queryBroadcastReceivers counts receivers for it
        // that are declared in the manifest; a receiver registered at runtime is not counted, so a
        // count of 0 means start must register one.
        Intent dummyIntent = new Intent(context, this.getClass());
        int receiverCount = context.getPackageManager().queryBroadcastReceivers(dummyIntent, 0).size();

        return receiverCount > 0;
    }

    @Override
    public final void start() {
        // only register if we have google play services, and if not already registered
        if (gcmInstance == null || isRegistered()) {
            return;
        }

        // register to receive broadcasts of com.google.android.c2dm.intent.RECEIVE
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.c2dm.intent.RECEIVE");
        // Passing the SEND permission limits delivery to senders holding it, and the null handler
        // makes onReceive run on the main thread.
        context.registerReceiver(this, filter, "com.google.android.c2dm.permission.SEND", null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // set up context and service if it may not have been yet
            if (this.context == null) {
                // This setup runs once: after it this.context is non-null, so later broadcasts
                // skip the block even if gcmInstance stayed null.
                this.context = context;
                communicationService = ServiceRegistry.getInstance().communicationManager;
                initGcm(context);
            }
        } catch (NoClassDefFoundError cnfe) {
            // ignore absence of Play Services so the app does not crash
        }

        if (gcmInstance != null) {
            gcmInstance.b(intent);

            // A null extras bundle, or one that MessageParser.parse turns into null, ends handling
            // without any delivery.
            Bundle message = intent.getExtras();

            if (message != null) {
                final InternalCommunication communication = MessageParser.parse(message);

                if (communication != null) {
                    // text of the communication; built but not used further
                    new StringBuilder("Comm: ").append(ObjectEncoder.encode(communication, 4));

                    if (communication.getAttributes() != null) {
                        for (InternalAttribute ia : communication.getAttributes()) {
                            ia.getKey();
                            ia.getValue();
                        }
                    }

                    // use worker thread for processing the communication
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // The Runnable reads communicationService when it runs, and any
                                // exception, including one from a null service, is logged. Each
                                // message gets its own thread, with no ordering between
                                // deliveries.
                                communicationService.deliverCommunication(communication);
                            } catch (Exception e) {
                                // delivery failures are logged
                                Log.e(PushReceiver.class.getSimpleName(), "Failed to deliver communication", e);
                            }
                        }
                    }).start();
                }
            }
        }

        // mark ordered broadcasts as handled
        if (isOrderedBroadcast()) {
            // Result codes only have meaning for ordered broadcasts, hence the guard; this runs
            // whether or not a communication was delivered.
            setResultCode(-1);
        }
    }
}
