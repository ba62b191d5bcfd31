/*
 * Stand-in for FirebaseInstanceIdService, which the served firebase-iid no longer holds: the
 * service whose onTokenRefresh runs when the instance token changes. Nothing here refreshes tokens.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
