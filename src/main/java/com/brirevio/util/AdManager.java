/*
 * Builds ad targeting requests and parameter maps from station, podcast and screen-argument data,
 * and places banner ad views into containers. A caller builds a PublisherAdRequest with one of the
 * build methods, then passes it with a size and tags to showBanner. showBanner composes the ad
 * unit path, handles existing ad views and adds a new one set up by AdViewInitKt. Instances come
 * from the application's component through the companion, and fetchAdvertisingId reports the
 * device advertising id through a two-method callback.
 */
package com.brirevio.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.brirevio.BrirevioApplication;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.ui.podcast.details.PodcastDetailsFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AdManager {
    public static final Companion companion = new Companion(null);
    /**
     * Used to construct each new ad view in showBanner.
     */
    private final Context context;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AdManager getInstance(Context applicationContext) {
            Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
            // The argument must be the BrirevioApplication instance itself; any other Context
            // fails the cast with a ClassCastException.
            return ((BrirevioApplication) applicationContext).getAppComponent().getAdManager();
        }
    }

    public AdManager(Context context) {
        this.context = context;
    }

    public static void showBannerDefault(AdManager adManager, ViewGroup viewGroup, String adUnitId, String bannerTag,
                                         AdSize adSize, PublisherAdRequest publisherAdRequest,
                                         List tags, boolean removeViews, int defaultsMask, Object marker) {
        // Bit 64 of defaultsMask turns removal on; mask 64 with removeViews false still removes old views.
        boolean effectiveRemoveViews = (defaultsMask & 64) != 0 ? true : removeViews;
        adManager.showBanner(viewGroup, adUnitId, bannerTag, adSize, publisherAdRequest, tags, effectiveRemoveViews);
    }

    public final PublisherAdRequest buildStationAdRequest(Station station, List<String> tags) {
        Intrinsics.checkNotNullParameter(station, "station");
        Intrinsics.checkNotNullParameter(tags, "tags");
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        builder.addCustomTargeting("tag", tags);
        Station.StationMarket market = firstOrNull(station.getMarkets());
        // genre stays null unless a genre entry is found, so the genre key, like market, may be
        // given a null value.
        String genre = null;
        builder.addCustomTargeting("market", market != null ? market.getName() : null);
        builder.addCustomTargeting("station", station.getName());
        builder.addCustomTargeting("cat", station.getCategory());
        Station.StationGenre genreEntry = firstOrNull(station.getGenres());
        if (genreEntry != null) {
            genre = genreEntry.getName();
        }
        builder.addCustomTargeting("genre", genre);
        PublisherAdRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "PublisherAdRequest.Build\u2026\n                .build()");
        return request;
    }

    public final PublisherAdRequest buildDetailAdRequest(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "args");
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // The tags are fixed to app and stationdetail; the other four values are read from the
        // bundle by key, a missing key giving null and any stored object converted with toString,
        // so an Integer 5 becomes "5".
        builder.addCustomTargeting("tag", kotlin.collections.CollectionsKt.listOf(new String[]{"app", "stationdetail"}));
        Object market = bundle.get("market");
        builder.addCustomTargeting("market", market != null ? market.toString() : null);
        Object station = bundle.get("station");
        builder.addCustomTargeting("station", station != null ? station.toString() : null);
        Object category = bundle.get("cat");
        builder.addCustomTargeting("cat", category != null ? category.toString() : null);
        Object genre = bundle.get("genre");
        builder.addCustomTargeting("genre", genre != null ? genre.toString() : null);
        PublisherAdRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "PublisherAdRequest.Build\u2026\n                .build()");
        return request;
    }

    public final PublisherAdRequest buildPodcastAdRequest(List<String> list, Podcast podcast) {
        Intrinsics.checkNotNullParameter(list, "tags");
        Intrinsics.checkNotNullParameter(podcast, "podcast");
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        // The tag key comes from PodcastDetailsFragment rather than the literal "tag" used by the
        // station requests.
        builder.addCustomTargeting(PodcastDetailsFragment.Companion.getTagsKey(), list);
        builder.addCustomTargeting("podcast", String.valueOf(podcast.getId()));
        PodcastCategory categoryEntry = firstOrNull(podcast.getCategories());
        String category;
        // A missing entry or name yields an empty string, so cat is never null here, unlike genre
        // in buildStationAdRequest.
        if (categoryEntry == null || (category = categoryEntry.getName()) == null) {
            category = "";
        }
        builder.addCustomTargeting("cat", category);
        PublisherAdRequest request = builder.build();
        Intrinsics.checkNotNullExpressionValue(request, "PublisherAdRequest.Build\u2026\n                .build()");
        return request;
    }

    /** The first entry of a station's or podcast's list, or null when the list is null or empty. */
    private static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public final AdSize createBannerSize() {
        // Width 100 and height 35 in density-independent pixels, built anew on each call.
        return new AdSize(100, 35);
    }

    public final HashMap<String, String> buildAdParams(Station station) {
        HashMap<String, String> params = new HashMap<>();
        // A null station yields an empty map; otherwise all five keys are present, with missing
        // market, genre, name or banner stored as empty strings and cat taken as given.
        if (station != null) {
            Station.StationMarket market = firstOrNull(station.getMarkets());
            String marketName;
            if (market == null || (marketName = market.getName()) == null) {
                marketName = "";
            }
            String categoryName = station.getCategory();
            Station.StationGenre genreEntry = firstOrNull(station.getGenres());
            String genre;
            if (genreEntry == null || (genre = genreEntry.getName()) == null) {
                genre = "";
            }
            String name = station.getName();
            String stationName = name == null ? "" : name;
            String banner = station.getDoubleclickBannertag();
            String doubleClickBanner = banner != null ? banner : "";
            params.put("station", stationName);
            params.put("cat", categoryName);
            params.put("genre", genre);
            params.put("market", marketName);
            params.put("double_click_banner", doubleClickBanner);
        }
        return params;
    }

    public final void showBanner(ViewGroup viewGroup, String adUnitId, String bannerTag,
                                 AdSize adSize, PublisherAdRequest publisherAdRequest,
                                 List<String> tags, boolean removeViews) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(adSize, "size");
        Intrinsics.checkNotNullParameter(publisherAdRequest, "publisherAdRequest");
        Intrinsics.checkNotNullParameter(tags, "extras");
        if (adUnitId == null) {
            adUnitId = "/YOUR_NETWORK_CODE/NTL.RADIO.APP";
        }
        // A non-null bannerTag overrides both adUnitId and the default, so the path starts as the passed
        // adUnitId, the default unit, or the fixed prefix plus bannerTag.
        if (bannerTag != null) {
            adUnitId = String.format("/YOUR_NETWORK_CODE/%s", Arrays.copyOf(new Object[]{bannerTag}, 1));
            Intrinsics.checkNotNullExpressionValue(adUnitId, "java.lang.String.format(format, *args)");
        }
        // Each tag-derived segment is appended after a slash; with adUnitId and bannerTag both null and one
        // tag giving news, the unit becomes /YOUR_NETWORK_CODE/NTL.RADIO.APP/news.
        for (String next : kotlin.collections.CollectionsKt.filterNotNull(tags)) {
            adUnitId = adUnitId + "/" + j.r0.k_2.F(next, " ", "", false, 4, (Object) null);
        }
        // The loop runs once per child present at the start and examines each child by its index;
        // children that are not ad views are passed over.
        Iterator iterator = kotlin.ranges.RangesKt.until(0, viewGroup.getChildCount()).iterator();
        while (iterator.hasNext()) {
            // Advances over the child count, giving the index of the child to examine.
            int index = (Integer) iterator.next();
            View childAt = viewGroup.getChildAt(index);
            if (!(childAt instanceof PublisherAdView)) {
                childAt = null;
            }
            PublisherAdView publisherAdView = (PublisherAdView) childAt;
            if (publisherAdView != null) {
                publisherAdView.pause();
                if (removeViews) {
                    publisherAdView.destroy();
                }
            }
        }
        // When removeViews is false the old children stay and the new ad view is appended after
        // them.
        if (removeViews) {
            viewGroup.removeAllViews();
        }
        // The new view is created with the stored context, not the container's, and is fully set
        // up before it is added.
        PublisherAdView adView = new PublisherAdView(this.context);
        AdViewInitKt.initAdView(adView, adUnitId, adSize, publisherAdRequest);
        viewGroup.addView(adView);
    }

    public final void fetchAdvertisingId(Context applicationContext, AdvertisingIdCallback advertisingIdCallback) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(advertisingIdCallback, "callback");
        // Any exception inside the try block, including from the id lookup, is turned into
        // onAdvertisingIdUnavailable, so callers get a callback instead of an exception.
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
            Intrinsics.checkNotNullExpressionValue(idInfo, "idInfo");
            if (!idInfo.isLimitAdTrackingEnabled()) {
                String id = idInfo.getId();
                Intrinsics.checkNotNullExpressionValue(id, "idInfo.id");
                advertisingIdCallback.onAdvertisingIdLoaded(id);
            } else {
                advertisingIdCallback.onAdvertisingIdUnavailable();
            }
        } catch (Exception e) {
            advertisingIdCallback.onAdvertisingIdUnavailable();
        }
    }

    /** The same lookup for the limit-ad-tracking setting; any failure calls onError. */
    public final void fetchLimitAdTracking(Context applicationContext, LimitAdTrackingCallback callback) {
        try {
            callback.onLimitAdTrackingLoaded(AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).isLimitAdTrackingEnabled());
        } catch (Exception e) {
            callback.onError();
        }
    }

    public interface LimitAdTrackingCallback {
        void onLimitAdTrackingLoaded(boolean isLimitingAdTracking);

        void onError();
    }

    /**
     * Its methods run on the thread that called fetchAdvertisingId, since that method calls them
     * directly.
     */
    public interface AdvertisingIdCallback {
        void onAdvertisingIdLoaded(String advertisingId);

        void onAdvertisingIdUnavailable();
    }
}
