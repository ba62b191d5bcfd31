/*
 * Opens a URL in a Custom Tab styled with the app background color and a back-arrow close icon,
 * after optionally recording a screen view. When a station is given, its ID, name, first genre,
 * partner ID, first market and category go into a broadcast intent for
 * CustomTabsShareBroadcastReceiver. That intent is attached to a "Share..." menu item. The URL is
 * tagged with an app=true query parameter before launch.
 */
package com.brirevio.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.brirevio.R;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.manager.AnalyticsManager;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class CustomTabHelper {
    public static final Companion Companion = new Companion(null);
    private static final Regex QUERY_PARAM_PATTERN = new Regex("\\?.+=");

    /** Opens url in a custom tab with the animation on; the entry that Kotlin screens call. */
    public static void openCustomTab(Context context, String url, Station station, AnalyticsManager analyticsManager) {
        Companion.openCustomTab(context, url, station, true, analyticsManager, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each set mask bit replaces one argument with its default: 4 clears station, 8 forces
         * animate to true, 16 clears the analytics manager and 32 clears the session. Context and
         * url are always passed through. For example, mask 36 (4 plus 32) opens with no station
         * and no session but keeps the given animate and analytics values. The trailing Object is
         * ignored.
         */
        public static void openCustomTab$default(Companion companion, Context context, String url, Station station, boolean animate, AnalyticsManager analyticsManager, CustomTabsSession session, int mask, Object marker) {
            boolean animateValue = animate;
            AnalyticsManager analyticsManagerValue = analyticsManager;
            if ((mask & 4) != 0) {
                station = null;
            }
            if ((mask & 8) != 0) {
                animateValue = true;
            }
            if ((mask & 16) != 0) {
                analyticsManagerValue = null;
            }
            if ((mask & 32) != 0) {
                session = null;
            }
            companion.openCustomTab(context, url, station, animateValue, analyticsManagerValue, session);
        }

        /**
         * A null context skips everything except the optional screen tracking, so the call then
         * returns without opening anything.
         */
        public final void openCustomTab(Context context, String url, Station station, boolean animate, AnalyticsManager analyticsManager, CustomTabsSession session) {
            String genreName;
            Intrinsics.checkNotNullParameter(url, "url");
            if (analyticsManager != null) {
                analyticsManager.trackScreen(AppConstants.ScreenNames.SCREEN_REF.getWebviewScreen());
            }
            if (context != null) {
                // A supplied session links the tab to that session; without one, a plain builder
                // is used.
                CustomTabsIntent.Builder builder = session != null ? new CustomTabsIntent.Builder(session) : new CustomTabsIntent.Builder();
                if (animate) {
                    builder.setStartAnimations(context, R.anim.slide_in_right_fade, R.anim.slide_out_left_fade);
                    builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
                int color = ContextCompat.getColor(context, R.color.defaultBackground);
                CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder().setToolbarColor(color).setNavigationBarColor(color).build();
                Intrinsics.checkNotNullExpressionValue(colorSchemeParams, "CustomTabColorSchemePara\u2026                 .build()");
                builder.setDefaultColorSchemeParams(colorSchemeParams);
                // The share intent is always created and attached, even without a station; in that
                // case it carries no extras.
                Intent intent = new Intent(context, CustomTabsShareBroadcastReceiver.class);
                if (station != null) {
                    intent.putExtra("Station ID", String.valueOf(station.getStationId()));
                    intent.putExtra("Station Name", station.getName());
                    List<Station.StationGenre> genres = station.getGenres();
                    String marketName = null;
                    // Genre, partner ID and market each fall back to TUNE_REF's default value when
                    // the list is null or empty or the first item yields null. Only the first
                    // genre and the first market are ever used.
                    Station.StationGenre firstGenre = genres != null ? CollectionsKt.firstOrNull(genres) : null;
                    if (firstGenre == null || (genreName = firstGenre.getName()) == null) {
                        genreName = AppConstants.TuneSources.TUNE_REF.getDefaultValue();
                    }
                    intent.putExtra("Format", genreName);
                    Serializable partnerId = station.getPartnerId();
                    if (partnerId == null) {
                        partnerId = AppConstants.TuneSources.TUNE_REF.getDefaultValue();
                    }
                    intent.putExtra("Partner ID", partnerId);
                    List<Station.StationMarket> markets = station.getMarkets();
                    Station.StationMarket firstMarket = markets != null ? CollectionsKt.firstOrNull(markets) : null;
                    if (firstMarket != null) {
                        marketName = firstMarket.getDisplayName();
                    }
                    if (marketName == null) {
                        marketName = AppConstants.TuneSources.TUNE_REF.getDefaultValue();
                    }
                    intent.putExtra("Market", marketName);
                    // Category gets no fallback and is put exactly as the station returns it.
                    intent.putExtra("Category", station.getCategory());
                }
                builder.addMenuItem("Share...", PendingIntent.getBroadcast(context, 0, intent, 134217728));
                builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back));
                try {
                    CustomTabsIntent customTabsIntent = builder.build();
                    Intrinsics.checkNotNullExpressionValue(customTabsIntent, "builder.build()");
                    // The pattern looks for "?" followed by at least one character and then "=".
                    // So "page?id=5" becomes "page?id=5&app=true", while "page" becomes
                    // "page?app=true".
                    customTabsIntent.launchUrl(context, Uri.parse(getQueryParamPattern().containsMatchIn(url) ? url + "&app=true" : url + "?app=true"));
                } catch (ActivityNotFoundException ignored) {
                    // No app can open the URL; nothing to show.
                }
            }
        }
    }

    /**
     * Exposes the shared query-parameter pattern that openCustomTab uses when tagging URLs.
     */
    public static final Regex getQueryParamPattern() {
        return QUERY_PARAM_PATTERN;
    }
}
