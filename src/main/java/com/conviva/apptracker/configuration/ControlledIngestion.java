/*
 * Decides whether this device is sampled in, using a selector percentage, an action and a
 * per-device number from 1 to 100 that is drawn once and kept in shared preferences, so the result
 * stays the same across launches until the number is removed. isDeviceEnabledForSampling is the
 * entry point: without both selector and action it marks the decision DEFAULT and lets the device
 * in, otherwise isDevicePartOfSampling compares the percentage with the stored number. The two
 * static factories build instances that are fixed to always in and always out.
 */
package com.conviva.apptracker.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.sampling.Action;
import com.conviva.apptracker.sampling.Sampling;
import com.conviva.apptracker.sampling.SamplingDecision;
import com.conviva.apptracker.sampling.Selector;

import java.util.Random;

/**
 * Decides whether this device is sampled in, comparing the selector percentage with a random
 * number from 1 to 100 that is cached in the "Conviva" preferences under "srn".
 */
public class ControlledIngestion implements Configuration {
    private final String TAG = "ControlledIngestion";
    private final int MAX_PERCENTAGE = 100;
    /**
     * Starts as DERIVED; evaluation sets it to DEFAULT only on the fallback paths, so a device
     * judged by percentage keeps whatever value was set last.
     */
    private String samplingDecision = SamplingDecision.DERIVED.toString();
    /**
     * Holds the last number read from or written to preferences and stays 0 until
     * getPreviousCachedRandomNumber runs; the final comparison in isDevicePartOfSampling depends
     * on that call having just refreshed it.
     */
    private int previousSavedNo;
    private Selector selector;
    private Action action;


    public boolean isDeviceEnabledForSampling(Context context) {
        if (selector != null && action != null) {
            return isDevicePartOfSampling(context);
        } else {
            setSamplingDecision(SamplingDecision.DEFAULT.name());
            return true;
        }
    }

    private boolean isDevicePartOfSampling(Context context) {
        // Only 0 to 99 is judged against the stored number; 100 or more, and any negative value,
        // remove the stored number and let the device in.
        if (selector.getPct() >= 0 && selector.getPct() < MAX_PERCENTAGE) {
            // Removing the number here means a later nonzero percentage draws a fresh one.
            if (selector.getPct() == 0) {
                clearPreviousCachedRandomNumber(context);
                return false;
            } else if (action.getSl().equalsIgnoreCase(Sampling.RCFG.toString()) ||
                    action.getSl().equalsIgnoreCase(Sampling.NONE.toString())) {
                // With a percentage of 50, devices whose cached number is 1 to 50 are kept, which
                // is 50 of the 100 possible values.
                if (getPreviousCachedRandomNumber(context) <= selector.getPct() && action.getSl().equalsIgnoreCase(Sampling.RCFG.toString())) {
                    Logger.d(TAG, "Previous cached number is " + previousSavedNo);
                    Logger.d(TAG, "Percentage number is " + selector.getPct());
                    return true;
                }
                // Reached when the action is RCFG and the number exceeds the percentage (for
                // example 73 against 50), or when the action is NONE; both give false, and NONE
                // still drew and stored a number above.
                return previousSavedNo <= selector.getPct() && !action.getSl().equalsIgnoreCase(Sampling.NONE.toString());
            } else {
                // Any other action skips percentage sampling and lets the device in.
                setSamplingDecision(SamplingDecision.DEFAULT.name());
                return true;
            }

        } else {
            clearPreviousCachedRandomNumber(context);
            Logger.d(TAG, "Previous cached number reset to 1");
            Logger.d(TAG, "Percentage number is " + selector.getPct());
            return true;
        }
    }

    private Integer getPreviousCachedRandomNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            previousSavedNo = sharedPreferences.getInt("srn", 0);
            if (previousSavedNo == 0) {
                // A missing key reads as 0, which is why drawn numbers start at 1; later calls
                // reuse the stored value.
                setPreviousCachedRandomNumber(getRandomPercentageNo(), sharedPreferences);
            }
        }
        return previousSavedNo;
    }

    private void setPreviousCachedRandomNumber(int savedNo, SharedPreferences preferences) {
        previousSavedNo = savedNo;

        if (preferences != null) {
            preferences.edit().putInt("srn", savedNo).commit();
        }
    }

    private void clearPreviousCachedRandomNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove("srn").commit();
        }
    }

    /**
     * Returns 1 to 100: nextInt(101) yields 0 to 100 and 0 is redrawn, keeping 0 free as the unset
     * marker.
     */
    private int getRandomPercentageNo() {
        Random rand = new Random();
        int n = rand.nextInt(MAX_PERCENTAGE + 1);
        if (n < 1) {
            return getRandomPercentageNo();
        }
        return n;
    }

    /**
     * A percentage of 100 is outside 0 to 99, so evaluation removes any stored number and returns
     * true without reading the action.
     */
    public static ControlledIngestion getControlledIngestionForSampling() {
        ControlledIngestion controlledIngestion = new ControlledIngestion();
        Selector selector = new Selector();
        selector.setPct(100);
        controlledIngestion.selector = selector;
        controlledIngestion.action = new Action();
        controlledIngestion.setSamplingDecision(SamplingDecision.DEFAULT.name());
        return controlledIngestion;
    }

    /**
     * A percentage of 0 makes evaluation remove the stored number and return false before the NONE
     * action is read; the decision keeps its DERIVED default.
     */
    public static ControlledIngestion getControlledIngestionForNonSampling() {
        ControlledIngestion controlledIngestion = new ControlledIngestion();
        Selector selector = new Selector();
        selector.setPct(0);
        controlledIngestion.selector = selector;
        controlledIngestion.action = new Action();
        controlledIngestion.action.setSl(Sampling.NONE.toString());
        return controlledIngestion;
    }

    public int getPreviousSavedNo() {
        return previousSavedNo;
    }

    public Selector getSel() {
        if (selector == null) return new Selector();
        else return selector;
    }

    public void setSamplingDecision(String samplingDecision) {
        this.samplingDecision = samplingDecision;
    }

    public String getSamplingDecision() {
        return samplingDecision;
    }

    @Override
    public Configuration copy() {
        // Returns this same instance, so edits made through the result also change the original.
        return this;
    }
}
