/*
 * Base activity that binds to PlayerService through a MediaBrowserCompat and, once the connection
 * callback fires, installs a MediaControllerCompat for the session on this activity. onCreate
 * builds the browser and connects it, and onDestroy disconnects the same instance. The
 * callback reads the browser's session token, connects, then posts a PreviousEvent on the
 * application's event bus. Subclasses supply the layout and may react in onSessionConnected, and
 * ViewModels are built through the injected viewModelFactory.
 */
package com.brirevio.base;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.lifecycle.ViewModelProvider;

import com.brirevio.BrirevioApplication;
import com.brirevio.di.AppComponent;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.EventBus;
import com.brirevio.event.PreviousEvent;
import com.brirevio.logging.Logger;
import com.brirevio.playerComponents.PlayerService;

public abstract class BaseMediaActivity extends dagger.android.support.DaggerAppCompatActivity {

    private MediaBrowserCompat mediaBrowser;

    /**
     * Set by BaseMediaActivityInjector.setViewModelFactory and read each time a default ViewModel
     * factory is requested.
     */
    public ViewModelFactory viewModelFactory;

    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                // Lets the compiler accept the RemoteException handler below.
                if (false) {
                    throw (RemoteException) null;
                }
                MediaSessionCompat.Token token = mediaBrowser.getSessionToken();
                connectToSession(token);
                final Context applicationContext = getApplicationContext();
                BrirevioApplication brirevioApplication = null;
                if (applicationContext instanceof BrirevioApplication) {
                    brirevioApplication = (BrirevioApplication) applicationContext;
                }
                // The event is posted only when the application is a BrirevioApplication with a
                // component and an event bus; otherwise the connection completes without posting.
                if (brirevioApplication != null) {
                    AppComponent appComponent = brirevioApplication.appComponent();
                    if (appComponent != null) {
                        EventBus rxEventBus = appComponent.rxEventBus();
                        if (rxEventBus != null) {
                            rxEventBus.post(new PreviousEvent());
                        }
                    }
                }
            } catch (RemoteException remoteException) {
                Logger.log(6, "BaseActivity OnConnected : " + remoteException.getMessage());
            }
        }
    };

    public abstract int getLayoutResId();

    /**
     * Hook called after the controller is installed; the default does nothing.
     */
    public void onSessionConnected() {
    }

    private void connectToSession(MediaSessionCompat.Token token) {
        try {
            // Lets the compiler accept the RemoteException handler below.
            if (false) {
                throw (RemoteException) null;
            }
            // The controller is installed first so subclasses can use it in onSessionConnected; a
            // RemoteException is logged at level 6 and the hook is skipped.
            MediaControllerCompat.setMediaController(this, new MediaControllerCompat(this, token));
            onSessionConnected();
        } catch (RemoteException e2) {
            Logger.log(6, "BaseActivity ConnectToSession " + e2.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of -1 lets a subclass skip setContentView.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId());
        }
        // The null Bundle passes no root hints to the service.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, PlayerService.class), connectionCallback, (Bundle) null);

        mediaBrowser.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaBrowser.disconnect();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return this.viewModelFactory.create(this);
    }
}
