/*
 * Lists the broad content categories of a station, each with its raw string; safeValueOf returns
 * the constant whose raw string equals the input, otherwise $UNKNOWN, including for null.
 */
package com.brirevio.type;

public enum StationCategoryType {
  MUSIC("MUSIC"),

  NEWS("NEWS"),

  TALK("TALK"),

  SPORTS("SPORTS"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  StationCategoryType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static StationCategoryType safeValueOf(String rawValue) {
    for (StationCategoryType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
