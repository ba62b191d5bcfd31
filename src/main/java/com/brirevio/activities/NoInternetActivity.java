/*
 * Shows a centred no-connection message and closes itself once SystemUtils reports a connection.
 * Two paths lead to finishIfConnected: the connectivity broadcast receiver, which is registered in
 * onCreate and released in onDestroy, and a fresh check on every onResume.
 */
package com.brirevio.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.utilities.SystemUtils;

/**
 * Shown over the older screens while there is no network connection (BaseActivity and
 * LauncherActivity open it): it says so and closes with RESULT_OK as soon as a connection is
 * back.
 */
public class NoInternetActivity extends Activity {

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishIfConnected();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.no_internet_error_message);
        setContentView(message);
        // The receiver stays registered while the screen is paused or stopped, not just while it
        // is in front.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every return to the front, so a connection that came back in the
        // meantime closes the screen without waiting for a broadcast.
        finishIfConnected();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    private void finishIfConnected() {
        if (SystemUtils.isNetworkConnection(getApplicationContext())) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
