/*
 * Configures a PublisherAdView with a size and ad unit, attaches a listener that toggles its
 * visibility on the load outcome, and then starts loading the given request.
 */
package com.brirevio.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewInitKt {
    public static final void initAdView(final PublisherAdView publisherAdView, String adUnitId, AdSize adSize,
            PublisherAdRequest publisherAdRequest) {
        Intrinsics.checkNotNullParameter(publisherAdView, "$this$init");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(adSize, "adSize");
        Intrinsics.checkNotNullParameter(publisherAdRequest, "publisherAdRequest");
        publisherAdView.setAdSizes(adSize);
        publisherAdView.setAdUnitId(adUnitId);
        // Hides the view when loading fails and shows it once an ad has loaded.
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                publisherAdView.setVisibility(8);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                publisherAdView.setVisibility(0);
            }
        });
        // Loading starts last, after size, unit and listener are set, so the request uses them and
        // its outcome reaches the listener.
        publisherAdView.loadAd(publisherAdRequest);
    }
}
