/*
 * Decides at startup which screen follows the splash, and prepares station data first when needed.
 * It wipes stored preferences after some app updates and counts launches. It then opens the
 * no-internet screen when there is no database and no network. With a database it launches
 * directly; otherwise it starts a token fetch, either at once if remote config was already fetched
 * or later from the remote-config callback. Event-bus events received while resumed drive the
 * rest: a token leads to launch, and station fetch results lead on to the main or welcome screen.
 */
package com.brirevio.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.database.SQLiteHelper;
import com.brirevio.network.goliath.GoliathService;
import com.brirevio.network.goliath.events.StationFetchErrorEvent;
import com.brirevio.network.goliath.events.StationFetchEvent;
import com.brirevio.network.goliath.events.StationProgressEvent;
import com.brirevio.network.handshake.HandshakeService;
import com.brirevio.network.handshake.events.GoliathTokenEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.remoteconfig.RemoteConfig;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

public class LauncherActivity extends Activity implements RemoteConfig.RemoteConfigListener {
    @Bind(R.id.progressbar_splash)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // Registered here and cleared in onDestroy, so onDownloadComplete reaches this activity
        // only while it exists.
        RadioConfig.getInstance().setRemoteConfigListener(this);

        int currentAppCode = SystemUtils
                .getAppCode(getApplicationContext());
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        int lastAppCode = sp.getInt("sp_app_code", -1);
        SharedPreferences.Editor spEditor = sp.edit();
        // A missing stored code reads as -1, so a first install passes both checks and wipes. For
        // example, stored 3 and current 7 wipes and stores 7, while stored 6 and current 7 writes
        // nothing here.
        if (currentAppCode != lastAppCode) {
            if (lastAppCode <= 5) {
                // app has been updated delete old data

                spEditor.clear();

                spEditor.putInt("sp_app_code", currentAppCode);
                spEditor.apply();
            }
        }

        mProgressBar.setVisibility(View.GONE);

        // increment launch count
        int launchCount = sp.getInt("sp_launch_count", -1);
        // The default is -1, so the first launch, or the first after a wipe, stores 0. apply
        // updates the in-memory preferences at once, which is why a wipe just above is already
        // visible to this read.
        launchCount++;
        spEditor.putInt("sp_launch_count", launchCount);
        spEditor.apply();


        // check network connectivity if this is the first time the user
        // launches
        // the app and get the necessary information to populate the data
        // the database
        final boolean hasDatabase = sp.getBoolean(
                "sp_has_database", false);
        if (!hasDatabase
                && !SystemUtils.isNetworkConnection(getApplicationContext())) {
            startActivityForResult(new Intent(this, NoInternetActivity.class),
                    0);
        } else {
            boolean remoteConfigFetched = sp
                    .getBoolean("sp_remote_configuration_fetched",
                            false);
            // With no database and remote config not yet fetched, nothing starts here; the token
            // fetch waits for onDownloadComplete.
            if (hasDatabase) {
                launch();
            } else if (remoteConfigFetched) {
                HandshakeService.getInstance().fetchToken();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while paused are not delivered to this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RadioConfig.getInstance().setRemoteConfigListener(null);
    }

    public void onEvent(GoliathTokenEvent event) {
        launch();
    }


    public void onEvent(StationFetchEvent event) {
        onDatabaseFetched();

    }

    public void onEvent(StationProgressEvent event) {
        mProgressBar.setProgress(event.getPercentage().intValue());
    }

    public void onEvent(StationFetchErrorEvent event) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        boolean hasDatabase = sp.getBoolean(
                "sp_has_database", false);
        // A fetch error is not fatal when an earlier database exists, and the app continues with
        // the old data. Without one, the launcher shows an error dialog and closes when the dialog
        // is dismissed.
        if (hasDatabase) {
            onDatabaseFetched();
        } else {
            Dialog d = SystemUtils.createErrorDialog(this,
                    getString(R.string.error_unable_to_populate_db));
            // The dialog is given a dismiss listener that closes the launcher, then shown.
            d.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            d.show();
        }
    }

    private void launch() {
        // create database if it does not exist yet
        @SuppressWarnings("unused")
        SQLiteDatabase db = new SQLiteHelper(this).getWritableDatabase();

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        boolean hasDatabase = sp.getBoolean(
                "sp_has_database", false);
        if (!hasDatabase) {
            // download stations
            mProgressBar.setVisibility(View.VISIBLE);
            // On first population the progress bar is shown, and the launcher stays open until a
            // StationFetchEvent or StationFetchErrorEvent arrives.
            GoliathService.getInstance().fetchStations(0);
        } else {
            long time = System.currentTimeMillis();
            long lastDownloadTime = sp.getLong(
                    "sp_last_downloaded_db", -1);
            // Elapsed milliseconds since the last download, compared in seconds with the sync
            // delay. A missing timestamp reads as -1, so the elapsed time is about the current
            // time and a refresh starts. Example: a download 600000 ms ago gives 600 s, and with a
            // delay of 3600 no refresh runs.
            time -= lastDownloadTime;
            long delay = RadioConfig.getInstance().getGoliathSyncDelay();
            long secondsElapsed = time / 1000;
            if (secondsElapsed >= delay) {
                // download stations
                GoliathService.getInstance().fetchStations(0);
            }
            // Moves on at once with the existing data, without waiting for any refresh started
            // above.
            onDatabaseFetched();
        }
    }

    private void onDatabaseFetched() {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // show welcome screen
        Class<?> activity;
        boolean hasSeenWelcome = sp.getBoolean(
                "sp_has_seen_welcome", false);
        // The welcome screen is shown only until sp_has_seen_welcome is set. Finishing removes the
        // launcher from the back stack.
        if (hasSeenWelcome) {
            activity = MainActivity.class;
        } else {
            activity = WelcomeActivity.class;
        }
        startActivity(new Intent(this, activity));
        finish();
    }

    /**
     * Remote config has finished downloading, so the token fetch that onCreate skipped can start
     * now; its GoliathTokenEvent then leads to launch.
     */
    @Override
    public void onDownloadComplete() {
        HandshakeService.getInstance().fetchToken();
    }
}
