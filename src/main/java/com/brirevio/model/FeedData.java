/*
 * Serializable record for one feed entry: a title, the URL of the entry and an optional image URL.
 * Title and item URL must be non-null, while imageUrl may be null. Equality and hashing compare
 * all three fields, and two null image URLs count as equal.
 */
package com.brirevio.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FeedData implements Serializable {
    private final String feedItemUrl;
    private final String imageUrl;
    private final String title;

    /**
     * Throws if title or feedItemUrl is null; imageUrl is stored as given.
     */
    public FeedData(String title, String feedItemUrl, String imageUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(feedItemUrl, "feedItemUrl");
        this.title = title;
        this.feedItemUrl = feedItemUrl;
        this.imageUrl = imageUrl;
    }

    public final String getFeedItemUrl() {
        return this.feedItemUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedData) {
                FeedData feedData = (FeedData) obj;
                if (Intrinsics.areEqual(this.title, feedData.title) && Intrinsics.areEqual(this.feedItemUrl, feedData.feedItemUrl) && Intrinsics.areEqual(this.imageUrl, feedData.imageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Folds title, feedItemUrl and imageUrl with multiplier 31, where a null imageUrl adds 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.feedItemUrl;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            i = imageUrl.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "FeedData(title=" + this.title + ", feedItemUrl=" + this.feedItemUrl + ", imageUrl=" + this.imageUrl + ")";
    }
}
