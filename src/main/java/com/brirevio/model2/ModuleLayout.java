/*
 * Enumerates the layouts a module can be drawn with: station and podcast carousels, lists,
 * category grids, feature pages, audio lists, podcast collections, market, genre and category
 * directories, RSS variants, child stations, mixed content and banners. Each constant carries its
 * exact string form, and the Companion parser maps strings back to constants with UNKNOWN__ as the
 * fallback, so parsing never returns null.
 */
package com.brirevio.model2;

import com.apollographql.apollo.api.EnumValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ModuleLayout implements EnumValue {
    LOCAL_STATION_CAROUSEL("LOCAL_STATION_CAROUSEL"),
    LOCAL_PODCAST_CAROUSEL("LOCAL_PODCAST_CAROUSEL"),
    FAVORITE_STATIONS("FAVORITE_STATIONS"),
    RECENT_STATION_CAROUSEL("RECENT_STATION_CAROUSEL"),
    STATION_CAROUSEL("STATION_CAROUSEL"),
    PODCAST_CAROUSEL("PODCAST_CAROUSEL"),
    STATION_LIST("STATION_LIST"),
    /**
     * The grid layouts keep their raw text exactly as written, lower-case x included, so
     * "CATEGORY_1x3" does not parse to this constant.
     */
    CATEGORY_1X3("CATEGORY_1X3"),
    CATEGORY_3X3("CATEGORY_3X3"),
    FEATURE_PAGE("FEATURE_PAGE"),
    AUDIO_CLIP_LIST("AUDIO_CLIP_LIST"),
    AUDIO_PLAYLIST("AUDIO_PLAYLIST"),
    FEATURED_CAROUSEL("FEATURED_CAROUSEL"),
    SUBSCRIBED_PODCASTS("SUBSCRIBED_PODCASTS"),
    RECENT_PODCASTS("RECENT_PODCASTS"),
    DOWNLOADED_PODCASTS("DOWNLOADED_PODCASTS"),
    TRENDING_PODCASTS("TRENDING_PODCASTS"),
    ALL_MARKETS("ALL_MARKETS"),
    ALL_GENRES("ALL_GENRES"),
    ALL_PODCAST_CATEGORIES("ALL_PODCAST_CATEGORIES"),
    RSS("RSS"),
    RECENTLY_PLAYED_PODCAST_CLIPS("RECENTLY_PLAYED_PODCAST_CLIPS"),
    CHILD_STATIONS("CHILD_STATIONS"),
    FAVORITE_CHILD_STATIONS("FAVORITE_CHILD_STATIONS"),
    RSS_3_IMAGES("RSS_3_IMAGES"),
    MIXED_CONTENT("MIXED_CONTENT"),
    BANNER_IMAGE("BANNER_IMAGE"),
    /**
     * Any layout string this enum does not list ends up here, so code choosing a layout needs a
     * case for it.
     */
    UNKNOWN__("UNKNOWN__");
    
    public static final Parser Companion = new Parser(null);
    private final String rawValue;

    ModuleLayout(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public String getRawValue() {
        return this.rawValue;
    }

    public static final class Parser {
        private Parser() {
        }

        public Parser(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ModuleLayout fromRawValue(String rawValue) {
            // A null string throws here instead of becoming UNKNOWN__.
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            ModuleLayout[] values = ModuleLayout.values();
            ModuleLayout moduleLayout = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ModuleLayout moduleLayout2 = values[i];
                if (Intrinsics.areEqual(moduleLayout2.getRawValue(), rawValue)) {
                    moduleLayout = moduleLayout2;
                    break;
                }
                i++;
            }
            // The scan walks all values() in declaration order and stops at the first exact,
            // case-sensitive match. No match at all gives UNKNOWN__.
            return moduleLayout != null ? moduleLayout : ModuleLayout.UNKNOWN__;
        }
    }
}
