/*
 * Keeps the latest battery charge and charging state from ACTION_BATTERY_CHANGED broadcasts. level
 * is stored as a fraction of the reported scale, and charging is worked out again from the status
 * extra on every broadcast.
 */
package app.wakelock.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.core.android.receiver.BaseReceiver;
import app.core.common.battery.BatteryListener;
import app.core.common.logging.Logger;
import app.core.common.settings.Settings;

public class BatteryReceiver extends BaseReceiver implements BatteryListener {

    public static final Logger log = new Logger(BatteryReceiver.class.getName());

    /**
     * Fraction of full charge, e.g. level 45 on scale 100 gives 0.45.
     */
    public float level;
    public boolean charging;

    public BatteryReceiver(Context context, Settings config) {
        super(config, context,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                new IntentFilter(Intent.ACTION_BATTERY_LOW)
        );
    }

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        log.debug("onReceive");
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // Reset first so any status other than BATTERY_STATUS_CHARGING, including full or
            // discharging, leaves charging false.
            charging = false;
            // Missing extras fall back to level 0 and scale 100, which gives a level of 0.0.
            int curLevel = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) charging = true;
            level = curLevel / (float) scale;
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            log.info("battery low");
            // Same 0-to-1 scale as the branch above, so this stands for one tenth of full charge.
            level = 0.1f;
        }
    }

}
