/*
 * Immutable search-screen record of a station, converted into an adapter StationItem for display
 * and compared by value over all five fields.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocalStationItem {
    private final int id;
    private final String title;
    private final String subTitle;
    private final String image;
    private final int drawableRes;

    public LocalStationItem(int id, String title, String subTitle, String image, int drawableRes) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.drawableRes = drawableRes;
    }

    public final int getId() {
        return this.id;
    }

    public final com.brirevio.ui.shared.adapter.card.StationItem toAdapterItem(Function0<Unit> callback) {
        // The same callback is passed for both callback parameters, and the icon argument is
        // always the chevron drawable whatever drawableRes holds, so drawableRes never reaches the
        // adapter item.
        return new com.brirevio.ui.shared.adapter.card.StationItem(this.id, this.title, this.subTitle, this.image, (Integer)R.drawable.ic_chevron_active, callback, callback, null, null);
    }

    public boolean equals(Object object) {
        // Identity returns true at once; otherwise the other object must be a LocalStationItem
        // with equal id and drawableRes and null-safe equal strings.
        if (this != object) {
            if (!(object instanceof LocalStationItem)) return false;
            LocalStationItem localStationItem = (LocalStationItem)object;
            if (this.id != localStationItem.id) return false;
            if (!Objects.equals(this.title, localStationItem.title)) return false;
            if (!Objects.equals(this.subTitle, localStationItem.subTitle)) return false;
            if (!Objects.equals(this.image, localStationItem.image)) return false;
            if (this.drawableRes != localStationItem.drawableRes) return false;
        }
        return true;
    }

    public int hashCode() {
        int idHash = Integer.hashCode(this.id);
        int titleHash = this.title != null ? this.title.hashCode() : 0;
        int subTitleHash = this.subTitle != null ? this.subTitle.hashCode() : 0;
        int imageHash = this.image != null ? this.image.hashCode() : 0;
        // Null strings hash as 0; with id 1, all strings null and drawableRes 0 the chain is 1
        // multiplied by 31 four times, giving 923521, and equal items always give equal results.
        return (((idHash * 31 + titleHash) * 31 + subTitleHash) * 31 + imageHash) * 31 + Integer.hashCode(this.drawableRes);
    }

    public String toString() {
        return "LocalStationItem(id=" + this.id + ", title=" + this.title + ", subTitle=" + this.subTitle + ", image=" + this.image + ", drawableRes=" + this.drawableRes + ")";
    }
}
