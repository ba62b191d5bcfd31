/*
 * Immutable record of a station with the same fields as the local item plus a streamType. The
 * streamType takes part in equality and hashing, and the record maps to an adapter StationItem
 * through toAdapterItem.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecentStationItem {

    private final int id;
    private final String title;
    private final String subTitle;
    private final String image;
    private final int drawableRes;
    /**
     * Included in equals, hashCode and toString, but not handed to the adapter item.
     */
    private final String streamType;

    public RecentStationItem(int id, String title, String subTitle, String image, int drawableRes, String streamType) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.drawableRes = drawableRes;
        this.streamType = streamType;
    }

    public final int getId() {
        return this.id;
    }

    public final com.brirevio.ui.shared.adapter.card.StationItem toAdapterItem(Function0<Unit> callback) {
        // Both callback parameters get the same callback and the icon is always the chevron
        // drawable; neither drawableRes nor streamType is passed on.
        return new com.brirevio.ui.shared.adapter.card.StationItem(this.id, this.title, this.subTitle, this.image, (Integer)R.drawable.ic_chevron_active, callback, callback, null, null);
    }

    public boolean equals(Object object) {
        if (this != object) {
            // Only another RecentStationItem can match, so a LocalStationItem with identical
            // shared fields is never equal to this one.
            if (!(object instanceof RecentStationItem)) return false;
            RecentStationItem recentStationItem = (RecentStationItem)object;
            if (this.id != recentStationItem.id) return false;
            if (!Objects.equals(this.title, recentStationItem.title)) return false;
            if (!Objects.equals(this.subTitle, recentStationItem.subTitle)) return false;
            if (!Objects.equals(this.image, recentStationItem.image)) return false;
            if (this.drawableRes != recentStationItem.drawableRes) return false;
            if (!Objects.equals(this.streamType, recentStationItem.streamType)) return false;
        }
        return true;
    }

    public int hashCode() {
        int idHash = Integer.hashCode(this.id);
        int titleHash = this.title != null ? this.title.hashCode() : 0;
        int subTitleHash = this.subTitle != null ? this.subTitle.hashCode() : 0;
        int imageHash = this.image != null ? this.image.hashCode() : 0;
        int partial = ((idHash * 31 + titleHash) * 31 + subTitleHash) * 31 + imageHash;
        int drawableResHash = Integer.hashCode(this.drawableRes);
        int streamTypeHash = this.streamType != null ? this.streamType.hashCode() : 0;
        // The chain runs over all six fields with nulls as 0; id 1 with every other field null or
        // 0 gives 31 to the fifth power, 28629151.
        return (partial * 31 + drawableResHash) * 31 + streamTypeHash;
    }

    public String toString() {
        return "RecentStationItem(id=" + this.id + ", title=" + this.title + ", subTitle=" + this.subTitle + ", image=" + this.image + ", drawableRes=" + this.drawableRes + ", streamType=" + this.streamType + ")";
    }
}
