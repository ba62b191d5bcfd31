/*
 * Listens for a broadcast whose action is the app's package name, a dot and the kind's name, and
 * answers each one by running a WakeLockWorker on a fresh WakeLockThread. The worker is made once,
 * on the first broadcast, from the SystemServices in config and the tag. Every later broadcast
 * reuses that worker but starts a new thread, handed this receiver.
 */
package app.wakelock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.android.receiver.BaseReceiver;
import app.core.common.device.WakeLockKind;
import app.core.common.device.WakeLockRole;
import app.core.common.logging.Logger;
import app.gardemex.SystemServices;
import app.core.common.settings.Settings;
import app.core.common.wakelock.WakeLockAware;
import app.core.common.worker.WakeLockThread;
import app.core.common.worker.WakeLockWorker;

public class WakeLockReceiver extends BaseReceiver implements WakeLockAware {

    public static final Logger log = new Logger(WakeLockReceiver.class.getName());

    public final WakeLockRole role;
    public final WakeLockKind kind;
    /**
     * Holds the SystemServices passed as confServices, not the Settings that the constructor also
     * names config and hands to the superclass.
     */
    public SystemServices config;
    public String tag;
    public WakeLockWorker worker;

    public WakeLockReceiver(WakeLockRole role, WakeLockKind kind,
                            Settings config,
                            Context context, SystemServices confServices) {
        super(config, context,
                new IntentFilter(context.getPackageName()
                        + "." + kind.name()));
        this.role = role;
        this.kind = kind;
        this.config = confServices;
    }

    public final String getTag() {
        // Built once on first use, e.g. "WakeLockReceiver X" for a kind named X, then cached.
        if (tag == null)
            tag = WakeLockReceiver.class.getSimpleName() + " " + kind.name();
        return tag;
    }

    public final void initWorker() {
        // Keeps the worker made by an earlier broadcast instead of replacing it.
        if (this.worker == null) {
            this.worker = new WakeLockWorker(this.config, getTag());
        }
    }

    public final void startWorker() {
        new WakeLockThread(this, getTag()).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        log.debug("WakeLocker received intent - package: {}  action: {}", intent.getPackage(), action);
        initWorker();
        startWorker();
    }

}
