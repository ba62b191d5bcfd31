/*
 * Holds an on/off flag and a per-minute limit for diagnostic info, read from the JSON keys "en"
 * and "lim" with defaults false and 30.
 */
package com.conviva.apptracker.configuration;

import com.conviva.apptracker.internal.diagnsoticinfo.DiagnosticInfoConfigInterface;
import com.conviva.apptracker.internal.tracker.Logger;

import org.json.JSONObject;

public class DiagnosticInfoConfiguration implements DiagnosticInfoConfigInterface, Configuration {
    private boolean isEnabled = false;
    private int limitPerMinute = 30;

    public DiagnosticInfoConfiguration() {
    }

    public DiagnosticInfoConfiguration(JSONObject jsonObject) {
        try {
            // A null object throws inside the try, is logged and leaves both defaults; optInt also
            // falls back to 30 when "lim" is absent or not a number.
            this.isEnabled = jsonObject.optBoolean("en", false);
            this.limitPerMinute = jsonObject.optInt("lim", 30);
        } catch (Exception e) {
            Logger.e("DiagnosticInfoConfiguration", "Exception caught in DiagnosticInfoConfiguration :: " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnable) {
        this.isEnabled = isEnable;
    }

    @Override
    public int getLimitPerMinute() {
        return limitPerMinute;
    }

    public void setLimitPerMinute(int limitPerMinute) {
        this.limitPerMinute = limitPerMinute;
    }

    @Override
    public Configuration copy() {
        // Returns this same instance instead of a new one.
        return this;
    }
}
