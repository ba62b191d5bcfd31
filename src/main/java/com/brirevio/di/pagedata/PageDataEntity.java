/*
 * Immutable value that bundles what a page needs: the station, two PageModule lists, the market,
 * genre and category groups, and RSS data keyed by integer id, with feed items in rssList and feed
 * URLs in rssFeedUrls. The constructor checks only the two RSS maps for null, so every other field
 * may be null. equals, hashCode and toString all cover the same eight fields, so two entities
 * built from equal parts compare equal and hash alike.
 */
package com.brirevio.di.pagedata;

import com.brirevio.PageQueryFull.AllCategories;
import com.brirevio.PageQueryFull.AllGenres;
import com.brirevio.PageQueryFull.AllMarkets;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;
import com.brirevio.model.FeedData;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class PageDataEntity {
    /**
     * This list is exposed through getPodcastModules; no getter is named after the field.
     */
    private final List<PageModule> newsFeedModules;
    private final List<PageModule> pageModules;
    private final Station station;

    public PageDataEntity(Station station, List<PageModule> pageModules, List<PageModule> newsFeedModules, AllMarkets allMarkets, AllGenres allGenres, AllCategories allCategories, HashMap<Integer, List<FeedData>> rssList, HashMap<Integer, String> rssFeedUrls) {
        // A null map throws before any field is assigned. Null is accepted for every other
        // argument.
        Intrinsics.checkNotNullParameter(rssList, "rssList");
        Intrinsics.checkNotNullParameter(rssFeedUrls, "rssFeedUrls");
        this.station = station;
        this.pageModules = pageModules;
        this.newsFeedModules = newsFeedModules;
        this.allMarkets = allMarkets;
        this.allGenres = allGenres;
        this.allCategories = allCategories;
        // The maps are stored by reference, so later changes to the caller's map show through
        // getRssList and getRssFeedUrls and also change what equals and hashCode return.
        this.rssList = rssList;
        this.rssFeedUrls = rssFeedUrls;
    }

    public final AllCategories getAllCategories() {
        return this.allCategories;
    }

    public final AllGenres getAllGenres() {
        return this.allGenres;
    }

    public final AllMarkets getAllMarkets() {
        return this.allMarkets;
    }

    public final List<PageModule> getPodcastModules() {
        // Returns newsFeedModules, which means a caller asking for podcast modules gets the list
        // passed as the constructor's third argument.
        return this.newsFeedModules;
    }

    public final List<PageModule> getPageModules() {
        return this.pageModules;
    }

    public final HashMap<Integer, String> getRssFeedUrls() {
        return this.rssFeedUrls;
    }

    public final HashMap<Integer, List<FeedData>> getRssList() {
        return this.rssList;
    }

    public final Station getStation() {
        return this.station;
    }

    private final AllMarkets allMarkets;
    private final AllGenres allGenres;
    private final AllCategories allCategories;
    private final HashMap<Integer, List<FeedData>> rssList;
    private final HashMap<Integer, String> rssFeedUrls;

    public boolean equals(Object obj) {
        // An object is equal to itself at once. Otherwise every field must match under
        // Intrinsics.areEqual, which treats two nulls as equal and in all other cases calls
        // equals.
        if (this != obj) {
            if (!(obj instanceof PageDataEntity)) {
                return false;
            }
            PageDataEntity pageDataEntity = (PageDataEntity) obj;
            if (!Intrinsics.areEqual(this.station, pageDataEntity.station)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pageModules, pageDataEntity.pageModules)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.newsFeedModules, pageDataEntity.newsFeedModules)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.allMarkets, pageDataEntity.allMarkets)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.allGenres, pageDataEntity.allGenres)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.allCategories, pageDataEntity.allCategories)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rssList, pageDataEntity.rssList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rssFeedUrls, pageDataEntity.rssFeedUrls)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        Station station = this.station;
        int i = 0;
        // Fields are folded in constructor order as h = (h + fieldHash) * 31, with null counting
        // as 0 and overflow wrapping as int. For example, if only station is set and it hashes to
        // 1, the result is 31^7, because the last field adds 0 with no final multiply.
        int hashCode = (station != null ? station.hashCode() : 0) * 31;
        List<PageModule> pageModules = this.pageModules;
        int hashCode2 = (hashCode + (pageModules != null ? pageModules.hashCode() : 0)) * 31;
        List<PageModule> newsFeedModules = this.newsFeedModules;
        int hashCode3 = (hashCode2 + (newsFeedModules != null ? newsFeedModules.hashCode() : 0)) * 31;
        AllMarkets allMarkets = this.allMarkets;
        int hashCode4 = (hashCode3 + (allMarkets != null ? allMarkets.hashCode() : 0)) * 31;
        AllGenres allGenres = this.allGenres;
        int hashCode5 = (hashCode4 + (allGenres != null ? allGenres.hashCode() : 0)) * 31;
        AllCategories allCategories = this.allCategories;
        int hashCode6 = (hashCode5 + (allCategories != null ? allCategories.hashCode() : 0)) * 31;
        HashMap<Integer, List<FeedData>> rssList = this.rssList;
        int hashCode7 = (hashCode6 + (rssList != null ? rssList.hashCode() : 0)) * 31;
        HashMap<Integer, String> rssFeedUrls = this.rssFeedUrls;
        if (rssFeedUrls != null) {
            i = rssFeedUrls.hashCode();
        }
        return hashCode7 + i;
    }

    public String toString() {
        // The two module lists are labelled pageModulesAsEntities and newsFeedModulesAsEntities,
        // names that differ from both the fields and the getters.
        return "PageDataEntity(station=" + this.station + ", pageModulesAsEntities=" + this.pageModules + ", newsFeedModulesAsEntities=" + this.newsFeedModules + ", allMarkets=" + this.allMarkets + ", allGenres=" + this.allGenres + ", allCategories=" + this.allCategories + ", rssList=" + this.rssList + ", rssFeedUrls=" + this.rssFeedUrls + ")";
    }
}
