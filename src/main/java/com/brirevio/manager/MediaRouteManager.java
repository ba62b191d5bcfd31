/*
 * Tracks whether a media route is active, for one shared instance. Construction takes the router
 * for the application context and builds a callback whose onRouteSelected sets routeActive to true and whose onRouteUnselected
 * sets it to false. It then passes a selector, that callback and the flag 1 to the router's addCallback
 * method. The enabled flag starts true and is only read and written through its accessors.
 */
package com.brirevio.manager;

import android.content.Context;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaRouteManager {
    public static final Companion Companion = new Companion(null);
    private final MediaRouter.Callback callback;
    private Context context;
    private boolean enabled;
    private final MediaRouter mediaRouter;
    private boolean routeActive;

    /**
     * Null until Companion.getInstance creates one; volatile so that a thread reading it outside
     * the lock sees a fully published object.
     */
    private static volatile MediaRouteManager instance;

    public static final MediaRouteManager getInstance() {
        return instance;
    }

    /** The companion's getInstance under the name Kotlin callers use. */
    public static MediaRouteManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final void setInstance(MediaRouteManager mediaRouteManager) {
        instance = mediaRouteManager;
    }

    public MediaRouteManager(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
        MediaRouter router = MediaRouter.getInstance(applicationContext);
        Intrinsics.checkNotNullExpressionValue(router, "MediaRouter.getInstance(applicationContext)");
        this.mediaRouter = router;
        this.enabled = true;
        this.callback = new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                super.onRouteSelected(router, route);
                MediaRouteManager.this.setRouteActive(true);
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
                super.onRouteUnselected(router, route);
                MediaRouteManager.this.setRouteActive(false);
            }
        };
        // routeActive is set false before the callback is handed to the router, so the flag is
        // false before the router can invoke the callback.
        this.routeActive = false;
        this.mediaRouter.addCallback(buildSelector(), this.callback, 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked creation: the unlocked read skips locking once an instance exists, and
         * the second read inside the lock on this companion stops two threads from both
         * constructing one. Only the first caller's application context is ever used; contexts from later
         * calls are ignored.
         */
        public final MediaRouteManager getInstance(Context context) {
            MediaRouteManager.Companion companion;
            Intrinsics.checkNotNullParameter(context, "context");
            MediaRouteManager mediaRouteManager = MediaRouteManager.getInstance();
            if (mediaRouteManager == null) {
                companion = this;
                synchronized (companion) {
                    mediaRouteManager = MediaRouteManager.getInstance();
                    if (mediaRouteManager == null) {
                        mediaRouteManager = new MediaRouteManager(context.getApplicationContext());
                        MediaRouteManager.setInstance(mediaRouteManager);
                    }
                }
            }
            return mediaRouteManager;
        }

    }


    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isRouteActive() {
        return this.routeActive;
    }

    public final void setRouteActive(boolean routeActive) {
        this.routeActive = routeActive;
    }

    private final MediaRouteSelector buildSelector() {
        // The receiver application id is a setting (cast.receiver_app_id), the code's literal its default.
        MediaRouteSelector selector = new MediaRouteSelector.Builder().addControlCategory(com.google.android.gms.cast.CastMediaControlIntent.categoryForCast(System.getProperty("cast.receiver_app_id", "YOUR_CAST_APP_ID"))).build();
        Intrinsics.checkNotNullExpressionValue(selector, "MediaRouteSelector.Build…ID))\n            .build()");
        return selector;
    }

    public final void resetRoute() {
        this.mediaRouter.unselect(0);
    }
}
