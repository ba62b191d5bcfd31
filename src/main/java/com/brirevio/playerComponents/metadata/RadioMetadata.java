/*
 * Holds one radio item's metadata as nullable fields, each tagged with a SerializedName annotation that
 * carries its key name. Nothing in the class assigns the private fields, so only reflective code
 * can fill them, and a bare instance returns null from every getter. Flags such as canPause,
 * isSkippable and isExplicit, and the skips value, are kept as raw strings, while the timing
 * values and duration are Doubles. equals, hashCode and toString cover all nineteen fields in one
 * shared order, from playId to companionAdIframeUrl.
 */
package com.brirevio.playerComponents.metadata;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RadioMetadata {

  @SerializedName("albumArtUrl")
  private String albumArtUrl;
  @SerializedName("artist")
  private String artist;
  /**
   * Kept as a string, so callers must read its text themselves; nothing in this class parses it.
   */
  @SerializedName("canPause")
  private String canPause;
  @SerializedName("clickThrough")
  private String clickThrough;
  @SerializedName("companionAdIframeUrl")
  private String companionAdIframeUrl;
  /**
   * Boxed Double, so null means absent rather than 0.0; hashCode counts a null as 0.
   */
  @SerializedName("datumStartTime")
  private Double datumStartTime;
  @SerializedName("datumTime")
  private Double datumTime;
  @SerializedName("duration")
  private Double duration;
  @SerializedName("isExplicit")
  private String isExplicit;
  @SerializedName("isSkippable")
  private String isSkippable;
  /**
   * The key name "id" differs from the field name, and toString also labels this value id.
   */
  @SerializedName("id")
  private String itemId;
  @SerializedName("playId")
  private String playId;
  @SerializedName("playlistTrackStartTime")
  private Double playlistTrackStartTime;
  @SerializedName("segmentStartTime")
  private Double segmentStartTime;
  /**
   * A string even though the name suggests a count; this class never turns it into a number.
   */
  @SerializedName("skips")
  private String skips;
  @SerializedName("segment")
  private String segment;
  @SerializedName("stationId")
  private String stationId;
  @SerializedName("title")
  private String title;
  @SerializedName("type")
  private String type;

  public final String getAlbumArtUrl() {
    return this.albumArtUrl;
  }

  public final String getArtist() {
    return this.artist;
  }

  public final String getCanPause() {
    return this.canPause;
  }

  public final String getClickThrough() {
    return this.clickThrough;
  }

  public final String getCompanionAdIframeUrl() {
    return this.companionAdIframeUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof RadioMetadata) {
        RadioMetadata other = (RadioMetadata) o;
        // Compares the same nineteen fields that hashCode folds, pairwise through Intrinsics.areEqual; identity
        // returns true before any field is read.
        if (Intrinsics.areEqual(this.playId, other.playId) && Intrinsics.areEqual(this.stationId, other.stationId) && Intrinsics.areEqual(this.itemId, other.itemId) && Intrinsics.areEqual(this.segment, other.segment) && Intrinsics.areEqual(this.playlistTrackStartTime, other.playlistTrackStartTime) && Intrinsics.areEqual(this.segmentStartTime, other.segmentStartTime) && Intrinsics.areEqual(this.datumStartTime, other.datumStartTime) && Intrinsics.areEqual(this.datumTime, other.datumTime) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.artist, other.artist) && Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.isSkippable, other.isSkippable) && Intrinsics.areEqual(this.skips, other.skips) && Intrinsics.areEqual(this.canPause, other.canPause) && Intrinsics.areEqual(this.albumArtUrl, other.albumArtUrl) && Intrinsics.areEqual(this.isExplicit, other.isExplicit) && Intrinsics.areEqual(this.clickThrough, other.clickThrough) && Intrinsics.areEqual(this.companionAdIframeUrl, other.companionAdIframeUrl)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final Double getDatumStartTime() {
    return this.datumStartTime;
  }

  public final Double getDatumTime() {
    return this.datumTime;
  }

  public final Double getDuration() {
    return this.duration;
  }

  @Override
  public int hashCode() {
    // Starts from playId and folds each later field as hash * 31 + fieldHash, with a null field
    // adding 0.
    String text = this.playId;
    int companionAdIframeUrlHash = 0;
    int playIdHash;
    if (text != null) {
      playIdHash = text.hashCode();
    } else {
      playIdHash = 0;
    }

    text = this.stationId;
    int stationIdHash;
    if (text != null) {
      stationIdHash = text.hashCode();
    } else {
      stationIdHash = 0;
    }

    text = this.itemId;
    int itemIdHash;
    if (text != null) {
      itemIdHash = text.hashCode();
    } else {
      itemIdHash = 0;
    }

    text = this.segment;
    int segmentHash;
    if (text != null) {
      segmentHash = text.hashCode();
    } else {
      segmentHash = 0;
    }

    // Double.hashCode works on the bit pattern, so 0.0 and -0.0 give different hashes here.
    Double number = this.playlistTrackStartTime;
    int playlistTrackStartTimeHash;
    if (number != null) {
      playlistTrackStartTimeHash = number.hashCode();
    } else {
      playlistTrackStartTimeHash = 0;
    }

    number = this.segmentStartTime;
    int segmentStartTimeHash;
    if (number != null) {
      segmentStartTimeHash = number.hashCode();
    } else {
      segmentStartTimeHash = 0;
    }

    number = this.datumStartTime;
    int datumStartTimeHash;
    if (number != null) {
      datumStartTimeHash = number.hashCode();
    } else {
      datumStartTimeHash = 0;
    }

    number = this.datumTime;
    int datumTimeHash;
    if (number != null) {
      datumTimeHash = number.hashCode();
    } else {
      datumTimeHash = 0;
    }

    text = this.title;
    int titleHash;
    if (text != null) {
      titleHash = text.hashCode();
    } else {
      titleHash = 0;
    }

    text = this.artist;
    int artistHash;
    if (text != null) {
      artistHash = text.hashCode();
    } else {
      artistHash = 0;
    }

    number = this.duration;
    int durationHash;
    if (number != null) {
      durationHash = number.hashCode();
    } else {
      durationHash = 0;
    }

    text = this.type;
    int typeHash;
    if (text != null) {
      typeHash = text.hashCode();
    } else {
      typeHash = 0;
    }

    text = this.isSkippable;
    int isSkippableHash;
    if (text != null) {
      isSkippableHash = text.hashCode();
    } else {
      isSkippableHash = 0;
    }

    text = this.skips;
    int skipsHash;
    if (text != null) {
      skipsHash = text.hashCode();
    } else {
      skipsHash = 0;
    }

    text = this.canPause;
    int canPauseHash;
    if (text != null) {
      canPauseHash = text.hashCode();
    } else {
      canPauseHash = 0;
    }

    text = this.albumArtUrl;
    int albumArtUrlHash;
    if (text != null) {
      albumArtUrlHash = text.hashCode();
    } else {
      albumArtUrlHash = 0;
    }

    text = this.isExplicit;
    int isExplicitHash;
    if (text != null) {
      isExplicitHash = text.hashCode();
    } else {
      isExplicitHash = 0;
    }

    text = this.clickThrough;
    int clickThroughHash;
    if (text != null) {
      clickThroughHash = text.hashCode();
    } else {
      clickThroughHash = 0;
    }

    text = this.companionAdIframeUrl;
    if (text != null) {
      companionAdIframeUrlHash = text.hashCode();
    }

    // Example: if only playId is set and its hash is h, the eighteen later steps each multiply by
    // 31, giving h * 31^18 with int overflow wrapping.
    return (((((((((((((((((playIdHash * 31 + stationIdHash) * 31 + itemIdHash) * 31 + segmentHash) * 31 + playlistTrackStartTimeHash) * 31 + segmentStartTimeHash) * 31 + datumStartTimeHash) * 31 + datumTimeHash) * 31 + titleHash) * 31 + artistHash) * 31 + durationHash) * 31 + typeHash) * 31 + isSkippableHash) * 31 + skipsHash) * 31 + canPauseHash) * 31 + albumArtUrlHash) * 31 + isExplicitHash) * 31 + clickThroughHash) * 31 + companionAdIframeUrlHash;
  }

  public final String getItemId() {
    return this.itemId;
  }

  public final String getPlayId() {
    return this.playId;
  }

  public final Double getPlaylistTrackStartTime() {
    return this.playlistTrackStartTime;
  }

  public final Double getSegmentStartTime() {
    return this.segmentStartTime;
  }

  public final String getSkips() {
    return this.skips;
  }

  public final String getStationId() {
    return this.stationId;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getType() {
    return this.type;
  }

  /**
   * Returns the raw string, with no conversion to a boolean.
   */
  public final String getIsSkippable() {
    return this.isSkippable;
  }


  @Override
  public String toString() {
    // Prints the fields in the equals and hashCode order, shows absent values as null, and labels
    // itemId as id.
    return "RadioMetadata(playId=" + this.playId + ", stationId=" + this.stationId + ", id=" + this.itemId + ", segment=" + this.segment + ", playlistTrackStartTime=" + this.playlistTrackStartTime + ", segmentStartTime=" + this.segmentStartTime + ", datumStartTime=" + this.datumStartTime + ", datumTime=" + this.datumTime + ", title=" + this.title + ", artist=" + this.artist + ", duration=" + this.duration + ", type=" + this.type + ", isSkippable=" + this.isSkippable + ", skips=" + this.skips + ", canPause=" + this.canPause + ", albumArtUrl=" + this.albumArtUrl + ", isExplicit=" + this.isExplicit + ", clickThrough=" + this.clickThrough + ", companionAdIframeUrl=" + this.companionAdIframeUrl + ")";
  }
}
