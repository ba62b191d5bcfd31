/*
 * Receives Firebase Cloud Messaging callbacks and passes incoming messages and refreshed tokens to
 * the app's push delegate. onCreate must run first, because it bootstraps the app context that
 * supplies the delegate.
 */
package com.ralrelix.internal.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import lib.mobile.core.app.AppBootstrap;
import lib.mobile.core.app.AppContext;
import lib.mobile.core.push.PushDelegate;
import lib.mobile.core.push.PushDelegateImpl;

/**
 * @hide
 * A listener service for FCM
 */
public class FcmListenerService extends FirebaseMessagingService{

    /**
     * Push delegate
     */
    public PushDelegate pushDelegate;

    @Override
    public void onCreate() {
        super.onCreate();
        // init the services so we can do the work needed
        AppBootstrap.init(getApplication());
        // The delegate is read only after AppBootstrap.init, so the AppContext singleton is filled
        // in. Both callbacks cast it to PushDelegateImpl, so it must be that implementation.
        pushDelegate = AppContext.instance().pushDelegate;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // process the incoming push
        ((PushDelegateImpl) pushDelegate).handleMessage(remoteMessage, this);
    }

    @Override
    public void onNewToken(String token) {
        // handle the new token
        ((PushDelegateImpl) pushDelegate).handleToken(token);
    }
}
