/*
 * Gives the activities that extend it crash reporting and a watch on network connectivity. A
 * broadcast receiver is registered in onCreate and unregistered in onDestroy, so it stays active
 * for the activity's whole lifetime, not only while the activity is visible. Connectivity is
 * checked on each resume and on each connectivity broadcast. Either path opens the no-internet
 * screen when the network check fails.
 */
package com.brirevio.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brirevio.R;
import com.brirevio.utilities.SystemUtils;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

/**
 * Base Activity that watches network connectivity and registers the crash
 * manager
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String LOG_TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listen for network connectivity changes
        registerReceiver(mNetworkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the crash manager is registered again each time the activity
        // returns to the foreground.
        checkForCrashes();
        checkConnectivity();
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate, because unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    /**
     * HockeyApp crash manager setup
     */
    private void checkForCrashes() {
        CrashManager.register(this, getString(R.string.hockey_id),
                new CrashManagerListener() {
                    @Override
                    public boolean shouldAutoUploadCrashes() {
                        // Returning true sends stored crash reports without asking the user.
                        return true;
                    }
                });
    }

    /**
     * Launch the No internet activity if there is no network connection
     */
    private void checkConnectivity() {
        if (!SystemUtils.isNetworkConnection(getApplicationContext())) {
            startActivity(new Intent(this, NoInternetActivity.class));
        }
    }

    /**
     * Recheck the connection whenever the network connectivity changes
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is built when the activity object is constructed, so it already exists
            // when onCreate registers it. Every connectivity change runs the same check as
            // onResume.
            checkConnectivity();
        }
    };
}
