/*
 * Lists the stream formats a station can offer, with names combining a codec and a container or
 * protocol, such as AAC_PLS, plus HLS. Each constant carries its raw string, and safeValueOf falls
 * back to $UNKNOWN for unmatched input.
 */
package com.brirevio.type;

public enum StreamType {
  MP3_PLS("MP3_PLS"),

  MP3_SHOUTCAST("MP3_SHOUTCAST"),

  AAC_PLS("AAC_PLS"),

  AAC_SHOUTCAST("AAC_SHOUTCAST"),

  HLS("HLS"),

  AAC_FLV("AAC_FLV"),

  MP3_FLV("MP3_FLV"),

  AAC_M3U("AAC_M3U"),

  MP3_M3U("MP3_M3U"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  StreamType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static StreamType safeValueOf(String rawValue) {
    for (StreamType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
