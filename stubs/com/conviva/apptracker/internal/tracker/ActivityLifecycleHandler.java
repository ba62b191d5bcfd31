/* Stand-in for the app tracker's activity watcher (not served in the version the checkout copies): register follows the app's activities once and logs each one resumed. */
package com.conviva.apptracker.internal.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static boolean registered;

    private ActivityLifecycleHandler() {
    }

    public static synchronized void register(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) return;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        registered = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("ActivityLifecycleHandler", "Resumed %s", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
