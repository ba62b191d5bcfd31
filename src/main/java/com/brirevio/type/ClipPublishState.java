/*
 * Lists the publish states of a clip, each holding its raw string; safeValueOf scans the constants
 * for an exact, case-sensitive raw-value match and falls back to $UNKNOWN for null or unmatched
 * input.
 */
package com.brirevio.type;

public enum ClipPublishState {
  PUBLISHED("PUBLISHED"),

  UNPUBLISHED("UNPUBLISHED"),

  PUBLISHING("PUBLISHING"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ClipPublishState(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static ClipPublishState safeValueOf(String rawValue) {
    for (ClipPublishState enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
