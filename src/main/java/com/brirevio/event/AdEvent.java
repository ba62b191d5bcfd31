/*
 * Carries one ad request as an immutable value: an ad unit id, a banner tag, the Google Mobile Ads
 * AdSize and PublisherAdRequest, a list of extra strings, and a flag for whether earlier ad views
 * should be removed. A receiver reads the fields through the getters, and nothing changes after
 * construction. equals, hashCode and toString all cover the same six fields, so two events built
 * from equal parts compare equal and hash alike.
 */
package com.brirevio.event;

import java.util.List;

public final class AdEvent extends BaseEvent {

    private final String adUnitId;

    private final String doubleClickBannerTag;

    private final com.google.android.gms.ads.AdSize size;

    private final com.google.android.gms.ads.doubleclick.PublisherAdRequest publisherAdRequest;

    private final List<String> extras;

    private final boolean removePreviousAdViews;

    /**
     * Stores every argument as given and checks none of them for null. The extras list is kept as
     * the same reference, so later changes to that list show through getExtras.
     */
    public AdEvent(String adUnitId, String doubleClickBannerTag, com.google.android.gms.ads.AdSize size, com.google.android.gms.ads.doubleclick.PublisherAdRequest publisherAdRequest, List<String> extras, boolean removePreviousAdViews) {
        this.adUnitId = adUnitId;
        this.doubleClickBannerTag = doubleClickBannerTag;
        this.size = size;
        this.publisherAdRequest = publisherAdRequest;
        this.extras = extras;
        this.removePreviousAdViews = removePreviousAdViews;
    }

    /**
     * Defaults constructor. When bit 32 of mask is set, removePreviousAdViews is replaced by true;
     * otherwise the passed value is kept. No other mask bit and not the marker are read here.
     * Example: mask 32 with false gives an event whose flag is true.
     */
    public /* synthetic */ AdEvent(String adUnitId, String doubleClickBannerTag, com.google.android.gms.ads.AdSize size, com.google.android.gms.ads.doubleclick.PublisherAdRequest publisherAdRequest, List extras, boolean removePreviousAdViews, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(adUnitId, doubleClickBannerTag, size, publisherAdRequest, extras, (mask & 32) != 0 ? true : removePreviousAdViews);
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final String getDoubleClickBannerTag() {
        return this.doubleClickBannerTag;
    }

    public final List<String> getExtras() {
        return this.extras;
    }

    public final com.google.android.gms.ads.doubleclick.PublisherAdRequest getPublisherAdRequest() {
        return this.publisherAdRequest;
    }

    public final boolean getRemovePreviousAdViews() {
        return this.removePreviousAdViews;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdEvent) {
                AdEvent that = (AdEvent) other;
                // Each object field is compared with Intrinsics.areEqual, which treats two nulls
                // as equal and otherwise uses equals. The boolean is compared directly.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.adUnitId, that.adUnitId) && kotlin.jvm.internal.Intrinsics.areEqual(this.doubleClickBannerTag, that.doubleClickBannerTag) && kotlin.jvm.internal.Intrinsics.areEqual(this.size, that.size) && kotlin.jvm.internal.Intrinsics.areEqual(this.publisherAdRequest, that.publisherAdRequest) && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, that.extras) && this.removePreviousAdViews == that.removePreviousAdViews) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final com.google.android.gms.ads.AdSize getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        String adUnitId = this.adUnitId;
        // Builds the usual 31-multiplier chain. Each field's hash, or 0 for null, is added to the
        // running total, which is then multiplied by 31 before the next field is added.
        int hashAdUnit = (adUnitId != null ? adUnitId.hashCode() : 0) * 31;
        String doubleClickBannerTag = this.doubleClickBannerTag;
        int hashBannerTag = (hashAdUnit + (doubleClickBannerTag != null ? doubleClickBannerTag.hashCode() : 0)) * 31;
        com.google.android.gms.ads.AdSize size = this.size;
        int hashSize = (hashBannerTag + (size != null ? size.hashCode() : 0)) * 31;
        com.google.android.gms.ads.doubleclick.PublisherAdRequest publisherAdRequest = this.publisherAdRequest;
        int hashRequest = (hashSize + (publisherAdRequest != null ? publisherAdRequest.hashCode() : 0)) * 31;
        List<String> extras = this.extras;
        int hashExtras = (hashRequest + (extras != null ? extras.hashCode() : 0)) * 31;
        // The boolean adds 1 or 0 last, with no further multiply. If every object field is null
        // and the flag is true, the result is 1.
        int removeFlag = this.removePreviousAdViews ? 1 : 0;
        return hashExtras + removeFlag;
    }

    @Override
    public String toString() {
        return "AdEvent(adUnitId=" + this.adUnitId + ", doubleClickBannerTag=" + this.doubleClickBannerTag + ", size=" + this.size + ", publisherAdRequest=" + this.publisherAdRequest + ", extras=" + this.extras + ", removePreviousAdViews=" + this.removePreviousAdViews + ")";
    }
}
