/*
 * Lists the audio mount formats as constants carrying raw strings; safeValueOf turns a raw string
 * into its constant by exact match, returning $UNKNOWN for null or unrecognized text.
 */
package com.brirevio.type;

public enum MountType {
  MP3("MP3"),

  MP3_DIALUP("MP3_DIALUP"),

  AAC("AAC"),

  AAC_DIALUP("AAC_DIALUP"),

  HLS_ADP("HLS_ADP"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MountType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MountType safeValueOf(String rawValue) {
    for (MountType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
