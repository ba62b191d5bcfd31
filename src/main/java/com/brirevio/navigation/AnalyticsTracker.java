/*
 * Sends named analytics events with string attributes through one shared tracker. Callers get the
 * tracker from Companion.getOrCreate, which builds it on the first call and returns the same
 * object afterwards. trackEvent wraps the name and attribute map in a CustomEvent and records it
 * against the Application captured when the tracker was created.
 */
package com.brirevio.navigation;

import android.app.Application;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import vendor.analytics.core.event.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

    @NotNull
    public static final Companion Companion = new Companion(null);
    private static AnalyticsTracker instance;
    private Application application;

    /**
     * Lets the companion reach the private constructor; the marker argument is ignored.
     */
    public AnalyticsTracker(Application application, DefaultConstructorMarker defaultConstructorMarker) {
        this(application);
    }

    public static final AnalyticsTracker getInstance() {
        return instance;
    }

    /** The companion's getOrCreate under the name Kotlin callers use. */
    public static AnalyticsTracker getOrCreate(Application applicationContext) {
        return Companion.getOrCreate(applicationContext);
    }

    public static final void setInstance(AnalyticsTracker analyticsTracker) {
        instance = analyticsTracker;
    }

    private AnalyticsTracker(Application application) {
        this.application = application;
    }

    private final void addAttributes(CustomEvent event, HashMap<String, Object> hashMap) {
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            // Every value is sent as its toString text, so each map value must be non-null.
            event.addAttribute(entry.getKey(), entry.getValue().toString());
        }
    }

    public final void trackEvent(String eventName, HashMap<String, Object> attributes) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        CustomEvent event = new CustomEvent(eventName);
        addAttributes(event, attributes);
        event.record(this.application);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AnalyticsTracker getOrCreate(Application applicationContext) {
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // Only the first caller's Application is kept; later calls return the existing tracker
            // and ignore their argument.
            if (tracker == null) {
                tracker = new AnalyticsTracker(applicationContext, null);
                AnalyticsTracker.setInstance(tracker);
            }
            return tracker;
        }
    }
}
