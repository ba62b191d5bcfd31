/*
 * Event holding one image URL. Its equality, hash and text form depend only on that URL.
 */
package com.brirevio.event;

public final class LoadImageUrlIntoCacheEvent extends BaseEvent {

    private String imageUrl;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        // Two events are equal when their URLs are equal or both null, using Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof LoadImageUrlIntoCacheEvent) {
                LoadImageUrlIntoCacheEvent that = (LoadImageUrlIntoCacheEvent) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String imageUrl = this.imageUrl;
        // A null URL hashes to 0, consistent with two null URLs being equal.
        return imageUrl != null ? imageUrl.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LoadImageUrlIntoCacheEvent(imageUrl=" + this.imageUrl + ")";
    }
}
