/*
 * Splash activity that waits on a view model and sends the user either to the main screen or to
 * the authentication screen. onCreate binds two LiveData observers. A status-code and page-key
 * pair leads to authentication. A deeplink destination starts the main activity and finishes this
 * one. onResume hands the current intent to the view model and onActivityResult notifies it, so
 * the view model's emissions decide which observer fires.
 */
package com.brirevio.ui.splashScreen;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.deeplink.DeeplinkDestination;
import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.StationRepository;
import com.brirevio.services.SessionStore;
import com.brirevio.ui.authentication.AuthenticationActivity;
import com.brirevio.ui.main.MainActivity;
import com.brirevio.util.AppConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;

public final class SplashScreenActivity extends dagger.android.support.DaggerAppCompatActivity {
    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    public static final SplashScreenActivity.Companion Companion = new SplashScreenActivity.Companion((DefaultConstructorMarker)null);
    public AppPreferences settings;
    public RoomRadioDatabase database;
    public SessionStore prefs;
    public StationRepository repository;
    /**
     * Built in the constructor so that this single instance is registered in bindViewModel; it
     * passes the pair's first and second values to launchAuthentication.
     */
    private final Observer<Pair<Integer, String>> authObserver;
    private SplashViewModel viewModel;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    private final void launchMain(DeeplinkDestination nav) {
        // The destination is stored on this activity's own intent under the shared deeplink key
        // before MainActivity starts; finishing afterwards takes the splash off the back stack.
        this.getIntent().putExtra(AppConstants.INSTANCE.getDeeplinkIntentModelKey(), nav);
        MainActivity.Companion.start(this);
        this.finish();
    }

    private final void launchAuthentication(Integer statusCode, String pageKey) {
        // Authentication starts only when both values are present and the code is not -1; for
        // example (-1, "login") or (401, null) starts nothing.
        if (statusCode != null && statusCode != -1 && pageKey != null) {
            AuthenticationActivity.Companion.startFromSplash(this, statusCode, pageKey);
        }
    }

    private final void bindViewModel() {
        // ViewModelProviders scopes the model to this activity, so the same SplashViewModel
        // outlives configuration changes and is the one used by onResume and onActivityResult.
        ViewModel viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        this.viewModel = (SplashViewModel)viewModel;
        SplashViewModel model = this.viewModel;

        // With this activity as owner, values are delivered only while it is started, and the
        // observer is removed when it is destroyed.
        model.getDestinationLiveData().observe(this, this.authObserver);
        model = this.viewModel;

        model.getSingleEvent().observe(this, new Observer<DeeplinkDestination>() {
            @Override
            public final void onChanged(DeeplinkDestination it) {
                SplashScreenActivity.this.launchMain(it);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindViewModel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SplashViewModel model = this.viewModel;

        // Runs for every result, whatever the request or result code, so the view model is told
        // after any screen launched from here returns.
        model.notifyDestinationReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposes whatever the composite holds when the activity leaves the foreground; the
        // composite can still accept new subscriptions afterwards.
        this.disposables.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashViewModel model = this.viewModel;

        Intent intent = this.getIntent();
        // The intent is passed on every resume, not only the first, so each return to the
        // foreground reaches the view model.
        model.notifyOnResume(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        h.a.b.b_2.C(true);
    }

    public SplashScreenActivity() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.authObserver = new Observer<Pair<Integer, String>>() {
            @Override
            public final void onChanged(Pair<Integer, String> it) {
                SplashScreenActivity.this.launchAuthentication(it.getFirst(), it.getSecond());
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
