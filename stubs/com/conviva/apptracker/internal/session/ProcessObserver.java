/*
 * Stand-in for the app tracker's process observer (not served in the version the checkout
 * copies): register counts the app's started activities once set up, so the process is in the
 * foreground while the count is above zero, and logs each change.
 */
package com.conviva.apptracker.internal.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import com.conviva.apptracker.internal.tracker.Logger;

public final class ProcessObserver implements Application.ActivityLifecycleCallbacks {
    private static boolean registered;
    private int started;

    private ProcessObserver() {
    }

    public static synchronized void register(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) return;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ProcessObserver());
        registered = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) Logger.d("ProcessObserver", "Foreground");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) Logger.d("ProcessObserver", "Background");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
