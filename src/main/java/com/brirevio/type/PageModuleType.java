/*
 * Enumerates the module types a page can be built from, such as station and podcast carousels,
 * category grids and lists. Each constant keeps its raw string, and safeValueOf resolves strings
 * to constants so that a type not listed here still parses, as $UNKNOWN.
 */
package com.brirevio.type;

public enum PageModuleType {
  LOCAL_STATION_CAROUSEL("LOCAL_STATION_CAROUSEL"),

  LOCAL_PODCAST_CAROUSEL("LOCAL_PODCAST_CAROUSEL"),

  FAVORITE_STATIONS("FAVORITE_STATIONS"),

  RECENT_STATION_CAROUSEL("RECENT_STATION_CAROUSEL"),

  STATION_CAROUSEL("STATION_CAROUSEL"),

  PODCAST_CAROUSEL("PODCAST_CAROUSEL"),

  STATION_LIST("STATION_LIST"),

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

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * Raw value sent and received as text; for every listed constant it equals the constant's own
   * name.
   */
  private final String rawValue;

  PageModuleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact match only: "rss" fails against "RSS" and returns $UNKNOWN, as does null.
   */
  public static PageModuleType safeValueOf(String rawValue) {
    for (PageModuleType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
