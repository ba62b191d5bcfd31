package com.conviva.apptracker.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.tracker.Tracker;

import java.util.HashMap;

/**
 * A BroadcastReceiver that listens for video sensor events.
 * <p>
 * If it receives intent data containing event name and data, it converts it into HashMap
 * and sends the event to the tracker using
 * {@link com.conviva.apptracker.internal.tracker.Tracker#trackVideoSensorEvent(String, HashMap)}.
 * <p>
 */
public class VideoSensorReceiver extends BroadcastReceiver {

    private static final String TAG = "VideoSensorReceiver";
    private final Tracker tracker;

    /**
     * Constructor
     *
     * @param tracker The tracker instance to send events to.
     */
    public VideoSensorReceiver(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Receives intents from the custom receiver.
     * <p>
     * Execute the processing on a background thread so that main thread is always available for
     * ui tasks.
     *
     * @param context: Context
     * @param intent:  Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The work runs on a background executor, so onReceive returns at once; the intent is used
        // after the callback has already returned.
        Executor.executeSingleThreadExecutor(TAG, () -> {
            if (intent != null && intent.getExtras() != null) {
                HashMap<String, Object> data = bundleToMap(intent.getExtras());
                // Null means the bundle could not be read and is ignored, as is an empty one.
                if (data != null && !data.isEmpty()) {
                    // A non-String "name" extra throws ClassCastException inside the executor
                    // task, and the event is dropped.
                    String eventName = (String) data.get("name");
                    if (tracker != null && eventName != null) {
                        // The full map, "name" key included, goes on to the tracker.
                        tracker.trackVideoSensorEvent(eventName, data);
                    }
                }
            }
        });
    }

    /**
     * Convert Bundle to HashMap
     *
     * @param extras: Bundle containing intent data
     * @return HashMap representation of the bundle
     */
    private static HashMap<String, Object> bundleToMap(Bundle extras) {
        if (extras != null) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                for (String key : extras.keySet()) {
                    // Extras keep their Bundle types, so numbers may arrive as Integer, Long or
                    // String; VideoSensorEvent parses them through String.valueOf.
                    map.put(key, extras.get(key));
                }
                return map;
            } catch (Exception e) {
                Logger.e(TAG, "Exception caught in " + TAG + " :: " + e.getLocalizedMessage());
            }
        }
        // Also returned after an exception, so any entries already copied are thrown away.
        return null;
    }
}
