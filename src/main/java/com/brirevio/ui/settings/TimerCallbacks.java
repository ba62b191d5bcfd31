package com.brirevio.ui.settings;

/**
 * Callbacks for a timer's start, pause, resume and stop, and each formatted time update.
 */
public interface TimerCallbacks {
    void onTimeUpdated(String time, long millis);
    void onStart();
    void onPause();
    void onResume();
    void onStop();
}
