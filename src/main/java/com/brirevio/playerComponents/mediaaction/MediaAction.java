/*
 * Represents one player command as an action-type string plus optional payload fields, built
 * through the static FACTORY. Each factory method picks a type string and a defaults mask. The
 * masked constructor turns that mask into concrete values and forwards them to the full
 * constructor. Some factory methods then patch extras, metadata, the pending action or the queue
 * index through setters, because the mask they pass has already forced those fields to defaults.
 * equals, hashCode and toString read all nine fields and recurse into any pendingMediaAction
 * chain.
 */
package com.brirevio.playerComponents.mediaaction;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MediaAction {
  /**
   * Built with a null marker, which the factory's DefaultConstructorMarker constructor ignores; the factory holds no
   * state, so this one instance serves every caller.
   */
  public static final MediaActionFactory Companion = new MediaActionFactory(null);
  /**
   * Fixed at construction: no setter exists for actionType, mediaId, seekDelta or
   * concatSeekPosition.
   */
  private String actionType;
  private String mediaId;
  /**
   * When the masked constructor sees bit 0x4 it supplies a new empty Bundle rather than null, so
   * actions built with mask 510 have a non-null extras until setExtras replaces it.
   */
  private Bundle extras;
  private Long seekDelta;
  private Long concatSeekPosition;
  /**
   * Primitive, so its default is 0 rather than null; bit 0x20 in the mask forces that 0.
   */
  private int queueIndex;
  /**
   * Can link to another MediaAction, so equals, hashCode and toString walk the whole chain of
   * pending actions.
   */
  private MediaAction pendingMediaAction;
  private MediaMetadataCompat metadata;
  private List<MediaSessionCompat.QueueItem> queueItems;

  /**
   * Stores every argument as given, with no null checks or copies, so the Bundle and list
   * references stay shared with the caller.
   */
  public MediaAction(
    String actionType,
    String mediaId,
      Bundle extras,
      Long seekDelta,
      Long concatSeekPosition,
      int queueIndex,
      MediaAction pendingMediaAction,
      MediaMetadataCompat metadata,
      List<MediaSessionCompat.QueueItem> queueItems)
  {
    this.actionType = actionType;
    this.mediaId = mediaId;
    this.extras = extras;
    this.seekDelta = seekDelta;
    this.concatSeekPosition = concatSeekPosition;
    this.queueIndex = queueIndex;
    this.pendingMediaAction = pendingMediaAction;
    this.metadata = metadata;
    this.queueItems = queueItems;
  }

  // Each set bit in defaultsMask replaces the matching argument with its default value.
  public MediaAction(
    String actionType,
    String mediaId,
      Bundle extras,
      Long seekDelta,
      Long concatSeekPosition,
      int queueIndex,
      MediaAction pendingMediaAction,
      MediaMetadataCompat metadata,
      List<MediaSessionCompat.QueueItem> queueItems,
      int defaultsMask,
      DefaultConstructorMarker marker)
  {
    // Bit 0x1 is never tested, so actionType always passes through. Example: mask 462 = 0x1CE sets
    // 0x2, 0x4, 0x8, 0x40, 0x80 and 0x100, so only concatSeekPosition and queueIndex come from the
    // arguments, and extras becomes a new Bundle.
    this(
      actionType,
      (defaultsMask & 2) != 0 ? null : mediaId,
      (defaultsMask & 4) != 0 ? new Bundle() : extras,
      (defaultsMask & 8) != 0 ? null : seekDelta,
      (defaultsMask & 0x10) != 0 ? null : concatSeekPosition,
      (defaultsMask & 0x20) != 0 ? 0 : queueIndex,
      (defaultsMask & 0x40) != 0 ? null : pendingMediaAction,
      (defaultsMask & 0x80) != 0 ? null : metadata,
      (defaultsMask & 0x100) != 0 ? null : queueItems);
  }

  public String getActionType() {
    return this.actionType;
  }

  public Long getConcatSeekPosition() {
    return this.concatSeekPosition;
  }

  public Bundle getExtras() {
    return this.extras;
  }

  public String getMediaId() {
    return this.mediaId;
  }

  public MediaMetadataCompat getMetadata() {
    return this.metadata;
  }

  public MediaAction getPendingMediaAction() {
    return this.pendingMediaAction;
  }

  public int getQueueIndex() {
    return this.queueIndex;
  }

  public List<MediaSessionCompat.QueueItem> getQueueItems() {
    return this.queueItems;
  }

  public Long getSeekDelta() {
    return this.seekDelta;
  }

  @Override
  public boolean equals(Object o) {
    // Identity returns true at once; otherwise the other object must be a MediaAction whose nine
    // fields all match, queueIndex by == and the rest through Intrinsics.areEqual.
    if (this != o) {
      if (o instanceof MediaAction) {
        MediaAction other = (MediaAction) o;
        if (Intrinsics.areEqual(this.actionType, other.actionType) && Intrinsics.areEqual(this.mediaId, other.mediaId) && Intrinsics.areEqual(this.extras, other.extras) && Intrinsics.areEqual(this.seekDelta, other.seekDelta) && Intrinsics.areEqual(this.concatSeekPosition, other.concatSeekPosition) && this.queueIndex == other.queueIndex && Intrinsics.areEqual(this.pendingMediaAction, other.pendingMediaAction) && Intrinsics.areEqual(this.metadata, other.metadata) && Intrinsics.areEqual(this.queueItems, other.queueItems)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with the multiply-by-31 step, and a null field adds 0.
    String text = this.actionType;
    int mediaIdHash = 0;
    int actionTypeHash;
    if (text != null) {
      actionTypeHash = text.hashCode();
    } else {
      actionTypeHash = 0;
    }

    text = this.mediaId;
    if (text != null) {
      mediaIdHash = text.hashCode();
    }

    Bundle extras = this.extras;
    int extrasHash;
    if (extras != null) {
      extrasHash = extras.hashCode();
    } else {
      extrasHash = 0;
    }

    Long seekDelta = this.seekDelta;
    int seekDeltaHash;
    if (seekDelta != null) {
      seekDeltaHash = seekDelta.hashCode();
    } else {
      seekDeltaHash = 0;
    }

    Long concatSeekPosition = this.concatSeekPosition;
    int concatSeekPositionHash;
    if (concatSeekPosition != null) {
      concatSeekPositionHash = concatSeekPosition.hashCode();
    } else {
      concatSeekPositionHash = 0;
    }

    // The trailing * 31 already makes room for pendingMediaAction, which the return line adds
    // without another multiply.
    int result = (((((actionTypeHash * 31 + mediaIdHash) * 31 + extrasHash) * 31 + seekDeltaHash) * 31 + concatSeekPositionHash) * 31 + Integer.hashCode(this.queueIndex)) * 31;
    MediaAction pendingMediaAction = this.pendingMediaAction;
    int pendingMediaActionHash;
    if (pendingMediaAction != null) {
      pendingMediaActionHash = pendingMediaAction.hashCode();
    } else {
      pendingMediaActionHash = 0;
    }

    MediaMetadataCompat metadata = this.metadata;
    int metadataHash;
    if (metadata != null) {
      metadataHash = metadata.hashCode();
    } else {
      metadataHash = 0;
    }

    List<MediaSessionCompat.QueueItem> queueItems = this.queueItems;
    int queueItemsHash;
    if (queueItems != null) {
      queueItemsHash = queueItems.hashCode();
    } else {
      queueItemsHash = 0;
    }

    // pendingMediaAction's hash recurses into its own pending action, so a chain costs one
    // hashCode call per link.
    return ((result + pendingMediaActionHash) * 31 + metadataHash) * 31 + queueItemsHash;
  }

  /**
   * These setters replace fields that equals and hashCode read, so an action's hash changes after
   * any of them is called.
   */
  public final void setExtras(Bundle extras) {
    this.extras = extras;
  }

  public final void setMetadata(MediaMetadataCompat metadata) {
    this.metadata = metadata;
  }

  public final void setPendingMediaAction(MediaAction pendingMediaAction) {
    this.pendingMediaAction = pendingMediaAction;
  }

  public final void setQueueIndex(int queueIndex) {
    this.queueIndex = queueIndex;
  }

  public final void setQueueItems(List<MediaSessionCompat.QueueItem> queueItems) {
    this.queueItems = queueItems;
  }

  @Override
  public String toString() {
    // Embeds pendingMediaAction's own toString, so a chained action prints nested inside its
    // parent.
    return "MediaAction(actionType=" + this.actionType + ", mediaId=" + this.mediaId + ", extras=" + this.extras + ", seekDelta=" + this.seekDelta + ", concatSeekPosition=" + this.concatSeekPosition + ", queueIndex=" + this.queueIndex + ", pendingMediaAction=" + this.pendingMediaAction + ", metadata=" + this.metadata + ", queueItems=" + this.queueItems + ")";
  }

  /**
   * Holds no fields; every create method returns a new MediaAction, and nothing is shared between
   * calls.
   */
  /*
   * Static forms of the factory methods, for Kotlin callers that write MediaAction.createX(...).
   */
  public static MediaAction createDisplayAd(MediaMetadataCompat metadata, Bundle adBundle) {
    return Companion.createDisplayAd(metadata, adBundle);
  }

  public static MediaAction createDisplayAdWithPending(MediaAction pendingMediaAction) {
    return Companion.createDisplayAdWithPending(pendingMediaAction);
  }

  public static MediaAction createIncrementQueueIndex() {
    return Companion.createIncrementQueueIndex();
  }

  public static MediaAction createNoAction() {
    return Companion.createNoAction();
  }

  public static MediaAction createPause() {
    return Companion.createPause();
  }

  public static MediaAction createPlay() {
    return Companion.createPlay();
  }

  public static MediaAction createReprepare(String mediaId, Bundle extras) {
    return Companion.createReprepare(mediaId, extras);
  }

  public static MediaAction createSeekDeltaWithinMediaSource(Long seekDelta) {
    return Companion.createSeekDeltaWithinMediaSource(seekDelta);
  }

  public static MediaAction createSeekToMediaSource(Long seekDelta) {
    return Companion.createSeekToMediaSource(seekDelta);
  }

  public static MediaAction createSeekWithinConcat(Long concatSeekPosition, int queueIndex) {
    return Companion.createSeekWithinConcat(concatSeekPosition, queueIndex);
  }

  public static MediaAction createSkipToNext(int queueIndex) {
    return Companion.createSkipToNext(queueIndex);
  }

  public static MediaAction createSkipToNextWithBundle(Bundle bundle, int queueIndex) {
    return Companion.createSkipToNextWithBundle(bundle, queueIndex);
  }

  public static MediaAction createSkipToPrevWithBundle(Bundle bundle) {
    return Companion.createSkipToPrevWithBundle(bundle);
  }

  public static MediaAction createSkipToPrev(String mediaId) {
    return Companion.createSkipToPrev(mediaId);
  }

  public static MediaAction createStop() {
    return Companion.createStop();
  }

  public static MediaAction createUpdateMetadata(Bundle bundle) {
    return Companion.createUpdateMetadata(bundle);
  }

  public static MediaAction createUpdateMetadataWithCurrent() {
    return Companion.createUpdateMetadataWithCurrent();
  }

  public static final class MediaActionFactory {
    private MediaActionFactory() {
    }

    /**
     * The marker argument is never read; the constructor only gives the outer class a public way
     * to build the factory.
     */
    public MediaActionFactory(DefaultConstructorMarker marker) {
      this();
    }

    // Bit 0 of defaultsMask replaces mediaId with null.
    public static MediaAction createSkipToPrevDefault(MediaActionFactory factory, String mediaId, int defaultsMask, Object marker) {
      // Example: with mask 1 and any mediaId the call becomes createSkipToPrev(null); with mask 0
      // the mediaId is forwarded. The marker parameter is never read.
      if ((defaultsMask & 1) != 0) {
        mediaId = null;
      }

      return factory.createSkipToPrev(mediaId);
    }

    public final MediaAction createDisplayAd(MediaMetadataCompat metadata, Bundle adBundle) {
      // Mask 510 defaults every field except actionType and gives extras an empty Bundle; the
      // setters then overwrite extras and metadata, so a null adBundle leaves extras null.
      MediaAction action = new MediaAction("DISPLAY_AD", null, null, null, null, 0, null, null, null, 510, null);
      action.setExtras(adBundle);
      action.setMetadata(metadata);
      return action;
    }

    public final MediaAction createDisplayAdWithPending(MediaAction pendingMediaAction) {
      // Only the pending action is filled; extras stays the empty Bundle from mask 510 and
      // metadata stays null.
      MediaAction action = new MediaAction("DISPLAY_AD", null, null, null, null, 0, null, null, null, 510, null);
      action.setPendingMediaAction(pendingMediaAction);
      return action;
    }

    public final MediaAction createIncrementQueueIndex() {
      return new MediaAction("INCREMENT_QUEUE_INDEX", null, null, null, null, 0, null, null, null, 510, null);
    }

    public final MediaAction createNoAction() {
      return new MediaAction("NO_ACTION", null, null, null, null, 0, null, null, null, 510, null);
    }

    public final MediaAction createPause() {
      return new MediaAction("PAUSE", null, null, null, null, 0, null, null, null, 510, null);
    }

    public final MediaAction createPlay() {
      return new MediaAction("PLAY", null, null, null, null, 0, null, null, null, 510, null);
    }

    public final MediaAction createReprepare(String mediaId, Bundle extras) {
      // Mask 504 clears bits 0x2 and 0x4, so mediaId and extras are taken as given, including a
      // null extras.
      return new MediaAction("REPREPARE", mediaId, extras, null, null, 0, null, null, null, 504, null);
    }

    public final MediaAction createSeekDeltaWithinMediaSource(Long seekDelta) {
      // Mask 502 keeps only seekDelta; createSeekToMediaSource below builds the same payload under
      // a different type string.
      return new MediaAction("SEEK_DELTA_WITHIN_MEDIA_SOURCE", null, null, seekDelta, null, 0, null, null, null, 502, null);
    }

    public final MediaAction createSeekToMediaSource(Long seekDelta) {
      return new MediaAction("SEEK_TO_MEDIA_SOURCE", null, null, seekDelta, null, 0, null, null, null, 502, null);
    }

    public final MediaAction createSeekWithinConcat(Long concatSeekPosition, int queueIndex) {
      // Mask 462 keeps concatSeekPosition and queueIndex, forces seekDelta to null and gives
      // extras an empty Bundle.
      return new MediaAction("SEEK_WITHIN_CONCAT", null, null, null, concatSeekPosition, queueIndex, null, null, null, 462, null);
    }

    public final MediaAction createSkipToNext(int queueIndex) {
      MediaAction action = new MediaAction("SKIP_TO_NEXT", null, null, null, null, 0, null, null, null, 510, null);
      // Mask 510 forces queueIndex to 0, so the requested index is applied afterwards through the
      // setter.
      action.setQueueIndex(queueIndex);
      return action;
    }

    public final MediaAction createSkipToNextWithBundle(Bundle bundle, int queueIndex) {
      // Mask 506 keeps only extras; bit 0x20 is set, so the index again comes from the setter.
      MediaAction action = new MediaAction("SKIP_TO_NEXT", null, bundle, null, null, 0, null, null, null, 506, null);
      action.setQueueIndex(queueIndex);
      return action;
    }

    public final MediaAction createSkipToPrevWithBundle(Bundle bundle) {
      return new MediaAction("SKIP_TO_PREV", null, bundle, null, null, 0, null, null, null, 506, null);
    }

    public final MediaAction createSkipToPrev(String mediaId) {
      // Mask 508 keeps only mediaId, so extras becomes an empty Bundle rather than null.
      return new MediaAction("SKIP_TO_PREV", mediaId, null, null, null, 0, null, null, null, 508, null);
    }

    public final MediaAction createStop() {
      return new MediaAction("STOP", null, null, null, null, 0, null, null, null, 510, null);
    }

    public final MediaAction createUpdateMetadata(Bundle bundle) {
      // Uses the same mask as createSkipToPrevWithBundle: the bundle passes through and every
      // other field is defaulted.
      return new MediaAction("UPDATE_METADATA", null, bundle, null, null, 0, null, null, null, 506, null);
    }

    public final MediaAction createUpdateMetadataWithCurrent() {
      return new MediaAction("UPDATE_METADATA_WITH_CURRENT", null, null, null, null, 0, null, null, null, 510, null);
    }
  }
}
