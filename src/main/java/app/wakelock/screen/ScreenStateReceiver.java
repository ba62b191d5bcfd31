/*
 * Tracks whether the screen is on and tells each registered ScreenListener when that changes. The
 * starting value comes from PowerManager when the receiver is built. After that, SCREEN_OFF and
 * SCREEN_ON broadcasts set screenOn and then walk the listener list, calling onScreenChanged with
 * the new state.
 */
package app.wakelock.screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import app.core.android.receiver.BaseReceiver;
import app.core.common.listeners.ListenerBase;
import app.core.common.listeners.ListenerIterator;
import app.core.common.logging.Logger;
import app.gardemex.SystemServices;
import app.core.common.settings.Settings;

public class ScreenStateReceiver extends BaseReceiver {
    public static final Logger log = new Logger(ScreenStateReceiver.class.getName());

    /**
     * Last known state; false only until the constructor reads the real value, then changed only
     * by onReceive.
     */
    public boolean screenOn = false;
    public ListenerList listeners;
    public SystemServices host;

    public ScreenStateReceiver(Context context,
                               Settings config,
                               SystemServices host) {
        super(config, context,
                new IntentFilter(Intent.ACTION_SCREEN_OFF),
                new IntentFilter(Intent.ACTION_SCREEN_ON)
        );
        // host must be assigned before isScreenOn2 runs, since that method reads host.context.
        this.host = host;
        this.listeners = new ListenerList();
        this.screenOn = isScreenOn2();
    }

    public void addListener(ScreenListener listener) {
        this.listeners.add(listener);
    }

    public final boolean isScreenOn2() {
        PowerManager powerManager = (PowerManager) host.context
                .getSystemService(Context.POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both action checks run on every intent; only one can match, and any other action leaves
        // the state and listeners untouched.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            log.info("--- Screen OFF: ");
            // The field is set before any listener runs, so a listener that reads screenOn already
            // sees the new value.
            screenOn = false;
            ListenerIterator<ScreenListener> i = (ListenerIterator<ScreenListener>) listeners.iterator();
            while (i.hasNext()) {
                // read the current listener, then move the iterator on
                ScreenListener listener = i.current;
                i.advance();
                listener.onScreenChanged(false);
            }
        }

        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            log.info("--- Screen ON: ");
            screenOn = true;
            ListenerIterator<ScreenListener> i = (ListenerIterator<ScreenListener>) listeners.iterator();
            while (i.hasNext()) {
                ScreenListener listener = i.current;
                i.advance();
                listener.onScreenChanged(true);
            }
        }
    }

    public interface ScreenListener {
        void onScreenChanged(boolean screenOn);
    }

    /**
     * Typed list whose iterator onReceive casts to ListenerIterator<ScreenListener>.
     */
    public class ListenerList extends ListenerBase<ScreenListener> {
    }
}
