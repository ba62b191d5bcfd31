/*
 * Hands airplane-mode changes to the listener given at construction: on each
 * ACTION_AIRPLANE_MODE_CHANGED broadcast that carries extras, it calls apply on that listener.
 */
package app.wakelock.airplane;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.android.receiver.BaseReceiver;
import app.core.common.device.AirplaneAction;
import app.core.common.device.AirplaneListener;
import app.core.common.settings.Settings;

import m.c.c_2;

public class AirplaneModeReceiver extends BaseReceiver {
    public final AirplaneListener listener;

    static {
        c_2.f(AirplaneModeReceiver.class.getName());
    }

    public AirplaneModeReceiver(Settings config, Context context, AirplaneListener listener) {
        super(config, context, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            // Nothing happens when the intent has no extras or no listener was given; otherwise
            // the listener must also be an AirplaneAction, or the cast below throws
            // ClassCastException.
            if (intent.getExtras() != null && listener != null) {
                intent.getExtras().getBoolean("state");
                ((AirplaneAction) listener).apply();
            }
        }
    }
}
