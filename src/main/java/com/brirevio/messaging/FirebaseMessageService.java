/*
 * Receives Firebase push messages and passes them to Braze when the user's notification preference
 * allows it. onCreate resolves AppPreferences once from the application's dependency component,
 * and onMessageReceived reads that field. Whether any message is handled therefore depends on that
 * lookup having succeeded.
 */
package com.brirevio.messaging;

import android.content.Context;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brirevio.BrirevioApplication;
import com.brirevio.di.AppComponent;
import com.brirevio.manager.AppPreferences;

public final class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Stays null when the application isn't a BrirevioApplication or has no component, and then
     * every message is dropped.
     */
    private AppPreferences appPreferences;


    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        BrirevioApplication brirevioApplication;
        if (applicationContext instanceof BrirevioApplication) {
            brirevioApplication = (BrirevioApplication) applicationContext;
        } else {
            brirevioApplication = null;
        }
        BrirevioApplication application = brirevioApplication;
        AppPreferences appPreferences = null;
        if (application != null) {
            AppComponent appComponent = application.appComponent();
            if (appComponent != null) {
                appPreferences = appComponent.sharedPrefsManager();
            }
        }
        this.appPreferences = appPreferences;
    }

    @Override
    public void onNewToken(String token) {
        // The base handler runs first, then the local refresh hook.
        super.onNewToken(token);
        onTokenRefresh();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppPreferences appPreferences = this.appPreferences;
        // Messages pass only when preferences exist and the "All Notifications" setting is
        // enabled.
        if (appPreferences == null || !appPreferences.isNotificationEnabled("All Notifications")) {
            return;
        }
        handleRemoteMessage(remoteMessage);
    }

    private void onTokenRefresh() {
    }

    private void handleRemoteMessage(RemoteMessage remoteMessage) {
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage);
    }
}
