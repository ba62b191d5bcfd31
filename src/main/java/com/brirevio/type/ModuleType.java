/*
 * Names the module kinds a page layout can contain; each constant stores its raw string, and
 * safeValueOf converts incoming strings into constants.
 */
package com.brirevio.type;

public enum ModuleType {
  PLAYLIST("PLAYLIST"),

  PODCASTS("PODCASTS"),

  SCHEDULE("SCHEDULE"),

  RECENTLY_PLAYED("RECENTLY_PLAYED"),

  CUSTOM("CUSTOM"),

  CUSTOM_THUMB("CUSTOM_THUMB"),

  CUSTOM_SUB("CUSTOM_SUB"),

  CUSTOM_THUMB_SUB("CUSTOM_THUMB_SUB"),

  IFRAME("IFRAME"),

  RSS("RSS"),

  PARENT_STATIONS("PARENT_STATIONS"),

  CHILD_STATIONS("CHILD_STATIONS"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ModuleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Linear scan over values(), which returns a fresh array copy on each call; a string outside the
   * list, including null, yields $UNKNOWN.
   */
  public static ModuleType safeValueOf(String rawValue) {
    for (ModuleType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
