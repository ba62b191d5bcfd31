/*
 * Serves as the process-wide Application: it builds the Dagger AppComponent, then onCreate starts
 * logging, the REST base URL and several SDKs in a fixed order. It also copies stored preference
 * values into static fields (environment, the cache sizes, configValue), which the rest of the app
 * reads through Companion. Two broadcast receivers keep wazeConnected in step with the INIT_WAZE
 * and waze_disconnected actions.
 */
package com.brirevio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.google.android.gms.analytics.l_2;
import com.quantcast.measurement.service.n_2;
import com.brirevio.di.AppComponent;
import com.brirevio.di.AppComponentFactory;
import com.brirevio.messaging.InAppMessageListener;
import com.brirevio.services.AnalyticsManager;
import com.brirevio.services.CastSessionManager;
import com.brirevio.services.MediaSessionHelper;
import com.brirevio.services.RadarTracker;
import com.brirevio.services.datalayer.DataLayer;
import com.brirevio.tools.logging.DebugTree;
import com.brirevio.util.AuthExtras;
import com.brirevio.util.DeviceUtils;
import com.brirevio.util.RestUtility;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class BrirevioApplication extends dagger.android.support.DaggerApplication {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate copies it from preferences.
     */
    public static String configValue;
    private static boolean enabled;
    private static e.j.b.c_2.e_2 environment;
    private static boolean initialized;
    private static int maxCacheSize;
    private static int minCacheSize;
    /**
     * Assigned in onCreate; until then getGlobalTracker has nothing to build from.
     */
    private com.google.android.gms.analytics.e_2 analytics;
    /**
     * Assigned by applicationInjector, which DaggerApplication calls from its own onCreate; every
     * read below checks it and throws UninitializedPropertyAccessException if it is still unset.
     */
    public AppComponent appComponent;
    /**
     * Holds the Disposable handed to the address observer in onSubscribe.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private l_2 globalTracker;
    private LifecycleCallbacks lifecycleCallbacks;
    /**
     * Only written through setVisible; nothing in this class reads it except isVisible.
     */
    private boolean visible;
    private final BrirevioApplication.WazeConnectReceiver wazeConnectReceiver;
    private final BrirevioApplication.WazeDisconnectReceiver wazeDisconnectReceiver;
    /**
     * Starts false and is flipped only by the two receivers at the bottom of this class.
     */
    private boolean wazeConnected;

    static {
        // These defaults hold only until onCreate replaces environment and both cache sizes with
        // values from preferences; enabled stays true unless a setter changes it.
        environment = e.j.b.c_2.e_2.x1_0;
        enabled = true;
        AuthExtras authExtras = AuthExtras.instance;
        maxCacheSize = (int) authExtras.getDefaultMaxCacheSize();
        minCacheSize = (int) authExtras.getDefaultMinCacheSize();
    }

    public BrirevioApplication() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.wazeConnectReceiver = new BrirevioApplication.WazeConnectReceiver();
        this.wazeDisconnectReceiver = new BrirevioApplication.WazeDisconnectReceiver();
        this.lifecycleCallbacks = new LifecycleCallbacks();
    }

    private final void registerLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public static final void setEnabled(boolean value) {
        enabled = value;
    }

    public static final void setEnvironment(e.j.b.c_2.e_2 value) {
        environment = value;
    }

    public static final void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * Throws rather than returning null when called before applicationInjector has stored a
     * component.
     */
    public final AppComponent getAppComponent() {
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return component;
    }

    public final LifecycleCallbacks getLifecycleCallbacks() {
        return this.lifecycleCallbacks;
    }

    /**
     * Reads the "&cid" field through the l_2 from getGlobalTracker, and returns null whenever no
     * l_2 can be built.
     */
    public final String getClientId() {
        l_2 tracker = this.getGlobalTracker();
        String clientId;
        if (tracker != null) {
            clientId = tracker.s1("&cid");
        } else {
            clientId = null;
        }

        return clientId;
    }

    public final l_2 getGlobalTracker() {
        // Built lazily from R.xml.global_tracker. If analytics is still null, the cached value
        // stays null and the next call tries again instead of keeping the failure.
        if (this.globalTracker == null) {
            synchronized (this) {
                com.google.android.gms.analytics.e_2 currentAnalytics = this.analytics;
                l_2 tracker;
                if (currentAnalytics != null) {
                    tracker = currentAnalytics.n(R.xml.global_tracker);
                } else {
                    tracker = null;
                }

                this.globalTracker = tracker;
                Unit unit = Unit.INSTANCE;
            }
        }

        return this.globalTracker;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isWazeConnected() {
        return this.wazeConnected;
    }

    @Override
    public void onCreate() {
        // Must run first: DaggerApplication calls applicationInjector from here, and that call
        // assigns appComponent for every read that follows.
        super.onCreate();
        // Planted before any other setup so that later Timber calls reach DebugTree.
        this.plantLogTree();
        RestUtility restUtility = RestUtility.instance;
        String baseUrl = this.getApplicationContext().getString(R.string.version_2_url);
        Intrinsics.checkNotNullExpressionValue(baseUrl, "this.applicationContext.\u2026g(R.string.version_2_url)");
        restUtility.setBaseUrl(baseUrl);
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // Each appComponent read repeats the uninitialized check; none of them throws once
        // applicationInjector has stored a component.
        component.preferences().setAppLaunched(true);
        component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // configValue, environment and both cache sizes are refreshed here from preferences. This
        // replaces the static-initializer defaults for the rest of the process.
        configValue = component.preferences().getConfigValue();
        this.initBraze();
        this.analytics = com.google.android.gms.analytics.e_2.k(this);
        // 5 minutes becomes 5 × 60 × 1000 = 300000 ms, passed to E0 before J(this) is called.
        h.a.b.b_2.E0(TimeUnit.MINUTES.toMillis(5L));
        h.a.b.b_2.J(this);
        AnalyticsManager.getInstance().initialize(this);
        n_2.h(this, "YOUR_QUANTCAST_API_KEY", "", null);
        this.observeAddress();
        component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        environment = component.preferences().getEnvironment();
        component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // The (int) casts narrow the stored sizes to fit the static int fields that Companion
        // exposes.
        maxCacheSize = (int) component.preferences().getMaxCacheSize();
        component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        minCacheSize = (int) component.preferences().getMinCacheSize();
        com.google.firebase.FirebaseApp.initializeApp(this);
        this.initDataLayer();
        // Each action gets its own filter and receiver: INIT_WAZE sets wazeConnected to true, and
        // waze_disconnected sets it to false.
        IntentFilter filter = new IntentFilter();
        filter.addAction("INIT_WAZE");
        this.registerReceiver(this.wazeConnectReceiver, filter);
        filter = new IntentFilter();
        filter.addAction("waze_disconnected");
        this.registerReceiver(this.wazeDisconnectReceiver, filter);
        // Application dispatches activity callbacks in registration order, so LifecycleCallbacks
        // runs after the Braze listener registered in initBraze.
        this.registerLifecycleCallbacks();
        // Installed before the four init calls that follow, so errors RxJava cannot deliver from
        // then on pass through BrirevioApplication$ErrorHandler.
        this.setupRxErrorHandler();
        this.initFeatureSdk();
        this.initRadar();
        this.initMessaging();
        this.initTracking();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setWazeConnected(boolean wazeConnected) {
        this.wazeConnected = wazeConnected;
    }

    @Override
    protected dagger.android.AndroidInjector<? extends dagger.android.support.DaggerApplication> applicationInjector() {
        // Called by DaggerApplication during super.onCreate; the component is stored so that
        // onCreate and getAppComponent can reach it later.
        AppComponent component = AppComponentFactory.builder().application(this).build();
        this.appComponent = component;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return component;
    }

    private final void initBraze() {
        // Integer.MAX_VALUE is above every log priority, so Braze writes no log output.
        BrazeLogger.setLogLevel(Integer.MAX_VALUE);
        this.registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener(true, true));
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InAppMessageListener(this));
    }

    private final void initDataLayer() {
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // Takes its configuration from appComponent, so it can only run after applicationInjector.
        DataLayer.initialize$default(component.dataLayerConfig(), null, 1, null);
    }

    private final void initFeatureSdk() {
        h.c.a.c_2.a sdk = h.c.a.c_2.c;
        sdk.d(this);
        // Third argument is a placeholder; the mask makes the SDK use its default.
        h.c.a.c_2.a.c(sdk, this, "YOUR_SDK_API_KEY", 0, 4, null);
    }

    private final void initMessaging() {
        MediaSessionHelper.Companion helper = MediaSessionHelper.instance;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Mask 2 marks the second parameter as defaulted, so the null passed for it is replaced by
        // the function's default and only applicationContext is supplied.
        MediaSessionHelper.Companion.initialize$default(helper, applicationContext, null, 2, null);
    }

    private final void initRadar() {
        io.radar.sdk.a.l(this, "YOUR_RADAR_PUBLISHABLE_KEY");
        RadarTracker tracker = RadarTracker.instance;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        // RadarTracker receives the preferences held by appComponent.
        tracker.initialize(applicationContext, component.preferences());
    }

    private final void initTracking() {
        CastSessionManager.Companion manager = CastSessionManager.Companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        manager.initialize(applicationContext);
    }

    private final void observeAddress() {
        // Errors and an empty completion are ignored, so the stored address changes only when a
        // value arrives. onSuccess writes it through getAppComponent.
        DeviceUtils.instance.addressObservable().e(new io.reactivex.MaybeObserver<String>() {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "e");
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
                // Keeps the subscription in the composite so it can be disposed together with
                // anything else added there.
                BrirevioApplication.this.disposables.add(disposable);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(String address) {
                Intrinsics.checkNotNullParameter(address, "address");
                BrirevioApplication.this.getAppComponent().preferences().setAddress(address);
            }
        });
    }

    private final void plantLogTree() {
        timber.log.Timber.plant(new DebugTree());
    }

    private final void setupRxErrorHandler() {
        // Replaces RxJava's global handler for errors that cannot reach a subscriber; without one,
        // RxJava hands them to the thread's uncaught exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new BrirevioApplication$ErrorHandler());
    }

    /**
     * Gives static-style access to the shared fields. Its setters write the same statics as the
     * outer setters.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Kotlin marker overload; the Companion field is created through it with null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final int getMaxCacheSize() {
            return BrirevioApplication.maxCacheSize;
        }

        public final int getMinCacheSize() {
            return BrirevioApplication.minCacheSize;
        }

        public final boolean isEnabled() {
            return BrirevioApplication.enabled;
        }

        public final e.j.b.c_2.e_2 getEnvironment() {
            return BrirevioApplication.environment;
        }

        public final boolean isInitialized() {
            return BrirevioApplication.initialized;
        }

        public final void setInitialized(boolean value) {
            BrirevioApplication.initialized = value;
        }

        public final void setEnabled(boolean value) {
            BrirevioApplication.enabled = value;
        }

        /**
         * Unlike the outer static setter, this one checks its argument with Intrinsics.checkNotNullParameter, and the outer
         * setter does not.
         */
        public final void setEnvironment(e.j.b.c_2.e_2 value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            BrirevioApplication.environment = value;
        }
    }

    /**
     * Runs on the main thread, because registerReceiver was given no handler. It sets the flag
     * without reading the intent.
     */
    private final class WazeConnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BrirevioApplication.this.setWazeConnected(true);
        }
    }

    private final class WazeDisconnectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BrirevioApplication.this.setWazeConnected(false);
        }
    }
}
