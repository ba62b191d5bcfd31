/*
 * Names the kinds of destination a deeplink can point to, each constant holding the identical raw
 * string that safeValueOf matches when converting incoming values back to constants.
 */
package com.brirevio.type;

public enum DeeplinkDestinationType {
  STATION("STATION"),

  PAGE("PAGE"),

  PODCAST("PODCAST"),

  SHOW("SHOW"),

  PODCAST_CATEGORY("PODCAST_CATEGORY"),

  LOCATION("LOCATION"),

  GENRE("GENRE"),

  PLAYLIST("PLAYLIST"),

  WEBVIEW("WEBVIEW"),

  HOMEPAGE("HOMEPAGE"),

  SIGN_IN("SIGN_IN"),

  STATION_PLAY_PAGE("STATION_PLAY_PAGE"),

  STATION_PLAY_PLAYER("STATION_PLAY_PLAYER"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  DeeplinkDestinationType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares case-sensitively with equals, so "station" or null gives $UNKNOWN rather than an
   * exception, unlike Enum.valueOf, which throws.
   */
  public static DeeplinkDestinationType safeValueOf(String rawValue) {
    for (DeeplinkDestinationType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
