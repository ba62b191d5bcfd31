/*
 * Base screen that, on creation, inflates the subclass layout unless getLayoutId() returns -1 and
 * builds a MediaBrowserCompat aimed at PlayerService, calling connect() on it at once and disconnect()
 * on the same instance in onDestroy. When the connection callback fires, the browser's session token
 * becomes a MediaControllerCompat registered on the activity, subclasses hear of it through
 * onSessionConnected(), and a NextEvent is posted on the app's EventBus. The
 * mediaBrowser field is set only in onCreate, so the static accessor and onDestroy depend on
 * onCreate having run first.
 */
package com.brirevio.base;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.brirevio.BrirevioApplication;
import com.brirevio.logging.LogPrinter;
import com.brirevio.di.AppComponent;
import com.brirevio.event.EventBus;
import com.brirevio.event.NextEvent;
import com.brirevio.playerComponents.PlayerService;

import dagger.android.support.DaggerAppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends DaggerAppCompatActivity {

    /**
     * Assigned only in onCreate; every read that finds it null calls Intrinsics.throwUninitializedPropertyAccessException and then reaches throw
     * null instead of going on with a null browser.
     */
    private MediaBrowserCompat mediaBrowser;
    /**
     * Handed to the browser in onCreate; its onConnected() override installs the controller first and only
     * then posts the NextEvent.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                // keeps the RemoteException handler below valid for javac
                if (false) {
                    throw (RemoteException) null;
                }
                BaseActivity activity = BaseActivity.this;
                // The token is read through the static accessor, so this relies on onCreate having
                // stored mediaBrowser already.
                MediaSessionCompat.Token token = BaseActivity.getMediaBrowser(activity).getSessionToken();
                Intrinsics.checkNotNullExpressionValue(token, "mediaBrowser.sessionToken");
                // Runs before the event below, so by the time NextEvent is posted the activity
                // already has its MediaControllerCompat set.
                connectToSession(activity, token);
                Context applicationContext = BaseActivity.this.getApplicationContext();
                // The cast happens only when the application object really is a
                // BrirevioApplication; otherwise application is null and no event is posted,
                // rather than a ClassCastException being thrown.
                BrirevioApplication application =
                        (BrirevioApplication) (!(applicationContext instanceof BrirevioApplication) ? null : applicationContext);
                // Each link of the chain is null-checked, so a missing application, component or
                // bus skips the post without any error.
                if (application != null) {
                    AppComponent appComponent = application.getAppComponent();
                    if (appComponent != null) {
                        EventBus eventBus = appComponent.eventBus();
                        if (eventBus != null) {
                            eventBus.post(new NextEvent());
                        }
                    }
                }

            } catch (RemoteException e) {
                // The failure is only logged, and no event is posted.
                LogPrinter.INSTANCE.log(6, "BaseActivity OnConnected : " + e.getMessage());
            }
        }
    };

    /**
     * Static bridge that lets the anonymous callback reach the private setupMediaController.
     */
    public static final void connectToSession(BaseActivity activity, MediaSessionCompat.Token token) {
        activity.setupMediaController(token);
    }

    public static final MediaBrowserCompat getMediaBrowser(BaseActivity activity) {
        MediaBrowserCompat mediaBrowserCompat = activity.mediaBrowser;
        if (mediaBrowserCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
        return mediaBrowserCompat;
    }

    public abstract int getLayoutId();

    /**
     * Called after the controller is set on the activity; empty here, so subclasses override it to
     * act once the session is usable.
     */
    public void onSessionConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of -1 lets a subclass skip setContentView entirely.
        if (getLayoutId() != -1) setContentView(getLayoutId());
        // Bound to PlayerService in this app's package with no root hints; the rest of the work
        // happens in the connection callback.
        MediaBrowserCompat mediaBrowserCompat = new MediaBrowserCompat(this,
                new ComponentName(this, PlayerService.class),
                connectionCallback,
                null);
        mediaBrowser = mediaBrowserCompat;
        if (mediaBrowserCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
        // connect() runs as soon as the browser exists, and onDestroy calls disconnect() on this same instance,
        // pairing the two over the activity's life.
        mediaBrowserCompat.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaBrowserCompat mediaBrowserCompat = this.mediaBrowser;
        if (mediaBrowserCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
        mediaBrowserCompat.disconnect();
    }

    /**
     * Wraps the token in a MediaControllerCompat, registers it so
     * MediaControllerCompat.getMediaController(this) returns it, then calls onSessionConnected();
     * when a RemoteException is thrown the error is logged and the hook is skipped.
     */
    private final void setupMediaController(MediaSessionCompat.Token token) {
        try {
            // keeps the RemoteException handler below valid for javac
            if (false) {
                throw (RemoteException) null;
            }
            MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
            MediaControllerCompat.setMediaController(this, mediaController);
            onSessionConnected();
        } catch (RemoteException rc) {
            LogPrinter.INSTANCE.log(6, "BaseActivity ConnectToSession " + rc.getMessage());
        }
    }

}
