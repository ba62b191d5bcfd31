/*
 * Immutable value holding one search hit, which it can turn into a list card whose kind depends on
 * its SearchType. toListItem builds either a podcast image card or a station card around the click
 * callback it is given. equals, hashCode and toString all use the same six fields.
 */
package com.brirevio.ui.shared.search;

import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem;
import com.brirevio.ui.shared.adapter.card.StationItem;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchQueryResult {
    private final int id;
    private final SearchType type;
    private final String title;
    private final String subtitle;
    private final String imageUrl;
    private final int drawableRes;

    public SearchQueryResult(int id, SearchType type, String title, String subtitle, String imageUrl, int drawableRes) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.drawableRes = drawableRes;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final SearchType getType() {
        return type;
    }

    /**
     * PODCAST yields an ImageCardItem, which drops the subtitle; STATION yields a StationItem,
     * which keeps it. The same callback fills two slots of each card. A null type throws
     * NullPointerException at the switch before any branch runs.
     */
    public final BaseListItem toListItem(final Function0<Unit> callback) {
        switch (this.type) {
            case PODCAST:
                return new ImageCardItem(id, this.title, this.imageUrl, Integer.valueOf(this.drawableRes), callback, callback, null, null);
            case STATION:
                return new StationItem(id, this.title, this.subtitle, this.imageUrl, Integer.valueOf(this.drawableRes), callback, callback, null, null);
            // Reached only by a SearchType constant that has no case above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be a
        // SearchQueryResult whose fields all match, with null-safe comparison for the object
        // fields.
        if (this != other) {
            if (other instanceof SearchQueryResult) {
                SearchQueryResult that = (SearchQueryResult) other;
                if (id == that.id && Objects.equals(type, that.type) && Objects.equals(title, that.title)
                        && Objects.equals(subtitle, that.subtitle) && Objects.equals(imageUrl, that.imageUrl)
                        && drawableRes == that.drawableRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, covering exactly the fields
        // equals compares. Example: id 1, null type and strings, and drawableRes 0 give 1*31^5 =
        // 28629151; larger values wrap around in int arithmetic.
        int result = Integer.hashCode(id) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        return (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31 + Integer.hashCode(drawableRes);
    }

    @Override
    public String toString() {
        return "SearchQueryResult(id=" + id + ", type=" + type + ", title=" + title + ", subtitle=" + subtitle
                + ", imageUrl=" + imageUrl + ", drawableRes=" + drawableRes + ")";
    }
}
